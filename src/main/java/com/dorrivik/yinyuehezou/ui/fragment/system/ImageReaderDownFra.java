/*
 * Shows the score image URLs passed in the "list" argument in a three-column staggered grid and
 * lets the user download all of them to the app's attachment directory. Tapping a cell opens
 * ImagePreview at that position. The navigation bar's right icon starts the download. It first
 * goes through a storage-permission check whose path depends on the Android version. Once access
 * is settled, downYuePu queues one FileDownloader task per URL, all sharing downloadListener.
 * mTotalDownNum counts the completions still due, so the progress dialog closes with a toast when
 * the count runs out.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.YuePuImageaAdapter;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.FileUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Implements NaviActivity.NaviRigthImageListener through rightImg and onRightClicked;
 * onRightClicked is the entry point of the download flow.
 */
public class ImageReaderDownFra extends TitleFragment implements NaviActivity.NaviRigthImageListener  {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * One listener is shared by every queued task and is also passed to FileDownloader.start,
     * which starts the queue bound to it.
     */
    private FileDownloadListener downloadListener;
    /**
     * Created in initView and shown by downYuePu. It cannot be cancelled by the user, so only the
     * last completion or an error callback closes it.
     */
    private ProgressDialog loadingDialog;



    private YuePuImageaAdapter upImageaAdapter;
    /**
     * Backing list for both the grid adapter and ImagePreview; it is filled once from the
     * arguments and iterated by downYuePu.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Request code for the all-files-access settings screen; onActivityResult acts only on this
     * value.
     */
    private static final int REQUEST_CODE = 1024; // 权限请求码
    /**
     * Number of tasks still expected to complete: set to imageList.size() in downYuePu and lowered
     * by completed.
     */
    private int mTotalDownNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yuepu_read_down, container, false);
        // ButterKnife.bind fills recyclerView and returns the Unbinder released in onDestroyView.
        // initView must run after it because it uses recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.titleTv.setText("乐谱");

        loadingDialog = new ProgressDialog(requireContext());
        loadingDialog.setMessage("下载中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The listener must exist before any download can be queued.
        setDownloadListener();

        // The caller must supply a "list" string array argument; if it is missing, list is null
        // and isEmpty throws.
        ArrayList<String> list = getArguments().getStringArrayList("list");
        if (!list.isEmpty()) {
            imageList.addAll(list);
        }

        // Three columns, laid out vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        upImageaAdapter = new YuePuImageaAdapter(getContext(), imageList);
        recyclerView.setAdapter(upImageaAdapter);
        upImageaAdapter.setOnItemClickListener(new YuePuImageaAdapter.OnItemClickListener() {
            @Override
            public void OnDelateClickListener(int mPosition) {

            }

            @Override
            public void OnItemClickListener(int mPosition) {
                // Opens the preview on the tapped position within the full imageList, with its
                // download button shown.
                ImagePreview.getInstance().setContext(requireContext())
                        .setIndex(mPosition)
                        .setShowDownButton(true)
                        .setImageList(imageList).start();
            }
        });
    }
    private void setDownloadListener() {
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
                // Each non-final completion lowers the count by one on the UI thread. Example:
                // three images set it to 3, the first two completions take it to 2 then 1, and the
                // third falls into the else branch.
                if (mTotalDownNum > 1) {
                    getActivity().runOnUiThread(() -> {
                        mTotalDownNum--;

                    });
                } else {
                    // Last completion: reset the count, close the dialog and tell the user where
                    // the files went. The dialog and Toast calls are posted to the UI thread.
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
                // A failed task closes the dialog and reports failure. The count is not reset
                // here; downYuePu sets it afresh on the next run.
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int rightImg() {
        // Icon resource for the host's right-hand button.
        return R.mipmap.ic_pdf_down;
    }


    @Override
    public void onRightClicked(View v) {
        // With nothing to download, no permission is requested.
        if (imageList.isEmpty()) {
            return;
        }
        requestYuePuDownPermissions();
    }

    private void requestYuePuDownPermissions() {
        // Android 11 and later check all-files access through isExternalStorageManager instead of
        // the storage runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downYuePu();
            } else {
                // 跳转到系统设置开启权限界面
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package: URI opens the settings page for this app; the user's choice is
                // checked again in onActivityResult.
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Android 6 to 10 use a runtime request under code 1008. Its outcome comes back
            // through onRequestPermissionsResult to yuePuSuccess or yuePuFail.
            PermissionGen.with(this)
                    .addRequestCode(1008)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .request();
        } else {
            // Below Android 6 storage permissions are granted at install, so the download starts
            // straight away.
            downYuePu();
        }
    }
    /**
     * PermissionGen calls this when the request under code 1008 is granted.
     */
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
        // Without this forwarding PermissionGen never reaches the annotated success and fail
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen's resultCode is ignored and the permission state is read again. This
        // request code is only sent on Android 11 and later.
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
        // 每张乐谱下载完成后计数减一，全部完成后关闭对话框
        mTotalDownNum = imageList.size();
        // 下载到应用的附件目录
        for (String imageUrl : imageList) {
            String[] parts = imageUrl.split("/");
            String outPath = FileUtil.getAppExternalAttachmentPath(requireContext(), imageUrl) + File.separator + parts[parts.length - 1];
            // Each task gets no progress callbacks (0), overwrites an existing file, retries
            // twice, waits for Wi-Fi, and is queued rather than started on its own.
            FileDownloader.getImpl().create(imageUrl)
                    .setCallbackProgressTimes(0)
                    .setPath(outPath)
                    .setForceReDownload(true)
                    .setAutoRetryTimes(2)
                    .setWifiRequired(true)
                    .setListener(downloadListener)
                    .asInQueueTask()
                    .enqueue();
        }

        // Starts every task queued under downloadListener; false runs them in parallel rather than
        // one after another.
        FileDownloader.getImpl().start(downloadListener, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the FileDownloader service binding when the fragment itself is destroyed, not
        // just its view.
        FileDownloader.getImpl().unBindService();
    }

    @Override
    public String getTitleName() {
        // Title text supplied to TitleFragment; initView also writes the activity's title view
        // directly.
        return "上传乐谱";
    }
}
