// Stand-in for the LanSo video editor (native ffmpeg, can't run here): holds the progress
// listener its commands report to.
package com.lansosdk.videoeditor;

public class VideoEditor {
    protected onVideoEditorProgressListener progressListener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }
}
