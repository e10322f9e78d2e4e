/*
 * Builds paths under the app's internal files directory, creating each folder when it is first
 * needed and returning null when that fails.
 */
package com.dorrivik.yinyuehezou.meishe;

import com.dorrivik.yinyuehezou.App;

import java.io.File;

/**
 * 应用 files 目录下的文件夹和文件路径
 */
public class PathUtils {
    private static final String RECORD_DIR = "Record";
    private static final String PIC_IN_PIC_DIR = "PicInPic";

    /**
     * 新录制视频的路径，按时间命名；目录建不出来时返回 null。
     */
    public static String getRecordVideoPath() {
        String dir = getFolderPath(RECORD_DIR);
        if (dir == null) {
            return null;
        }
        // Two calls in the same millisecond produce the same file name.
        return dir + File.separator + "record_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * 画中画模板目录
     */
    public static String getPicInPicDirPath() {
        return getFolderPath(PIC_IN_PIC_DIR);
    }

    private static String getFolderPath(String name) {
        File dir = new File(App.self.getFilesDir(), name);
        // App.self must already be set. An existing folder skips mkdirs, and a failed mkdirs makes
        // the caller get null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
