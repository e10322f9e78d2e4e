/*
 * Holds the file path of one recorded clip, which stays null until it is set.
 */
package com.dorrivik.yinyuehezou.meishe;

/**
 * 一段录制好的片段。
 */
public class ClipInfo {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
