// Stand-in for the Meishe SDK's media file info. Without the native demuxer: pictures are told by
// their extension; the video files the stand-in engine writes (recordings, compiles) hold one line
// naming their duration, which copies and uploads keep; other media read their duration from the
// platform's metadata (0 when it has none). A file that is not there gives no info (null), as the
// engine does.
package com.meicam.sdk;

import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class NvsAVFileInfo {
    public static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    public static final int AV_FILE_TYPE_IMAGE = 2;

    private static final String ASSETS = "assets:/";
    private static final String MARK = "nvs-standin-video duration_us=";

    private final int type;
    private final long durationUs;

    private NvsAVFileInfo(int type, long durationUs) {
        this.type = type;
        this.durationUs = durationUs;
    }

    public int getAVFileType() {
        return type;
    }

    /** Duration of the video stream in microseconds. */
    public long getVideoStreamDuration(int streamIndex) {
        return durationUs;
    }

    /** Writes a video file of the given duration, as the stand-in engine's output. */
    static boolean write(String path, long durationUs) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(MARK + durationUs + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static NvsAVFileInfo of(String path) {
        if (path == null) return null;
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(png|jpe?g|webp|bmp|gif)$")) {
            return lower.startsWith(ASSETS) || new File(path).exists()
                    ? new NvsAVFileInfo(AV_FILE_TYPE_IMAGE, 0) : null;
        }
        if (!new File(path).exists()) return null;
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            char[] head = new char[64];
            int n = in.read(head);
            String line = n > 0 ? new String(head, 0, n).split("\n")[0] : "";
            if (line.startsWith(MARK)) {
                return new NvsAVFileInfo(AV_FILE_TYPE_AUDIOVIDEO, Long.parseLong(line.substring(MARK.length()).trim()));
            }
        } catch (IOException | NumberFormatException ignored) {
        }
        long durationUs = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) durationUs = Long.parseLong(ms) * 1000;
        } catch (RuntimeException e) {
            durationUs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new NvsAVFileInfo(AV_FILE_TYPE_AUDIOVIDEO, durationUs);
    }
}
