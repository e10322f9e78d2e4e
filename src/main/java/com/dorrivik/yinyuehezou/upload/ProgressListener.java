/*
 * Callback that receives progress so far, the total, and whether the work has finished.
 */
package com.dorrivik.yinyuehezou.upload;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
