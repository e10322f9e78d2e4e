package com.dorrivik.yinyuehezou.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives download progress from ProgressHelper's reading thread and passes it on to a thread
 * of the subclass's choosing (see DownloadProgressHandler).
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long progress, long total, boolean done);

    /**
     * A Handler on the given looper that hands every message to the ProgressHandler's
     * handleMessage.
     */
    protected static class ResponseHandler extends Handler {

        private final ProgressHandler mProgressHandler;

        public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
            super(looper);
            mProgressHandler = progressHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            mProgressHandler.handleMessage(msg);
        }
    }
}
