// Stand-in for the LanSo editor's progress callback (percent of the current command).
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
