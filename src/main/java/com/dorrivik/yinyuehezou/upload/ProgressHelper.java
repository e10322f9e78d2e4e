/*
 * Makes OkHttp responses report progress while their bodies are read. addProgress installs an
 * interceptor that swaps each response body for a ProgressResponseBody. As the caller reads, that
 * body's forwarding source counts bytes and calls the listener, which packs them into a
 * ProgressBean for the static handler's sendMessage. The handler is looked up at each report, so
 * setProgressHandler works before or after the client is built; with no handler, reports are
 * dropped.
 */
package com.dorrivik.yinyuehezou.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Download progress for Retrofit/OkHttp: addProgress gives a client builder whose response
 * bodies report, while they are read, to the handler last set with setProgressHandler.
 */
public class ProgressHelper {

    /**
     * One handler is shared by every client built through addProgress; whichever was set last
     * receives all reports.
     */
    private static ProgressHandler mProgressHandler;

    private ProgressHelper() {
    }

    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }

    /**
     * Adds the progress interceptor to builder, or to a new builder when builder is null, and
     * returns it.
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        final ProgressListener listener = (progress, total, done) -> {
            // Copied to a local so the null check and the call use the same handler, even if
            // setProgressHandler runs in between.
            ProgressHandler handler = mProgressHandler;
            if (handler == null) {
                return;
            }
            ProgressBean bean = new ProgressBean();
            bean.setBytesRead(progress);
            bean.setContentLength(total);
            bean.setDone(done);
            handler.sendMessage(bean);
        };
        // Every response through this client is wrapped, whatever its URL, so all downloads report
        // to the same handler.
        builder.addNetworkInterceptor(chain -> {
            Response original = chain.proceed(chain.request());
            return original.newBuilder()
                    .body(new ProgressResponseBody(original.body(), listener))
                    .build();
        });
        return builder;
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            // May be -1 when the length is unknown; that value is passed on as the total.
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so all reads of the body pass through one byte counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at end of stream, which adds 0, so the total stays a byte
                    // count. For example, reads of 8192, 8192 and 1000 and then -1 report 8192,
                    // 16384, 17384, and finally 17384 with done true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
