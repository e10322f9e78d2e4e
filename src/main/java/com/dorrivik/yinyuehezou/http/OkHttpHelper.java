package com.dorrivik.yinyuehezou.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one client of the backend. Every call is a POST that carries the signed-in user's "token"
 * and "uid" (as log-in stored them) in headers of the same names, runs on OkHttp's own thread and
 * reports to its callback on the main thread: onBeforeRequest, then onFailure when no answer came,
 * or onResponse followed by onSuccess with the answer parsed into the callback's type (whatever
 * result the envelope holds) or onError for an HTTP error status or an answer that does not parse.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient;
    private final Gson mGson;
    private final Handler mHandler;

    private OkHttpHelper() {
        mHttpClient = new OkHttpClient();
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * Sends params as a JSON object.
     */
    public <T> void post_json(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        request(context, url, body, callback);
    }

    /**
     * Sends each file of each list as a multipart form part named after its key.
     */
    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                empty = false;
            }
        }
        if (empty) {
            // A multipart body needs at least one part.
            builder.addFormDataPart("file", "");
        }
        request(context, url, builder.build(), callback);
    }

    /**
     * The same upload as post_file (images or a pdf).
     */
    public <T> void uploadFile(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        post_file(context, url, files, callback);
    }

    private <T> void request(Context context, String url, RequestBody body, final BaseCallback<T> callback) {
        Context ctx = context != null ? context : App.self;
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (ctx != null) {
            String token = SharePrefUtil.getString(ctx, "token", "");
            String uid = SharePrefUtil.getString(ctx, "uid", "");
            if (token != null) {
                builder.header("token", token);
            }
            if (uid != null) {
                builder.header("uid", uid);
            }
        }
        final Request request = builder.build();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBeforeRequest(request);
            }
        });
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here, off the main thread; the callbacks get the result.
                final int code = response.code();
                T parsed = null;
                Exception error = null;
                if (response.isSuccessful()) {
                    try {
                        parsed = mGson.fromJson(response.body().string(), callback.mType);
                        if (parsed == null) {
                            error = new IOException("empty answer from " + request.url());
                        }
                    } catch (Exception e) {
                        error = e;
                    }
                } else {
                    error = new IOException("HTTP " + code + " from " + request.url());
                }
                response.close();
                final T result = parsed;
                final Exception exception = error;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        if (exception == null) {
                            callback.onSuccess(response, result);
                        } else {
                            callback.onError(response, code, exception);
                        }
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
