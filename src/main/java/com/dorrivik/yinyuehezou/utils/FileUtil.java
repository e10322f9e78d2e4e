package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * The folder downloaded attachments (score images, PDFs) are kept in: "attachment" in the
     * app's external files, or in its internal files when there is no external storage. It is
     * made if missing. All attachments share this folder, whatever their url.
     */
    public static String getAppExternalAttachmentPath(Context context, String url) {
        File dir = context.getExternalFilesDir("attachment");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "attachment");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The last path segment of url without any query: ".../scores/a.pdf?x=1" gives "a.pdf". */
    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String path = url.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
