/*
 * downMp4 does only the dialog or toast setup on the caller's thread, then starts one new thread
 * per call that runs saveDir, download and the media scan in that order. The ProgressDialog is the
 * only state the worker and the main thread share, and every touch of it, like every toast, is
 * posted to the main looper. Success and failure both end by dismissing the dialog before their
 * toast.
 */
package com.dorrivik.yinyuehezou.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a video to the phone: downloads it on a worker thread into the public Movies folder (the
 * app's own external Movies folder when that can't be written), shows the progress in a dialog
 * when called from an activity, and hands the file to the media scanner so the gallery lists it.
 */
public class DownloadVideoUtil {

    /**
     * One client serves every download, so calls share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadVideoUtil() {
    }

    public static void downMp4(Context context, String url) {
        // The worker thread uses only the application context, so finishing a download needs no
        // live activity; just the dialog is tied to the caller.
        final Context appContext = context.getApplicationContext();
        final ProgressDialog dialog;
        // A dialog needs an activity window, so other contexts get a toast and a null dialog,
        // which download and dismiss both accept.
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在下载视频...");
            dialog.setMax(100);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
            ToastUtil.show("开始下载");
        }
        new Thread(() -> {
            File file = null;
            try {
                // A millisecond timestamp in the name keeps repeated saves from overwriting each
                // other.
                file = new File(saveDir(appContext), "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                download(url, file, dialog);
                final String path = file.getAbsolutePath();
                MediaScannerConnection.scanFile(appContext, new String[]{path}, new String[]{"video/mp4"}, null);
                new Handler(Looper.getMainLooper()).post(() -> {
                    dismiss(dialog);
                    ToastUtil.show("视频已保存到" + path);
                });
            } catch (IOException e) {
                // file is set before download starts, so a partly written file is removed on any
                // IOException.
                if (file != null) {
                    file.delete();
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    dismiss(dialog);
                    ToastUtil.show("下载失败");
                });
            }
        }).start();
    }

    private static File saveDir(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // && binds before ||, so this falls back when the public folder is missing and can't be
        // made, or exists but can't be written.
        if (!dir.exists() && !dir.mkdirs() || !dir.canWrite()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // getExternalFilesDir gives null when external storage is unavailable, so the internal
            // files folder is the last resort.
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
            }
            dir.mkdirs();
        }
        return dir;
    }

    private static void download(String url, File file, ProgressDialog dialog) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; then no progress is posted and
            // the bar stays at 0.
            long total = body.contentLength();
            long read = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    if (dialog != null && total > 0) {
                        final int percent = (int) (read * 100 / total);
                        // Posting only when the whole percent changes keeps it to about 101 posts
                        // per download: 4096 of 8192 bytes read gives 50.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            new Handler(Looper.getMainLooper()).post(() -> dialog.setProgress(percent));
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips a dialog that was never made or is already closed.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity has gone meanwhile
            }
        }
    }
}
