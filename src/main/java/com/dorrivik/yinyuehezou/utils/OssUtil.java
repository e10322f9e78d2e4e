package com.dorrivik.yinyuehezou.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrivik.yinyuehezou.AppConsts;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Uploads local files to Aliyun OSS with the endpoint, keys and bucket that MainActivity got from
 * getOssInfo (AppConsts.endpoint, accessKeyId, accessKeySecret, bucketName; AppConsts.url is the
 * public address the objects are read from). Each file becomes an object named
 * "yinyuehezou/&lt;time&gt;_&lt;random&gt;.&lt;ext&gt;"; its URL is AppConsts.url + "/" + that name.
 */
public class OssUtil {

    private static final String DIR = "yinyuehezou/";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OSS oss;

    public OssUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Makes the OSS client from the values in AppConsts. Does nothing while getOssInfo has not
     * answered yet; uploadImage tries again then.
     */
    public void OSSStas() {
        if (StringUtil.isEmpty(AppConsts.endpoint) || StringUtil.isEmpty(AppConsts.accessKeyId)) {
            return;
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(60 * 1000);
        conf.setMaxErrorRetry(2);
        // An endpoint given by IP address (a server of one's own) gets path-style addresses and
        // needs the Host header named here; a domain endpoint ignores it.
        conf.setIpWithHeader(Uri.parse(AppConsts.endpoint).getEncodedAuthority());
        oss = new OSSClient(context, AppConsts.endpoint,
                new OSSPlainTextAKSKCredentialProvider(AppConsts.accessKeyId, AppConsts.accessKeySecret), conf);
    }

    public void uploadImage(String path, OSSCallback callback) {
        uploadImage(Collections.singletonList(path), callback);
    }

    /** Uploads the files one after another; the callback gets all URLs once the last is in. */
    public void uploadImage(List<String> paths, OSSCallback callback) {
        if (oss == null) {
            OSSStas();
        }
        if (oss == null) {
            callback.onFailure(new ClientException("OSS is not set up: getOssInfo has not answered"), null);
            return;
        }
        upload(new ArrayList<>(paths), 0, new ArrayList<>(), callback);
    }

    private void upload(List<String> paths, int index, List<String> urls, OSSCallback callback) {
        if (index >= paths.size()) {
            callback.onSuccess(urls);
            return;
        }
        String path = paths.get(index);
        String key = DIR + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + extension(path);
        PutObjectRequest request = new PutObjectRequest(AppConsts.bucketName, key, path);
        request.setProgressCallback((req, currentSize, totalSize) -> {
            if (totalSize > 0) {
                int progress = (int) ((index * 100 + currentSize * 100 / totalSize) / paths.size());
                main.post(() -> callback.onProgres(progress));
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                urls.add(publicUrl(key));
                upload(paths, index + 1, urls, callback);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(clientException, serviceException);
            }
        });
    }

    private String publicUrl(String key) {
        String base = AppConsts.url;
        if (StringUtil.isEmpty(base)) {
            return oss.presignPublicObjectURL(AppConsts.bucketName, key);
        }
        return base.endsWith("/") ? base + key : base + "/" + key;
    }

    /** ".mp4" for "a/b.mp4"; "" when the name has no extension. */
    private static String extension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
