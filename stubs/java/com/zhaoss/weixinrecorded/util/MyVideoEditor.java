// Stand-in for WeixinRecorded's editor commands over LanSo's ffmpeg (native, can't run here). No
// transcoding is possible: each command carries the input stream over to its output file as is
// (the merge keeps the video file) and reports 100% for the command on the main thread.
package com.zhaoss.weixinrecorded.util;

import android.os.Handler;
import android.os.Looper;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;

import java.io.IOException;

public class MyVideoEditor extends VideoEditor {

    public void h264ToMp4(String h264Path, String mp4Path) throws IOException {
        carry(h264Path, mp4Path);
    }

    public String executePcmEncodeAac(String pcmPath, int sampleRate, int channels) throws IOException {
        String aacPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".aac";
        carry(pcmPath, aacPath);
        return aacPath;
    }

    public String executeVideoMergeAudio(String videoPath, String audioPath) throws IOException {
        String outPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + "_merge.mp4";
        carry(videoPath, outPath);
        return outPath;
    }

    private void carry(String in, String out) throws IOException {
        Utils.mergeFile(new String[]{in}, out);
        final onVideoEditorProgressListener listener = progressListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(MyVideoEditor.this, 100);
                }
            });
        }
    }
}
