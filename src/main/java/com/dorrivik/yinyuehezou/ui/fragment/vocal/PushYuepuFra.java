/*
 * Lets the user pick sheet-music images from the gallery, or one PDF or image file, uploads them,
 * and hands the resulting server paths back to the calling activity. Picking starts from the add
 * tile or the empty-state area and goes through a chooser popup and a PermissionGen request.
 * onActivityResult then collects the local paths, and uploadVideo sends them. On success the
 * returned entries are appended to imageList, which the grid adapter shares, and the add tile is
 * appended after them. onLeftClicked strips the add tile, joins the rest with '|' and, once the
 * agreement box is ticked, sets result 222 and finishes.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviLeftListener;
import com.dorrivik.yinyuehezou.adapter.UpImageaAdapter;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.LFileUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Describe: 上传乐谱
 */

public class PushYuepuFra extends TitleFragment implements View.OnClickListener, NaviLeftListener {

    /**
     * Empty-state area. Tapping it opens the chooser popup, and it is hidden once the grid shows
     * entries.
     */
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;
    Unbinder unbinder;

    private UpImageaAdapter upImageaAdapter;
    private PopupWindow popupWindow;
    /**
     * Backing list of the grid. The adapter holds this same instance, so after the adapter is
     * created the list is only changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Last result of the gallery picker, replaced each time request 188 returns.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String type;
    /**
     * Entry for the add tile, built in initView. Other code finds the tile by substring match
     * rather than by equality.
     */
    private String plusPath;
    /**
     * Rebuilt from empty on each back press as the '|'-joined list of entries.
     */
    private String filePath = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pushyuepu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llAll.setOnClickListener(this);
        tvFuwu.setOnClickListener(this);

        // Joins a string resource, the app's package name and a fixed mipmap segment into the
        // tile's path.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131623999";

        // A null argument becomes an empty list and the empty-state area stays visible. An empty
        // non-null list is kept as it is, also with no add tile, so the grid first appears after
        // the first successful upload.
        imageList = (List<String>) getArguments().getSerializable("yuepuList");
        type = getArguments().getString("type");
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else if (imageList.size() != 0) {
            imageList.add(plusPath);
            recyclerView.setVisibility(View.VISIBLE);
            llAll.setVisibility(View.GONE);
        }

        act.titleTv.setText("上传乐谱");

        // Three columns that scroll vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        upImageaAdapter = new UpImageaAdapter(getContext(), imageList);
        recyclerView.setAdapter(upImageaAdapter);

        upImageaAdapter.setOnItemClickListener(new UpImageaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // For the add tile, the chooser is skipped when any entry is already a PDF, and
                // the gallery permission request goes out directly. Once a PDF is in the list,
                // only gallery images can be added.
                if (imageList.get(pos).contains("android.resource://")) {
                    boolean falg = false;
                    for (int j = 0; j < imageList.size(); j++) {
                        if (imageList.get(j).contains(".pdf")) {
                            falg = true;
                        }
                    }
                    if (falg) {
                        PermissionGen.with(PushYuepuFra.this)
                                .addRequestCode(1006)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .request();
                    } else {
                        Select();
                        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, Utils.getNavigationBarHeightIfRoom(getContext()));
                    }
                } else if (imageList.get(pos).contains(".pdf")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("url", imageList.get(pos));
                    ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, mBundle);
                } else {
                    ImagePreview.getInstance()
                            .setContext(getContext())
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(0)
                            .setImage(imageList.get(pos))
                            // 开启预览
                            .start();
                }
            }

            @Override
            public void OnDelateClickListener(int pos) {
                // After the tapped entry is removed, add-tile entries are dropped and one tile is
                // appended, so the tile ends up last.
                imageList.remove(pos);
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).contains("android.resource://")) {
                        imageList.remove(j);
                    }
                }
                imageList.add(plusPath);
                upImageaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.llAll:
                // Select must run first because it creates the popupWindow that is shown on the
                // next line.
                Select();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, Utils.getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.tvFuwu:
                mBundle.putString("title", "乐谱上传服务协议");
                mBundle.putString("url", Url.YPSH);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, mBundle);
                break;
        }
    }

    /**
     * Builds a new full-screen popup on every call and dims the activity window to alpha 0.6.
     * Every exit path (either option, the background area, or the cancel text) calls dismiss, and
     * the dismiss listener restores alpha 1.
     */
    public void Select() {
        popupWindow = new PopupWindow(getContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        View contentView = getLayoutInflater().inflate(R.layout.popup_select, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.ani_bottom);

        LinearLayout llAll = (LinearLayout) contentView.findViewById(R.id.llAll);
        TextView tvXiangce = (TextView) contentView.findViewById(R.id.tvXiangce);
        TextView tvLuzhi = (TextView) contentView.findViewById(R.id.tvLuzhi);
        TextView tvDismiss = (TextView) contentView.findViewById(R.id.tvDismiss);

        // The shared popup layout is relabelled: the first option opens the gallery and the second
        // opens a PDF file chooser.
        tvXiangce.setText("相册");
        tvLuzhi.setText("PDF");

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 1006 also asks for the camera permission. PermissionGen routes the
                // outcome to pmsImageSuccess or pmsImageFail.
                PermissionGen.with(PushYuepuFra.this)
                        .addRequestCode(1006)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                popupWindow.dismiss();
            }
        });
        tvLuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 1007 asks for storage only and leads to pmsSuccess, which opens the
                // system file chooser.
                PermissionGen.with(PushYuepuFra.this)
                        .addRequestCode(1007)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                popupWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 222 comes from the file chooser. The path is accepted by substring, so
        // '/x/score.png' passes while '/x/score.txt' is rejected with a toast. An accepted file is
        // uploaded on its own.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            Uri path = data.getData();
            String finalPath = LFileUtil.getPath(getContext(), path);
            Log.e("TAG", "onActivityResult: " + finalPath );
            if (finalPath.contains(".jpg") || finalPath.contains(".jpeg") || finalPath.contains(".jpe") || finalPath.contains(".png") || finalPath.contains(".pdf")) {
                List<String> list2 = new ArrayList<>();
                list2.add(finalPath);
                uploadVideo((ArrayList<String>) list2);
            } else {
                ToastUtil.show("请上传JPG、PNG、PDF");
            }
        }

        // Request 188 comes from the gallery picker. For each item the first non-empty value among
        // the real path, the sandbox path and the plain path is taken, and items with none of
        // these are left out.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> list2 = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                    list2.add(selectList.get(i).getRealPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                    list2.add(selectList.get(i).getSandboxPath());
                } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                    list2.add(selectList.get(i).getPath());
                }
            }

            // Only the first collected path is checked for existence before the whole list is
            // uploaded.
            if (!list2.isEmpty() && new File(list2.get(0)).exists()) {
                uploadVideo((ArrayList<String>) list2);
            }

        } else if (resultCode == 103) {
            // This else belongs to the request-188 check, so it runs for result code 103 from any
            // request.
            ToastUtil.show("请检查相机权限~");
        }
    }


    /**
     * When the first path contains "pdf", only that one file is sent. Otherwise every image is
     * compressed with Luban first, synchronously on the calling thread, and the compressed files
     * are sent under "file"; if compression fails the user is told and nothing is sent.
     */
    private void uploadVideo(ArrayList<String> path) {
        Map<String, List<File>> map = new HashMap<>();
        if (path.get(0).contains("pdf")) {
            File file = new File(path.get(0));
            List<File> list2 = new ArrayList<>();
            list2.add(file);
            map.put("file", list2);
        } else {
            List<String> list1 = new ArrayList<>();
            List<File> list2 = new ArrayList<>();
            list1.addAll(path);

            try {
                list2.addAll(Luban.with(getContext()).load(list1).get());
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("图片处理失败");
                return;
            }
            if (!ListUtil.isEmpty(list2)) {
                map.put("file", list2);
            }
        }

        // The files are posted to Url.addImages under the key 'file', and the server's stored
        // paths come back in resultBean.objects.
        mOkHttpHelper.uploadFile(mContext, Url.addImages, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Existing tile entries, matched by the plus-icon resource string, are removed,
                // the new paths are appended, and one tile goes back last. For example, [a, tile]
                // with objects [b, c] becomes [a, b, c, tile].
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        imageList.remove(i);
                    }
                }
                imageList.addAll(resultBean.objects);
                imageList.add(plusPath);
                upImageaAdapter.notifyDataSetChanged();

                // The first successful upload swaps the empty-state area for the grid.
                recyclerView.setVisibility(View.VISIBLE);
                llAll.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Opens the gallery for still images only, 1 to 1000 at a time, with no GIFs and no camera
     * entry. The result comes back as request 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsImageSuccess() {
        // 进入相册
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setMinSelectNum(1)// 最小选择数量
                .setMaxSelectNum(1000)// 最大图片选择数量
                .isGif(false)// 是否显示gif图片
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(false)  //是否显示拍照按钮
                .forResult(188);
    }

    @PermissionFail(requestCode = 1006)
    public void pmsImageFail() {
        ToastUtil.show("请检查相机权限~");
    }

    @PermissionSuccess(requestCode = 1007)
    public void pmsSuccess() {
        // Opens the file chooser with request code 222, which onActivityResult handles.
        StringUtils.chooseFile(getActivity(), 222);
    }

    @PermissionFail(requestCode = 1007)
    public void pmsFail() {
        ToastUtil.show("请检查存储权限~");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen needs the raw result to call the annotated success or fail method for the
        // request code. Without this forwarding, neither 1006 nor 1007 would continue.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no callback should touch them after this point.
        unbinder.unbind();
    }

    @Override
    public boolean onLeftClicked() {
        boolean interrupt = false;
        Intent intent = new Intent();
        filePath = "";
        // Removes the add tile so that only real entries are joined.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).contains("android.resource://")) {
                imageList.remove(i);
            }
        }
        // Each entry is followed by '|', so [a.jpg, b.pdf] gives 'a.jpg|b.pdf|'. The trailing bar
        // is cut below, leaving 'a.jpg|b.pdf'.
        for (int i = 0; i < imageList.size(); i++) {
            filePath += imageList.get(i) + "|";
        }

        // A non-empty list requires the agreement box to be ticked. Returning true stops the
        // normal back action only while the box is unticked; the add tile then goes back.
        if (!StringUtil.isEmpty(filePath)) {
            if (!cbAgree.isChecked()) {
                ToastUtil.show("请阅读并同意《乐谱上传服务协议》");
                interrupt = true;
                // The tile is re-added because it was stripped above and the screen stays open.
                imageList.add(plusPath);
                upImageaAdapter.notifyDataSetChanged();
            } else {
                intent.putExtra("data", filePath.substring(0, filePath.length() - 1));
                // The list is returned without the add tile, in the same form that initView reads
                // from the yuepuList argument.
                intent.putExtra("yuepuList", (Serializable) imageList);
                act.setResult(222, intent);
                act.finishSelf();
            }
        } else {
            // Nothing was picked, so the screen closes without setting a result.
            act.finishSelf();
        }
        return interrupt;
    }

    @Override
    public String getTitleName() {
        return "上传乐谱";
    }
}
