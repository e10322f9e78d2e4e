// Stand-in for WeixinRecorded's segment recorder (native H.264 encoder and microphone, not here).
// start() creates the segment's video and audio files and returns the frame sink, which appends
// the raw frames it is given to the video file; the audio file stays empty. stop() closes it.
package com.zhaoss.weixinrecorded.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordUtil {
    public interface OnPreviewFrameListener {
        void onPreviewFrame(byte[] data);
    }

    private final String videoPath, audioPath;
    private FileOutputStream videoOut;

    public RecordUtil(String videoPath, String audioPath, int width, int height, int rotation, boolean isFrontCamera) {
        this.videoPath = videoPath;
        this.audioPath = audioPath;
    }

    public OnPreviewFrameListener start() {
        try {
            new File(videoPath).getParentFile().mkdirs();
            new File(audioPath).createNewFile();
            videoOut = new FileOutputStream(videoPath);
        } catch (IOException e) {
            videoOut = null;
        }
        return new OnPreviewFrameListener() {
            @Override
            public void onPreviewFrame(byte[] data) {
                try {
                    if (videoOut != null) videoOut.write(data);
                } catch (IOException ignored) {
                }
            }
        };
    }

    public void stop() {
        try {
            if (videoOut != null) videoOut.close();
        } catch (IOException ignored) {
        }
        videoOut = null;
    }
}
