/*
 * Lets the user publish a discussion post of one of three kinds, chosen by the "type" argument:
 * text only, text with up to six images, or text with one video. Picked images go into imgList and
 * their paths into tempList. On publish the images are compressed with Luban and posted, and the
 * returned URLs are joined with "|". A video is compressed first if it is over 10 MB, then
 * uploaded through OssUtil, and the first returned path becomes the video field. Every route ends
 * in publish, which posts the form and, on success, broadcasts a refresh event and closes the host
 * activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.PublishPhotoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.TaoLunRefreshEvent;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.ImageFileCompressEngine;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;

import io.rong.imkit.utils.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * Only onCreateView calls initView, which builds the adapter, the OSS helper and the dialog.
 * Clicks and picker callbacks depend on those, so the view must be created before any of them run.
 */
public class PublishTaoLunFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnPublish)
    Button btnPublish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivAddVideo)
    ImageView ivAddVideo;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    Unbinder unbinder;

    /**
     * Stays null until addVideo returns a pick. The type "3" branch of onClick uses it to choose
     * between compressing, uploading directly, or publishing text only.
     */
    private String mVideoPath;//选中视频路径

    /**
     * Paths shown in the image grid: the compressed paths of the chosen images, followed by one ""
     * entry that is drawn as the add cell. With two images it is [a, b, ""], so size() > 1 means
     * at least one image is chosen.
     */
    private ArrayList<String> tempList = new ArrayList<>();

    /**
     * The chosen images, in the same order as tempList without its trailing slot. Index i here and
     * in the adapter refer to the same picture, which delete and preview both rely on.
     */
    private ArrayList<LocalMedia> imgList = new ArrayList<>();

    /**
     * Holds only the last picked video. It is passed back to the picker as the preselection.
     */
    private ArrayList<LocalMedia> videoList = new ArrayList<>();

    /**
     * Read from the arguments in initView. That method makes the grid visible only for "2" and the
     * video button only for "3". onClick and publish branch on the same three strings.
     */
    private String type;

    private PublishPhotoAdapter mImageAdapter;
    /**
     * The public Downloads folder, where compressed videos are written. It is read once, when the
     * fragment object is created.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    private OssUtil ossUtil;
    /**
     * One non-cancelable dialog shared by video compression and upload. Its message is rewritten
     * to show the current step and percentage.
     */
    private ProgressDialog loadingDialog;

    // 页面初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_publish, container, false);
        // initView uses the bound views, so binding has to happen before it.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        btnPublish.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
        /**
         * 根据类型，进行相应的处理
         */
        type = getArguments().getString("type");
        if (TextUtils.equals("2", type)) {
            recyclerView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("3", type)) {
            ivAddVideo.setVisibility(View.VISIBLE);
        }
        /**
         * 图片展示
         */
        tempList.add("");
        // The single "" entry added just above makes an empty grid show one add cell. The grid has
        // three columns with 8dp spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mImageAdapter = new PublishPhotoAdapter(R.layout.publish_photo_recycler_item, tempList);
        int spacingInPixels = DensityUtil.dip2px(getContext(), 8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // An item whose path is empty is the add slot, and tapping it opens the picker
                // after a permission check. Tapping any other item opens the preview at that
                // index.
                if (id == R.id.iv_img) {//点击添加照片
                    if (StringUtil.isEmpty(mImageAdapter.getItem(position))) {
                        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        //判断权限
                        if (EasyPermissions.hasPermissions(mContext, perms)) {
                            selectImage();
                        } else {
                            // "取消" does nothing. "去申请" goes through requiresPermission(1), which
                            // opens the picker if permissions are granted and asks the system
                            // otherwise.
                            new NormalDialog(mContext, "温馨提示", "该上传图片/视频模块需要申请存储、相机权限，是否申请权限？", "去申请", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    requiresPermission(1);
                                }
                            }).show();
                        }
                    } else {
                        previewPic(position);
                    }
                } else if (id == R.id.iv_delete) {//点击删除
                    // Removes the same index from imgList and from the adapter data, so the images
                    // stay aligned with the grid cells.
                    imgList.remove(position);
                    mImageAdapter.getData().remove(position);
                    mImageAdapter.notifyDataSetChanged();//刷新列表
                }
            }
        });
        ossUtil = new OssUtil(getContext());
        // Called once here, before ossUtil is used for any upload.
        ossUtil.OSSStas();

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * 预览图片
     *
     * @param position 图片位置
     */
    private void previewPic(int position) {
        // Previews imgList from the tapped position, zooming from the grid's cells. Deleting
        // inside the preview removes that index from both imgList and the adapter, so the two stay
        // aligned.
        PictureSelector.create(mContext)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true, recyclerView)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        imgList.remove(position);
                        mImageAdapter.remove(position);
                        mImageAdapter.notifyItemRemoved(position);
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, true, imgList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublish://点击发布按钮
                if ("1".equals(type)) {//文字
                    // publish checks that the text is not empty for this type.
                    publish("", "");
                } else if ("2".equals(type)) {//文字+图片
                    // Passes when there is text or the first grid entry is an image rather than
                    // the add slot. With text and no images, tempList is [""] with size 1, so only
                    // the text is published. With any image, the images are uploaded first and
                    // publish runs from the upload callback.
                    if (!StringUtil.isEmpty(etContent.getText().toString().trim()) || !tempList.get(0).equals("")) {
                        if (tempList.size() > 1) {
                            uploadImg(tempList);
                        } else {
                            publish("", "");
                        }
                    } else {
                        ToastUtil.show("文字内容或图片至少添加一项");
                    }
                } else if ("3".equals(type)) {//文字+视频
                    if (!StringUtil.isEmpty(etContent.getText().toString().trim()) || !StringUtil.isEmpty(mVideoPath)) {
                        if (!StringUtil.isEmpty(mVideoPath)) {
                            // Videos above 10 MB are compressed before upload. Smaller ones are
                            // uploaded as they are.
                            if (FileSizeUtil.getFileOrFilesSize(mVideoPath, FileSizeUtil.SIZETYPE_MB) > 10) {
                                // Compression runs asynchronously. Its success callback carries on
                                // with the upload, so nothing after this call waits for it.
                                videoCompress(mVideoPath);
                            } else {
                                OSSImag(mVideoPath);
                            }
                        } else {
                            publish("", "");
                        }
                    } else {
                        ToastUtil.show("文字内容或图片至少添加一项");
                    }
                }
                break;
            case R.id.ivAddVideo:
                // Video picking also goes through the permission check; the argument 2 selects
                // addVideo.
                requiresPermission(2);
                break;
        }
    }

    /**
     * 处理视频压缩
     *
     * @param srcPath 源视频路径
     */
    private void videoCompress(String srcPath) {
        // Shown before compression starts. OSSImag finds it already showing and keeps it up
        // through the upload.
        loadingDialog.show();
        // The output goes to the Downloads folder, named "VID_" plus a timestamp down to the
        // second, with the .mp4 extension.
        String path = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, srcPath, path, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                // Reached when compression finishes. The dialog stays up and the compressed file
                // at path is uploaded, not the source.
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(path) + "路径：" + path);
                OSSImag(path);
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                // On failure the dialog closes and nothing is uploaded or published.
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            @Override
            public void onProgress(float percent) {
                // percent is cut to an int for display, so 37.8 shows as 37%.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }


    /**
     * Uploads one file through OssUtil and publishes the first returned path as the video URL. The
     * dialog is shown only if it is not already visible, so the route through videoCompress keeps
     * a single dialog open for both steps.
     */
    private void OSSImag(String path) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                // Switched to the UI thread because the dialog is dismissed and publish reads the
                // EditText. If the first returned path is empty, the dialog just closes and
                // nothing is published.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (!StringUtil.isEmpty(allPath.get(0))) {
                            publish("", allPath.get(0));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(int percent) {
                loadingDialog.setMessage("视频上传中" + percent + "%，请稍候...");
            }
        });
    }

    @AfterPermissionGranted(1006)
    private void requiresPermission(int type) {
        //判断权限
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 1006 matches the annotation. Argument 1 opens the image picker and 2 the
        // video picker; any other value does nothing, even when the permissions are held.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (1 == type) {
                selectImage();
            } else if (2 == type) {
                addVideo();
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(getActivity(), "为了使用相册功能，需要获取相机权限和照片查看存储权限。", 1006, perms);
        }
    }

    private void selectImage() {
        // Opens the image gallery with the current imgList preselected, allows up to 6 images, and
        // compresses them with ImageFileCompressEngine, whose compressed paths feed tempList.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 替换图片加载引擎GlideEngine.createGlideEngine()
                .setMaxSelectNum(6)// 最大图片选择数量
                .setImageSpanCount(3)// 每行显示个数
                .setCompressEngine(new ImageFileCompressEngine())//压缩
                .isPageSyncAlbumCount(true)// 是否同步刷新相册列表下的图片数量
                .isPreviewImage(true)// 点击图片预览
                .isPreviewFullScreenMode(true)//全屏预览
                .isDisplayCamera(true)// 是否显示拍照按钮
                .isMaxSelectEnabledMask(true)// 选择数到了时是否开启蒙层
                .isDirectReturnSingle(true)// 单选返回，配合单选功能使用
                .setSelectedData(imgList)// 已选择的图片数据
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A non-empty result replaces both lists: imgList gets the LocalMedia
                        // items, tempList gets their compressed paths, and the "" add slot is
                        // appended last. For example, two picks give [c1, c2, ""]. A null or empty
                        // result leaves the current selection as it is.
                        if (result != null && !result.isEmpty()) {
                            tempList.clear();
                            imgList.clear();
                            imgList.addAll(result);
                            for (LocalMedia localMedia : result) {
                                tempList.add(localMedia.getCompressPath());
                            }
                            tempList.add("");
                            mImageAdapter.setNewData(tempList);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void addVideo() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())// 替换图片加载引擎GlideEngine.createGlideEngine()
                .setMaxSelectNum(1)// 最大选择数量
                .setSelectionMode(1)
                .isPreviewVideo(true)
                .setSelectedData(videoList)// 已选择的视频数据
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is used, matching the one-item limit. Its real path
                        // becomes mVideoPath, Glide loads it into ivAddVideo with ic_defaut as
                        // placeholder and error image, and ivPlay is shown over it.
                        LocalMedia localMedia = result.get(0);
                        String path = localMedia.getRealPath();
                        videoList.clear();
                        videoList.add(localMedia);
                        mVideoPath = path;
                        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                                .load(path).into(ivAddVideo);
                        ivPlay.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 上传文件
     */
    private void uploadImg(ArrayList<String> imgs) {
        // Drops the "" add slot before compression. If Luban throws, the user is told and no
        // request is sent.
        ArrayList<String> imgList = new ArrayList<>();
        for (String img : imgs) {
            if (!StringUtil.isEmpty(img)) {
                imgList.add(img);
            }
        }
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses on the calling thread and returns the compressed files for
            // the filtered paths.
            List<File> selectList = Luban.with(getContext()).load(imgList).get();
            files.addAll(selectList);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败");
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // The "file" part is added only when compression produced files. The post is sent either
        // way.
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        mOkHttpHelper.post_file(getContext(), Url.addImages, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if ("0".equals(resultBean.getResult())) {
                    List<String> objects = resultBean.objects;
                    StringBuilder builder = new StringBuilder();
                    // Joins the returned URLs with "|" and no trailing separator, so
                    // ["u1","u2","u3"] becomes "u1|u2|u3" and a single URL stays as it is. An
                    // empty list gives "", and publish then falls back to its text check.
                    for (int i = 0; i < objects.size(); i++) {
                        if (i != objects.size() - 1) {
                            builder.append(objects.get(i)).append("|");
                        } else {
                            builder.append(objects.get(i));
                        }
                    }
                    publish(builder.toString(), "");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Any failure of the image post is shown as a toast with the exception message,
                // and nothing is published.
                ToastUtil.show("--Exception--" + e.getMessage());
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String path) {
        // Posts one file as the "file" part to the same endpoint that uploadImg uses, and on
        // result "0" publishes the first returned URL as the video. Errors are ignored.
        File file = new File(path);
        List<File> list = new ArrayList<>();
        list.add(file);
        HashMap<String, List<File>> map = new HashMap<>();
        map.put("file", list);
        mOkHttpHelper.post_file(getContext(), Url.addImages, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if ("0".equals(resultBean.getResult())) {
                    publish("", resultBean.objects.get(0));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 发表话题
     *
     * @param imgUrls  图片连接
     * @param videoUrl 视频连接
     */
    private void publish(String imgUrls, String videoUrl) {
        // Builds the form from uid, the trimmed text, and whichever of imgUrls or videoUrl fits
        // the type. The emptiness checks are repeated here, so each caller can pass "" for what it
        // lacks. Keys with empty values are left out, and for type "1" both URL arguments are
        // ignored.
        Map<String, Object> map = new HashMap<>();
        String content = etContent.getText().toString().trim();
        map.put("uid", userId);
        if ("1".equals(type)) {
            if (StringUtil.isEmpty(content)) {
                ToastUtil.show("文字内容不能为空");
                return;
            }
            map.put("content", content);
        }
        if ("2".equals(type)) {
            if (StringUtil.isEmpty(content) && StringUtil.isEmpty(imgUrls)) {
                ToastUtil.show("文字内容或图片至少添加一项");
                return;
            }
            if (!StringUtil.isEmpty(imgUrls)) {
                map.put("imgs", imgUrls);
            }
            if (!StringUtil.isEmpty(content)) {
                map.put("content", content);
            }
        }
        if ("3".equals(type)) {
            if (StringUtil.isEmpty(content) && StringUtil.isEmpty(videoUrl)) {
                ToastUtil.show("文字内容或视频至少添加一项");
                return;
            }
            if (!StringUtil.isEmpty(videoUrl)) {
                map.put("video", videoUrl);
            }
            if (!StringUtil.isEmpty(content)) {
                map.put("content", content);
            }
        }
        // On result "0" a toast confirms the post, a TaoLunRefreshEvent is posted on EventBus, and
        // the host activity finishes. This callback shows nothing for other results or for errors,
        // so the screen stays open.
        mOkHttpHelper.post_json(getContext(), Url.releaseTaolun, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("发表成功");
                    EventBus.getDefault().post(new TaoLunRefreshEvent());
                    act.finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
