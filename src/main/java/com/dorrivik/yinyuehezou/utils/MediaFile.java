/*
 * Tells videos from other files by the path's extension alone, checked against a fixed set.
 */
package com.dorrivik.yinyuehezou.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaFile {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mov", "avi", "mkv", "webm", "wmv", "flv", "ts", "mpg", "mpeg"));

    private MediaFile() {
    }

    /**
     * Judges by the extension of a path or URL (any query is ignored): "a/b.MP4" is a video.
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash lies in a folder name, as in "v1.2/clip", so there is no
        // extension.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        return VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
