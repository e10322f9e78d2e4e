package com.dorrivik.yinyuehezou.bean;

/**
 * The newest published version: number is its version code (compared with the installed one),
 * version its name, content the change notes and url the package to download.
 */
public class VersionBean extends BaseBean {
    public String number;
    public String version;
    public String content;
    public String url;
}
