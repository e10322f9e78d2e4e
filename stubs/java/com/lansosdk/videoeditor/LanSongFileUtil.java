// Stand-in for the LanSo editor's file helper: the folder its working files go in.
package com.lansosdk.videoeditor;

import java.io.File;

public class LanSongFileUtil {
    public static String DEFAULT_DIR = "/sdcard/lansongBox/";

    public static void setFileDir(String dir) {
        DEFAULT_DIR = dir.endsWith("/") ? dir : dir + "/";
        new File(DEFAULT_DIR).mkdirs();
    }
}
