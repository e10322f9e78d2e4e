/*
 * Displays one remote PDF score given by the "url" argument and also offers a download of the same
 * file to the app's attachment directory. For display, a RemotePDFViewPager fetches the URL with
 * this fragment as its DownloadFile.Listener. onSuccess then builds a PDFPagerAdapter and swaps
 * the pager into pdf_root. The right navigation icon runs a storage-permission flow that depends
 * on the Android version. downYuePu then queues a single FileDownloader task on downloadListener
 * behind a blocking progress dialog, which the listener closes on completion or error. Viewing and
 * downloading are two separate fetches of the same URL.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.FileUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 文件描述：PDF
 */
public class PdfReaderDownFra extends TitleFragment implements DownloadFile.Listener, NaviActivity.NaviRigthImageListener {
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    Unbinder unbinder;
    /**
     * Container that onSuccess refills; it is null after unbind, which onSuccess checks.
     */
    @BindView(R.id.remote_pdf_root)
    RelativeLayout pdf_root;

    /**
     * Created in onSuccess and closed in onDestroyView; null until the PDF has loaded.
     */
    private PDFPagerAdapter adapter;
    private FileDownloadListener downloadListener;

    // 乐谱路径
    private String url;
    /**
     * Nothing in this class raises the count above 0, so the single task's completion always takes
     * the else branch in completed.
     */
    private int mTotalDownNum = 0;
    private ProgressDialog loadingDialog;
    private static final int REQUEST_CODE = 1024; // 权限请求码


    /**
     * Built in setDownloadListener; it fetches url for viewing and is the view placed into
     * pdf_root once loaded.
     */
    private RemotePDFViewPager remotePDFViewPager;

    @Override
    public int rightImg() {
        return R.mipmap.ic_pdf_down;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tbs, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initView must run first because it reads url, which the viewer and later downYuePu need.
        // initListener only prepares the FileDownloader listener.
        initView();
        initListener();
        return rootView;
    }

    private void initView() {
        // The caller must provide a "url" string argument.
        url = getArguments().getString("url");

        loadingDialog = new ProgressDialog(requireContext());
        loadingDialog.setMessage("下载中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        setDownloadListener();
    }

    protected void setDownloadListener() {
        // Creates the remote viewer for url; passing this registers the fragment for onSuccess,
        // onFailure and onProgressUpdate.
        remotePDFViewPager =
                new RemotePDFViewPager(getContext(), url, this);
        // The new pager takes the same id as the layout's PDFViewPager.
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is closed before the bindings are cleared. The unbind then nulls pdf_root,
        // so a late onSuccess returns early.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        unbinder.unbind();
    }

    private void updateLayout() {
        // Removes whatever pdf_root holds, then adds the loaded pager at full width and content
        // height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public String getTitleName() {
        return "乐谱";
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The fetch can finish after the view is destroyed or the fragment is detached; in that
        // case nothing is built.
        if (pdf_root == null || getContext() == null) {
            return;
        }
        // The adapter receives FileUtil.extractFileNameFromURL(url) as the file to render, not
        // destinationPath.
        adapter = new PDFPagerAdapter(getContext(), FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);

        updateLayout();
    }

    /**
     * Left empty, so a failed fetch leaves pdf_root unchanged.
     */
    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Fetch progress is not shown.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {


    }


    private void initListener() {
        // 下载监听器
        downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
                LogUtil.e("TAG", "----乐谱下载---pending");
            }

            @Override
            protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {
                LogUtil.e("TAG", "----乐谱下载---progress");
            }

            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                LogUtil.e("TAG", "----乐谱下载---completed");
                // With one queued task this reaches the else branch. That branch resets the count,
                // closes the dialog and shows where the file went, all on the UI thread.
                if (mTotalDownNum > 1) {
                    getActivity().runOnUiThread(() -> {
                        mTotalDownNum--;

                    });
                } else {
                    getActivity().runOnUiThread(() -> {
                        mTotalDownNum = 0;
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "下载完成，请到手机内容存储->point->attachment中查看", Toast.LENGTH_SHORT).show();

                    });

                }
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {
                LogUtil.e("TAG", "----乐谱下载---paused");
            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                // An error closes the dialog and reports failure; the user has no other way to
                // dismiss it.
                loadingDialog.dismiss();
                ToastUtil.show("乐谱下载失败");
                LogUtil.e("TAG", "----乐谱下载---error" + throwable.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {
                LogUtil.e("TAG", "----乐谱下载---warn");
            }
        };
    }

    @Override
    public void onRightClicked(View v) {
        // Starts the permission flow; downYuePu runs once storage access is confirmed.
        requestYuePuDownPermissions();
    }

    private void requestYuePuDownPermissions() {
        // On Android 11 and later, all-files access is granted on a settings page and rechecked in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downYuePu();
            } else {
                // 跳转到系统设置开启权限界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6 to 10 use a runtime request under code 1008, answered through
            // onRequestPermissionsResult to the annotated methods below.
            PermissionGen.with(this)
                    .addRequestCode(1008)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .request();
        } else {
            // Below Android 6 storage permissions are granted at install, so the download starts
            // directly.
            downYuePu();
        }
    }

    @PermissionSuccess(requestCode = 1008)
    public void yuePuSuccess() {
        downYuePu();
    }

    @PermissionFail(requestCode = 1008)
    public void yuePuFail() {
        ToastUtil.show("使用乐谱下载此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding PermissionGen never reaches yuePuSuccess or yuePuFail.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and all-files access is read again instead.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    downYuePu();
                } else {
                    ToastUtil.show("存储权限获取失败");
                }
            }
        }
    }

    private void downYuePu() {
        loadingDialog.show();
        // 下载到应用的附件目录

        String[] parts = url.split("/");
        // The output path is the attachment directory for url plus the last '/'-separated piece of
        // url, so .../scores/song.pdf gives song.pdf.
        String outPath = FileUtil.getAppExternalAttachmentPath(requireContext(), url) + File.separator + parts[parts.length - 1];
        // No progress callbacks (0), overwrite an existing file, two retries, Wi-Fi only, queued
        // under downloadListener.
        FileDownloader.getImpl().create(url)
                .setCallbackProgressTimes(0)
                .setPath(outPath)
                .setForceReDownload(true)
                .setAutoRetryTimes(2)
                .setWifiRequired(true)
                .setListener(downloadListener)
                .asInQueueTask()
                .enqueue();
        // true runs the queue serially; with one task this simply starts it.
        FileDownloader.getImpl().start(downloadListener, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the service binding, then drops the listener reference.
        FileDownloader.getImpl().unBindService();
        downloadListener = null;
    }
}
