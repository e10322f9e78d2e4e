package com.dorrivik.yinyuehezou.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.util.List;

/**
 * Outcome of an OssUtil upload. onSuccess and onFailure come on a worker thread; onProgres comes
 * on the main thread.
 */
public interface OSSCallback {

    /** The public URLs of the uploaded files, in the order given. */
    void onSuccess(List<String> allPath);

    /** Either exception may be null: clientExcepion for local/network faults, serviceException for server answers. */
    void onFailure(ClientException clientExcepion, ServiceException serviceException);

    /** Overall progress, 0 to 100. Callers that show no progress leave it out. */
    default void onProgres(int progress) {
    }
}
