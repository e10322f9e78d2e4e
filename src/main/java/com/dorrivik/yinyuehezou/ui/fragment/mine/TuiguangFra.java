/*
 * Shows the user's invite code beside a QR code built from it, and offers saving the screen as an
 * image, sharing, and opening InviteFra or a WebFra page. onCreateView inflates the layout, binds
 * views with ButterKnife and calls initView. initView sizes a spacer, reads the arguments, draws
 * the QR code and registers this fragment as the click listener. A save hides three controls,
 * captures llTitle's drawing cache and passes it to requiresPermission. That method writes the
 * image through saveBmp2Gallery when storage permission is held, or otherwise restores the
 * controls and requests permission with code 1003. Sharing hands its texts to ShareFra through
 * static fields of AppConsts.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TuiguangFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.llInvite)
    LinearLayout llInvite;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.btShare)
    Button btShare;
    @BindView(R.id.imCode)
    ImageView imCode;
    @BindView(R.id.llTitle)
    FrameLayout llTitle;
    @BindView(R.id.tvTuiguan)
    TextView tvTuiguan;
    private String inviteCode;//邀请码
    Unbinder unbinder;
    private String nickname;

    /**
     * Folder used only by saveBitmap. It is built once, when the fragment object is created, from
     * the external storage root.
     */
    public String sdCardDir = Environment.getExternalStorageDirectory() + "/fingerprintimages/";
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.fra_tuiguang, viewGroup, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // getIdentifier returns 0 when the platform has no such dimen. height then stays 0 and the
        // spacer collapses to nothing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            height = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout; any other parent makes this line
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = height;//这里动态设置成状态栏的高度
        vitool.setLayoutParams(params);
        // The fragment must be started with an arguments Bundle, or getArguments returns null and
        // this line throws. If the key is missing, inviteCode is null and the QR text ends in the
        // word null.
        inviteCode = getArguments().getString("inviteCode");
        nickname = getArguments().getString("nickname");
        tvInviteCode.setText(inviteCode);
        // The invite code is appended to a fixed address; 300 and 300 are the requested width and
        // height of the bitmap.
        Bitmap qrCode = CodeCreator.createQRCode("https://share.example/h5/#/?id="+inviteCode, 300, 300, null);
        imCode.setImageBitmap(qrCode);
        imFinish.setOnClickListener(this);
        llInvite.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btShare.setOnClickListener(this);
        tvTuiguan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Each id matched here was given this listener in initView. Clicks on any other view fall
        // through without action.
        switch (view.getId()) {
            case R.id.imFinish://返回
                act.finishSelf();
                break;
            case R.id.llInvite:
                ActivitySwitcher.startFragment(getActivity(), InviteFra.class);
                break;
            case R.id.btSave:
                // Storage permission is checked first; without it a dialog lets the user choose
                // whether to continue.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(mContext, perms)) {
                    // The left button only closes, so no capture happens. The right button
                    // captures, and because permission is still missing, requiresPermission then
                    // restores the controls and asks for it.
                    new NormalDialog(getContext(), "提示", "使用保存图片功能需要存储权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                            return;
                        }
                        @Override
                        public void OnRightClick() {
                            // Save, share and invite controls are hidden before the capture so
                            // they stay out of the picture; they are shown again after the save
                            // or while the permission is still missing.
                            btSave.setVisibility(View.GONE);
                            btShare.setVisibility(View.GONE);
                            llInvite.setVisibility(View.GONE);
                            llTitle.setDrawingCacheEnabled(true);
                            Bitmap drawingCache = llTitle.getDrawingCache();
                            requiresPermission(drawingCache);
                        }
                    }).show();
                } else {
                    // Same capture as the dialog's right button, taken directly because permission
                    // is already held.
                    btSave.setVisibility(View.GONE);
                    btShare.setVisibility(View.GONE);
                    llInvite.setVisibility(View.GONE);
                    llTitle.setDrawingCacheEnabled(true);
                    Bitmap drawingCache = llTitle.getDrawingCache();
                    requiresPermission(drawingCache);
                }

                break;
            case R.id.btShare:
                // The share texts go through static AppConsts fields rather than fragment
                // arguments. They must be set before ShareFra is shown, and each share overwrites
                // the previous values.
                AppConsts.SHAREURL = Url.zhuce+inviteCode;
                AppConsts.SHAREDES = "加入"+getActivity().getResources().getString(R.string.app_name)+"，一起玩音乐";
                AppConsts.SHARETIT = getActivity().getResources().getString(R.string.app_name)+"官方";
                new ShareFra().show(getChildFragmentManager(), "share");
                break;
            case R.id.tvTuiguan:
                // WebFra receives its page title and address under the keys title and url.
                bundle = new Bundle();
                bundle.putString("title","推广规则");
                bundle.putString("url", Url.TGGZ);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class ,bundle);
                break;
        }
    }

    /**
     * The request code 1003 here matches the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission(Bitmap bitmap) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both permissions must be granted. The file name is the current time in milliseconds, so
        // a value such as 1234567890123 becomes 1234567890123.png.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // 有存储权限可以进行操作
            saveBmp2Gallery(bitmap,System.currentTimeMillis()+"",getContext());
        } else {
            //没有存储权限
            String retMsg = "为了使用相册功能，需要获取相机权限和照片查看存储权限。";
            // No image is written on this path, so the controls hidden before the capture are
            // shown again here.
            btSave.setVisibility(View.VISIBLE);
            btShare.setVisibility(View.VISIBLE);
            llInvite.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, retMsg, 1003, perms);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into sdCardDir, creating the folder first if
     * needed. It then registers the file with MediaStore, shows a toast and restores the controls.
     * I/O exceptions are only printed, and the controls stay hidden in that case.
     */
    private void saveBitmap(Bitmap bmp) {
        try {
            File file = new File(sdCardDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named after the current milliseconds with a .jpg suffix.
            File file1 = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file1);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // insertImage here copies the written file into the media store by its path, with the
            // file name as title.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file1.getAbsolutePath(), file1.getName(), null);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
            ToastUtil.show("保存成功");
            btSave.setVisibility(View.VISIBLE);
            btShare.setVisibility(View.VISIBLE);
            llInvite.setVisibility(View.VISIBLE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a PNG into the DCIM/Camera folder under external storage, named bmpName
     * plus .png. It then adds the bitmap to MediaStore, broadcasts a media scan for the file,
     * shows a toast and restores the three hidden controls. PNG is lossless, so the quality 90
     * passed to compress has no effect on the output.
     */
    public void saveBmp2Gallery(Bitmap bmp, String bmpName, Context context) {
        // 首先保存图片
        String fileName = null;
        //系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        // This method does not create the Camera folder. If the folder or file cannot be opened,
        // the exception is caught here and execution continues below.
        try {
            // 创建目标文件对象
            file = new File(galleryPath, bmpName + ".png");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, outStream);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress throws; a failed close is
            // only printed.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // This insert uses the bitmap in memory rather than the file, with fileName as its title.
        // It and the steps after it run whether or not the file write above succeeded.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtil.show("保存成功");
        // Shows again the three controls that were hidden before the drawing cache was captured.
        btSave.setVisibility(View.VISIBLE);
        btShare.setVisibility(View.VISIBLE);
        llInvite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields once the view is gone. A second unbind on the same binding
        // throws, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
