/*
 * Publishing screen for one day's check-in post, made of text, at most one image or video, a topic
 * and two instrument choices. On creation it reads the day number and time from its arguments and
 * restores saved instrument ids from shared preferences. It then loads the instrument catalogue
 * that feeds two single-column pickers. On publish the flow branches on `type`. An image is
 * compressed with Luban and posted as multipart. A video is compressed on the device and then sent
 * through OssUtil. Text alone goes straight to publish(), which both upload paths also end in. The
 * steps share state through fields such as mediaUrl, type, uploadUrl, yueqiid1/yueqiid2, typeIndex
 * and huaTiId.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.HuaTiBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.DakaHuaTiFra;
import com.dorrivik.yinyuehezou.utils.ImageFileCompressEngine;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ruffian.library.widget.RTextView;

import io.rong.imkit.utils.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class PublishDaKaFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rtDay)
    RTextView rtDay;
    @BindView(R.id.rtTime)
    RTextView rtTime;
    @BindView(R.id.ivAddVideo)
    QMUIRadiusImageView ivAddVideo;
    @BindView(R.id.rtNation)
    RTextView rtNation;
    @BindView(R.id.rtWest)
    RTextView rtWest;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnPublish)
    Button btnPublish;
    Unbinder unbinder;

    @BindView(R.id.btHuati)
    Button btHuati;


    /**
     * Day index shown as "第N天"; it defaults to 1 when the argument is absent.
     */
    private int dayNum;
    private String time;
    /**
     * Holds the current selection, which is at most one item because the picker is single-select.
     * It is passed back to the picker as preselected data so the gallery reopens with the current
     * choice marked.
     */
    private ArrayList<LocalMedia> imgList = new ArrayList<>();

    /**
     * Local path of the chosen media: the compressed path for an image, the real path for a video.
     */
    private String mediaUrl;
    /**
     * Stays 0 until media is chosen. It decides which upload path the publish button takes and
     * which key publish() sends uploadUrl under.
     */
    private int type;//0:文本 1:图片 2：视频
    private final String TAG = PublishDaKaFra.class.getSimpleName();
    /**
     * Remote address of the uploaded media, set by the image upload response or the OSS success
     * callback. It stays null for a text-only post.
     */
    private String uploadUrl;
    /**
     * Topic id set only in onActivityResult. publish() puts it in the map even when it is still
     * null.
     */
    private String huaTiId;

    private OssUtil ossUtil;
    /**
     * Instrument catalogue as returned by the server. typeList mirrors it index for index, and
     * subTypeList mirrors the items of dataList.get(typeIndex).
     */
    private List<DataListBean> dataList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<String> subTypeList = new ArrayList<>();
    /**
     * Index into dataList of the selected category; chooseYueQi uses it to find the item list.
     */
    private int typeIndex;
    private int subTypeIndex;
    /**
     * Ids of the selected category and item. publish() sends each one only when it is non-empty.
     */
    private String yueqiid1;
    private String yueqiid2;
    /**
     * Entries rewritten after each OSS upload, where the sort-0 entry receives the new video
     * address.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Compressed videos are written into the public Downloads directory.
     */
    private String outputDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Shared by compression and OSS upload. It is made non-cancelable in initView, so only code
     * can dismiss it.
     */
    private ProgressDialog loadingDialog;

    @Override
    public String getTitleName() {
        return "打卡";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_publish_daka, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Requires arguments to be set; time may be null, and then the time label is set to null
        // text.
        dayNum = getArguments().getInt("dayNum", 1);
        time = getArguments().getString("time");

        // The fields are only assigned for non-empty saved values, so they stay null otherwise and
        // publish() omits them.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "yueqiid1", ""))) {
            yueqiid1 = SharePrefUtil.getString(getContext(), "yueqiid1", "");
        }
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "yueqiid2", ""))) {
            yueqiid2 = SharePrefUtil.getString(getContext(), "yueqiid2", "");
        }

        rtDay.setText("第" + dayNum + "天");
        rtTime.setText(time);
        ivAddVideo.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        btHuati.setOnClickListener(this);
        rtNation.setOnClickListener(this);
        rtWest.setOnClickListener(this);

        // Created once here and reused by every OSSImag call.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // The catalogue loads asynchronously. Until it arrives, typeList and subTypeList are empty
        // and the picker taps do nothing.
        getYueqiList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Image upload is checked first, then video; any other type publishes text directly.
            // The image and video paths both call publish() themselves once their upload succeeds.
            case R.id.btnPublish:
                if (type == 1) {//图片
                    uploadImgMedia(mediaUrl);
                    return;
                }
                if (type == 2) {//视频
                    uploadVideo(mediaUrl);
                    return;
                }


                LogUtil.e("TAG", "yueqi1id " + yueqiid1 + "      yueqi2id" + yueqiid2);

                publish();
                break;
            case R.id.ivAddVideo:
                requestVideoPermissions();
                break;

            case R.id.btHuati:
                Bundle bundle = new Bundle();
                bundle.putString("intentType", "0");
                // Request code 111 must match the check in onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), DakaHuaTiFra.class, bundle, 111);
                break;

            case R.id.rtNation:
                // Guards the picker until getYueqiList has filled the category labels.
                if (typeList.isEmpty()) {
                    return;
                }
                chooseYueQiType(typeList, rtNation.getText().toString().trim(), rtNation);
                break;
            case R.id.rtWest:
                if (subTypeList.isEmpty()) {
                    return;
                }
                chooseYueQi(subTypeList, rtWest.getText().toString().trim(), rtWest);
                break;
        }
    }

    /**
     * 请求视频权限
     */
    private void requestVideoPermissions() {
        // Code 1006 ties this request to pmsSuccess and pmsFail. PermissionGen reaches them
        // through onRequestPermissionsResult.
        PermissionGen.with(this).addRequestCode(1006).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).request();
    }

    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        // Runs only after all three permissions are granted.
        selectImageVideo();
    }

    /**
     * 视频权限失败
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
    }

    /**
     * 选择照片视频
     */
    private void selectImageVideo() {

        // 进入相册选择
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(1)// 最大图片选择数量
                .setSelectionMode(SelectModeConfig.SINGLE)// 多选SelectModeConfig.MULTIPLE or 单选SelectModeConfig.SINGLE
                .setImageSpanCount(3)// 每行显示个数
                .setCompressEngine(new ImageFileCompressEngine())// 压缩图片
                .isPageSyncAlbumCount(true)// 是否实时统计相册选中数量
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isPreviewFullScreenMode(true)// 预览全屏模式
                .isDisplayCamera(true)// 是否显示拍照
                .isMaxSelectEnabledMask(true)// 选择数到了最大阈值列表是否启用蒙层效果
                .setSelectedData(imgList)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A cancelled or empty result leaves the previous selection, mediaUrl and
                        // type unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // The list is replaced, not appended, so it never holds more than the
                        // single latest choice.
                        imgList.clear();
                        imgList.addAll(result);
                        tvTips.setVisibility(View.GONE);
                        LocalMedia media = result.get(0);
                        // Image is tested before video. If the MIME type matches neither, mediaUrl
                        // and type keep their earlier values.
                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                            mediaUrl = media.getCompressPath();
                            type = 1;
                        }
                        if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            mediaUrl = media.getRealPath();
                            type = 2;
                        }
                        // Previews the local file in the add button, with the default icon while
                        // loading and on error.
                        if (!StringUtil.isEmpty(mediaUrl)) {
                            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                                            .error(R.mipmap.ic_defaut)
                                            .placeholder(R.mipmap.ic_defaut))
                                    .load(mediaUrl).into(ivAddVideo);
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Before the picker opens, applies the category whose name matches the current label. The item
     * selection is reset to that category's first item, so even dismissing the picker resets
     * rtWest. For example, if the label is the second category name, position is 1, yueqiid1
     * becomes dataList.get(1).id and rtWest shows its first item. Each category needs at least one
     * item.
     */
    private void chooseYueQiType(List<String> list, String value, RTextView tvType) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtil.isEmpty(value) && value.equals(list.get(i))) {
                position = i;
                break;
            }
        }
        // A label that is not in the list falls back to the current category.
        if (position == -1) {
            position = typeIndex;
        }

        // Picker index equals dataList index because typeList was built from dataList in the same
        // order.
        DataListBean bean = dataList.get(position);
        yueqiid1 = bean.id;
        typeIndex = position;
        subTypeList.clear();
        for (DataListBean.Items items : bean.items) {
            subTypeList.add(items.name);
        }
        rtWest.setText(bean.items.get(0).name);
        subTypeIndex = 0;
        yueqiid2 = bean.items.get(0).id;


        //条件选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            // Applies the chosen category the same way as above: it rebuilds subTypeList from its
            // items and selects the first item.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvType.setText(list.get(options1));
                typeIndex = options1;

                DataListBean bean = dataList.get(options1);
                yueqiid1 = bean.id;
                subTypeList.clear();
                for (DataListBean.Items items : bean.items) {
                    subTypeList.add(items.name);
                }
                rtWest.setText(bean.items.get(0).name);
                subTypeIndex = 0;
                yueqiid2 = bean.items.get(0).id;

            }
        })
                .setTitleText("乐器类别选择")
                .setCancelColor(Color.parseColor("#FF1F34"))
                .setSubmitColor(Color.parseColor("#FF1F34"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // A null second level gives a single-column picker, so only options1 is meaningful.
        pvOptions.setPicker(list, null);//条件选器
        pvOptions.show();
    }


    /**
     * Resolves the current item label against subTypeList and applies that item from the category
     * at typeIndex. This relies on subTypeList mirroring dataList.get(typeIndex).items. For
     * example, a label matching the third name gives position 2, so yueqiid2 becomes
     * items.get(2).id.
     */
    private void chooseYueQi(List<String> list, String value, RTextView tvType) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtil.isEmpty(value) && value.equals(list.get(i))) {
                position = i;
                break;
            }
        }
        // A label that is not in the list falls back to the category's first item.
        if (position == -1) {
            position = 0;
        }
        DataListBean bean = dataList.get(typeIndex);
        yueqiid2 = bean.items.get(position).id;
        subTypeIndex = position;
        rtWest.setText(bean.items.get(position).name);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvType.setText(list.get(options1));


                // The chosen index is read from the current category, which chooseYueQiType keeps
                // in step with subTypeList.
                DataListBean bean = dataList.get(typeIndex);
                yueqiid2 = bean.items.get(options1).id;
                subTypeIndex = options1;
                rtWest.setText(bean.items.get(options1).name);
            }
        })
                .setTitleText("乐器选择")
                .setCancelColor(Color.parseColor("#FF1F34"))
                .setSubmitColor(Color.parseColor("#FF1F34"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(list, null);//条件选器
        pvOptions.show();
    }

    /**
     * 压缩图片
     *
     * @param path 文件地址
     */
    private void uploadImgMedia(String path) {
        Log.d(TAG, "uploadImgMedia: " + path);
        List<String> imgs = new ArrayList<>();
        List<File> listFiles = new ArrayList<>();
        imgs.add(path);
        try {
            // Luban's get() compresses on the calling thread. On IOException the user is told
            // and no request is sent.
            listFiles.addAll(Luban.with(getContext()).load(imgs).get());//压缩图片
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败");
            return;
        }
        Map<String, List<File>> mapFile = new HashMap<>();
        // If compression yields no files, the map stays empty and the request is sent without a
        // "file" part.
        if (!ListUtil.isEmpty(listFiles)) {
            mapFile.put("file", listFiles);
        }
        mOkHttpHelper.post_file(getContext(), Url.addImages, mapFile, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only result "0" continues to publish, using the first returned URL. Errors show
                // a message.
                if ("0".equals(resultBean.getResult())) {
                    // Uses only the first returned address, so objects must be non-empty.
                    uploadUrl = resultBean.objects.get(0);
                    publish();
                } else {
                    ToastUtil.show("上传失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("上传失败");
            }
        });
    }

    /**
     * 上传视频
     *
     * @param path
     */
    private void uploadVideo(String path) {
        // The upload goes entirely through videoCompress; the file map built here is not passed
        // on.
        Log.d(TAG, "uploadVideo: " + path);
        File file = new File(path);
        List<File> files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> maps = new HashMap<>();
        maps.put("file", files);

        videoCompress(path);
    }

    /**
     * 视频压缩
     */
    private void videoCompress(String realPath) {
        Log.d(TAG, "videoCompress: " + realPath + ";downType=");
        // The dialog cannot be cancelled by the user. The OSS callbacks or a failed compression
        // dismiss it.
        loadingDialog.show();

        // The name carries the timestamp down to the second, so two compressions started in the
        // same second would target the same file.
        String outPutFileDir = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";

        VideoCompress.compressVideo(mContext, realPath, outPutFileDir, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                // The dialog stays visible across the switch from compression to upload; only its
                // message changes.
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功" + "大小" + StringUtils.getFileSize(outPutFileDir) + "路径：" + outPutFileDir);
                List<File> listFiles = new ArrayList<>();
                listFiles.add(new File(outPutFileDir));

                // Uploads the compressed output, not the file the user picked.
                OSSImag(outPutFileDir);
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            @Override
            public void onProgress(float percent) {
                // The cast truncates the percentage, so 42.7 is shown as 42.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads one file to OSS, records the returned address, and publishes once the upload
     * succeeds.
     */
    private void OSSImag(String path) {
        Log.d(TAG, "OSSImag: " + path + ";");
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                Log.d(TAG, "onSuccess: " + allPath.toString() + ";");
                // OSS callbacks are switched to the UI thread before they touch the dialog or
                // views.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        //上传视频封面
                        DataListBean bean = new DataListBean();
                        boolean isFind = false;
                        // Every entry with sort 0 gets the new address; videoImg is the same
                        // address with AppConsts.ViDEOEND appended.
                        for (int j = 0; j < intentVideoList.size(); j++) {
                            if (intentVideoList.get(j).sort == 0) {
                                isFind = true;
                                intentVideoList.get(j).memberId = "";
                                intentVideoList.get(j).video = allPath.get(0);
                                uploadUrl = allPath.get(0);
                                intentVideoList.get(j).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                            }
                        }
                        // When no sort-0 entry exists, exactly one is added, so later uploads
                        // update it instead of adding more.
                        if (!isFind) {
                            bean.sort = 0;
                            bean.memberId = "";
                            bean.video = allPath.get(0);
                            bean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                            intentVideoList.add(bean);
                        }

                        // Assigned on both branches, so publish() always receives the first
                        // returned path; allPath must be non-empty.
                        uploadUrl = allPath.get(0);
                        publish();
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }
        });
    }


    /**
     * 打卡发布
     */
    private void publish() {
        // Final step for all three post kinds. It builds the JSON body from the current fields and
        // the text box.
        Log.d(TAG, "publish: " + uploadUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaHuatiId", huaTiId);
        // Content is sent trimmed and only when it is non-blank.
        if (!StringUtil.isEmpty(etContent.getText().toString().trim())) {
            map.put("content", etContent.getText().toString().trim());
        }
        // For type 0 neither imgs nor video is sent, so the post holds only text, topic and
        // instruments.
        if (type == 1) {
            map.put("imgs", uploadUrl);
        }
        if (type == 2) {
            map.put("video", uploadUrl);
        }
        if (!StringUtil.isEmpty(yueqiid1)) {
            map.put("yueqiid1", yueqiid1);
        }
        if (!StringUtil.isEmpty(yueqiid2)) {
            map.put("yueqiid2", yueqiid2);
        }
        mOkHttpHelper.post_json(getContext(), Url.releaseDaKa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Only result "0" counts as success. Any other result leaves the screen open
                // without a message; a transport error shows "发布失败".
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("发布成功");
                    // Posted before finishing, so subscribers to EventDaKaRefresh can reload their
                    // check-in lists.
                    EventBus.getDefault().post(new EventDaKaRefresh());
                    act.finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("发布失败");
            }
        });
    }

    /**
     * 获取乐器列表
     */
    private void getYueqiList() {
        // Posts an empty body. The failure callbacks are empty, so on error the pickers simply
        // stay unusable.
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getYueqiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null or empty catalogue returns early and leaves both picker lists empty.
                if (resultBean.dataList == null || resultBean.dataList.size() <= 0) {
                    return;
                }

                dataList.addAll(resultBean.dataList);
                // Restores labels and indexes for the saved ids. Item ids are searched in every
                // category, and when several match, the last one wins.
                for (int j = 0; j < dataList.size(); j++) {
                    if (!StringUtil.isEmpty(yueqiid1) && yueqiid1.equals(dataList.get(j).id)) {
                        typeIndex = j;
                        rtNation.setText(dataList.get(j).name);
                    }
                    for (int k = 0; k < dataList.get(j).items.size(); k++) {
                        if (!StringUtil.isEmpty(yueqiid2) && yueqiid2.equals(dataList.get(j).items.get(k).id)) {
                            subTypeIndex = k;
                            rtWest.setText(dataList.get(j).items.get(k).name);
                        }
                    }

                }

                // Defaults apply only when neither saved id matched. The first category and its
                // first item are then selected, which needs a non-empty item list.
                if (StringUtil.isEmpty(rtNation.getText().toString()) && StringUtil.isEmpty(rtWest.getText().toString())) {
                    rtNation.setText(dataList.get(0).name);
                    yueqiid1 = dataList.get(0).id;
                    typeIndex = 0;

                    rtWest.setText(dataList.get(0).items.get(0).name);
                    yueqiid2 = dataList.get(0).items.get(0).id;
                    subTypeIndex = 0;
                }

                for (DataListBean bean : dataList) {
                    typeList.add(bean.name);
                }
                // subTypeList follows typeIndex, which is the saved category or 0 when nothing
                // matched.
                for (DataListBean.Items items : dataList.get(typeIndex).items) {
                    subTypeList.add(items.name);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionGen can invoke the methods annotated for request code
        // 1006.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // Result code 111 means a topic was chosen. data must then carry a HuaTiBean under
            // "data", whose name labels the button and whose id becomes huaTiId.
            if (resultCode == 111) {
                HuaTiBean serializableExtra = (HuaTiBean) data.getSerializableExtra("data");
                btHuati.setText(serializableExtra.getName());
                huaTiId = serializableExtra.getId();
            }
        }
    }
}
