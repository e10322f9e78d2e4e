/*
 * Screen for posting a daily practice check-in: the user picks an instrument, times a session with
 * a chronometer, attaches pictures or one video, chooses who can see the post and then publishes.
 * Attachments go from the gallery picker through onActivityResult to an OSS upload (videos over 5
 * MB are compressed first), and the returned URLs are kept in images or video and videoImg until
 * releaseDaka sends them. Elapsed seconds live in current, advanced by the chronometer tick
 * listener and shown in minutes in tvTime after stopping. Each successful post is also appended,
 * with today's date and its seconds, to a JSON list in shared preferences; the publish button sums
 * that list to enforce an eight-hour daily limit before posting.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.UpLoadImageAdapter;
import com.dorrivik.yinyuehezou.bean.DakaTimeBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MusicalFra;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.MediaFile;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import io.rong.imkit.utils.videocompressor.VideoCompress;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment that collects the check-in content, attachments, timing and visibility, and posts them
 * with releaseDaka.
 */
public class PushDakaFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivImage)
    RoundedImageView ivImage;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.tvSelect)
    RTextView tvSelect;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    @BindView(R.id.tvBegin)
    RTextView tvBegin;
    @BindView(R.id.tvEnd)
    RTextView tvEnd;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llLook)
    LinearLayout llLook;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.rtTime)
    RTextView rtTime;
    @BindView(R.id.rtDay)
    RTextView rtDay;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.btnPublish)
    Button btnPublish;

    /**
     * Grid adapter backed by the same images list, so adding or removing URLs in images and
     * calling notifyDataSetChanged is all it takes to refresh the grid.
     */
    private UpLoadImageAdapter imageAdapter;
    /**
     * Uploaded picture URLs, filled by OSSImage and joined with "|" by releaseDaka; the picker
     * lets the user add at most 9 minus its size.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Recomputed by selectImage on every call; true when any entry in images is a video file type.
     */
    private boolean isVideo = false;
    private OssUtil ossUtil;
    /**
     * Uploaded video URL and its cover URL; both are cleared by the delete button and sent as-is
     * by releaseDaka.
     */
    private String videoImg, video;
    /**
     * Non-cancelable progress dialog shared by compression and both upload paths; OSSVideo and
     * OSSImage only show it if it is not already showing, so a compression-then-upload run keeps
     * one dialog open.
     */
    private ProgressDialog loadingDialog;
    /**
     * Folder that receives the compressed video files built in videoCompress.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Elapsed practice time in seconds, advanced once per chronometer tick and capped at 8 * 60 *
     * 60 = 28800; it is not reset by the end button, so starting again continues from the same
     * total.
     */
    private int current = 0;
    /**
     * Tracks whether the chronometer is running, so the begin button can toggle between start and
     * pause.
     */
    private boolean isBegin = false;
    /**
     * Date text and day number both come from the fragment arguments and are only displayed.
     */
    private String time;
    private int dayNum;
    private String yueqiid1,yueqiid2;//弹奏的乐器id
    private String sheinengkan="1",sheinengkanuid;//1所有人可见，2部分人可见，3自己可见
    private List<DataListBean> checkList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before initView runs, because initView touches
        // every bound view.
        rootView = inflater.inflate(R.layout.fra_push_daka, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be opened with a bundle
        // holding "time" and "dayNum".
        time = getArguments().getString("time");
        dayNum = getArguments().getInt("dayNum");
        rtDay.setText("第" + dayNum + "天");
        rtTime.setText(time);
        // Restores the instrument ids and name that releaseDaka saves after a successful post, so
        // the last-used instrument is preselected.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(),"yueqiid1",""))){
            yueqiid1 =  SharePrefUtil.getString(getContext(),"yueqiid1","");
        }
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(),"yueqiid2",""))){
            yueqiid2 =  SharePrefUtil.getString(getContext(),"yueqiid2","");
        }
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(),"yueqi",""))){
            tvSelect.setText(SharePrefUtil.getString(getContext(),"yueqi",""));
        }
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        // The chronometer's own base is not used for display; the tick listener set in initData
        // overwrites the text with FormatMiss(current) on every tick, starting here from
        // "00:00:00".
        mChronometer.setBase(0);
        mChronometer.setFormat("00:00:00");
        mChronometer.setText(FormatMiss(current));
        // Installs the tick listener before the timer can be started by the begin button.
        initData();

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        imageAdapter = new UpLoadImageAdapter(mContext, images, 9, 85);
        ryImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        ryImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new UpLoadImageAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                // Removes the URL at that grid position from images, which also removes it from
                // the next publish request.
                images.remove(position);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnAddClick() {
                // Camera and storage permissions are checked before opening the picker; without
                // them a dialog offers to request them through requiresPermission.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    selectImage();
                } else {
                    NormalDialog dialog = new NormalDialog(mContext, "温馨提示", "使用上传图片/视频功能需要申请存储、相机权限，是否申请权限？", "去申请", "取消", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            requiresPermission();
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                    dialog.show();
                }
            }
        });
        tvSelect.setOnClickListener(this);
        tvBegin.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        llLook.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btnPublish:
                // 1. 检查是否有乐器选择
                if (StringUtil.isEmpty(yueqiid2)) {
                    ToastUtil.show("请选择乐器");
                    return;
                }

                // 2. 检查当日总打卡时长
                String daka_tme = SharePrefUtil.getString(getContext(), "daka_tme", "");
                int totalTime = 0;

                // 如果有既有记录，先计算当日总时长
                if (StringUtil.isNoEmpty(daka_tme)) {
                    Calendar calendar = Calendar.getInstance();
                    // Today's key is year, month + 1 (Calendar months start at 0) and day, joined
                    // with "-" and not zero-padded, matching the format releaseDaka stores.
                    String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                    DakaTimeBean dakaTimeBean = new Gson().fromJson(daka_tme, DakaTimeBean.class);

                    // 计算当天已有记录的总时长
                    for (int i = 0; i < dakaTimeBean.dakaTimes.size(); i++) {
                        if (dakaTimeBean.dakaTimes.get(i).date.equals(date)) {
                            totalTime += dakaTimeBean.dakaTimes.get(i).time;
                        }
                    }

                    // 如果已有记录总时长超过8小时，不允许继续打卡
                    if (totalTime > 8 * 60 * 60) {
                        ToastUtil.show("单日打卡时长不超过8小时");
                        return;
                    }
                }

                // 3. 检查本次显示的时长（分钟）
                if (StringUtil.isNoEmpty(tvTime.getText().toString())) {
                    BigDecimal bigDecimal = new BigDecimal(tvTime.getText().toString());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(60));

                    // 检查单次时长是否超过8小时
                    if (bigDecimal.intValue() > 8 * 60 * 60) {
                        ToastUtil.show("单日打卡时长不超过8小时");
                        return;
                    }

                    // 检查已有时长加上本次时长是否超过8小时
                    if ((totalTime + bigDecimal.intValue()) > 8 * 60 * 60) {
                        ToastUtil.show("单日打卡时长不超过8小时");
                        return;
                    }
                }

                // 4. 检查计时器计时时长
                if (totalTime + current > 8 * 60 * 60) {
                    ToastUtil.show("单日打卡时长不超过8小时");
                    return;
                }

                if (current > 8 * 60 * 60) {
                    ToastUtil.show("单日打卡时长不超过8小时");
                    return;
                }

                // 没有问题，准备发布打卡
                releaseDaka();
                break;

            case R.id.ivDelete:
                // Drops the attached video and brings back the picture grid; the cleared strings
                // are what releaseDaka then sends for video and videoImg.
                ryImage.setVisibility(View.VISIBLE);
                flVideo.setVisibility(View.GONE);
                video = "";
                videoImg = "";
                ivImage.setImageResource(R.mipmap.ic_add_imag);
                break;

            case R.id.llLook:
                bundle = new Bundle();
                // Sends the current visibility code and the chosen users to LookFra; its answer
                // comes back in onActivityResult under request 111 with result code 555.
                bundle.putString("isLook", sheinengkan);
                bundle.putSerializable("checkList", (Serializable) checkList);
                ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 111);
                break;

            case R.id.tvBegin:
                if (!isBegin) {
                    isBegin = true;
                    // Toggles between running and paused; pausing leaves current untouched so the
                    // next start resumes the count.
                    mChronometer.start();
                    tvBegin.setText("暂停计时");
                } else {
                    isBegin = false;
                    mChronometer.stop();
                    tvBegin.setText("开始计时");
                }
                // Once timing has been touched, the end button gets a red background.
                tvEnd.getHelper().setBackgroundColorNormal(Color.parseColor("#FF1F34"));
                break;

            case R.id.tvEnd:
                // Stops timing and writes the elapsed whole minutes into tvTime; leftover seconds
                // are dropped, so 3725 seconds shows as 62.
                isBegin = false;
                mChronometer.stop();
                tvBegin.setText("开始计时");
                tvTime.setText(String.valueOf(secondsToMinutes(current)));
                break;

            case R.id.tvSelect:
                bundle = new Bundle();
                // Passes the currently chosen instrument id; the selection returns under request
                // 222 with result code 555.
                bundle.putString("yueqiid2",yueqiid2);
                ActivitySwitcher.startFrgForResult(getActivity(), MusicalFra.class, bundle, 222);
                break;
        }
    }



    //发布打卡
    private void releaseDaka() {
        // Builds the request body from the form; every value is a string, including the duration.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("content", etContent.getText().toString());
        String imag = "";
        // Joins the picture URLs with "|" and strips the trailing separator, so ["a", "b"] becomes
        // "a|b"; with no pictures "imgs" is left out of the map.
        for (int i = 0; i < images.size(); i++) {
            imag = imag + images.get(i) + "|";
        }
        if (StringUtil.isNoEmpty(imag)) {
            map.put("imgs", imag.substring(0, imag.length() - 1));
        }
        map.put("video", video);
        map.put("videoImg", videoImg);
        map.put("dakaHuatiId", "");
        map.put("yueqiid1", yueqiid1);
        map.put("yueqiid2", yueqiid2);//弹奏的乐器id
        map.put("sheinengkan", sheinengkan);//谁能看
        map.put("sheinengkanuid", sheinengkanuid);
        // Duration in seconds: tvTime minutes times 60 when the end button was used, otherwise the
        // raw chronometer seconds in current.
        if (StringUtil.isNoEmpty(tvTime.getText().toString())) {
            BigDecimal bigDecimal = new BigDecimal(tvTime.getText().toString());
            map.put("dakatime", bigDecimal.multiply(new BigDecimal(60)).intValue() + "");
        } else {
            map.put("dakatime", current + "");
        }
        mOkHttpHelper.post_json(getContext(), Url.releaseDaKa, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Saves the instrument selection so initView can preselect it next time.
                SharePrefUtil.saveString(getContext(), "yueqiid1", yueqiid1);
                SharePrefUtil.saveString(getContext(), "yueqiid2", yueqiid2);
                SharePrefUtil.saveString(getContext(), "yueqi", tvSelect.getText().toString());
                // Appends today's record to the stored history used by the daily-limit check; the
                // seconds stored are computed the same way as the "dakatime" value sent above.
                String daka_tme = SharePrefUtil.getString(getContext(), "daka_tme", "");
                if (StringUtil.isNoEmpty(daka_tme)) {
                    DakaTimeBean dakaTimeBean = new Gson().fromJson(daka_tme, DakaTimeBean.class);
                    DakaTimeBean.DakaTime bean = new DakaTimeBean.DakaTime();
                    Calendar calendar = Calendar.getInstance();
                    String format1 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                    bean.date = format1;
                    if (StringUtil.isNoEmpty(tvTime.getText().toString())) {
                        BigDecimal bigDecimal = new BigDecimal(tvTime.getText().toString());
                        bean.time = bigDecimal.multiply(new BigDecimal(60)).intValue();
                    } else {
                        bean.time = current;
                    }
                    dakaTimeBean.dakaTimes.add(bean);
                    SharePrefUtil.saveString(getContext(), "daka_tme", new Gson().toJson(dakaTimeBean));
                } else {
                    // With no stored history yet, a new list is created holding just this record.
                    DakaTimeBean dakaTimeBean = new DakaTimeBean();
                    dakaTimeBean.dakaTimes = new ArrayList<>();
                    DakaTimeBean.DakaTime bean = new DakaTimeBean.DakaTime();
                    Calendar calendar = Calendar.getInstance();
                    String format1 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                    bean.date = format1;
                    if (StringUtil.isNoEmpty(tvTime.getText().toString())) {
                        BigDecimal bigDecimal = new BigDecimal(tvTime.getText().toString());
                        bean.time = bigDecimal.multiply(new BigDecimal(60)).intValue();
                    } else {
                        bean.time = current;
                    }
                    dakaTimeBean.dakaTimes.add(bean);
                    SharePrefUtil.saveString(getContext(), "daka_tme", new Gson().toJson(dakaTimeBean));
                }
                ToastUtil.show(resultBean.resultNote);
                // Closes the hosting activity only after the post succeeded and the history was
                // saved.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int resultCode, Exception e) {
                ToastUtil.show("发布失败");
            }
        });
    }


    @Override
    public String getTitleName() {
        return "打卡";
    }

    private void initData() {

        // Each tick either adds one second and redraws the HH:MM:SS text, or, once current reaches
        // 28800, stops the timer and resets the begin button so timing cannot pass eight hours.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (current >= 8 * 60 * 60) {
                    isBegin = false;
                    mChronometer.stop();
                    tvBegin.setText("开始计时");
                } else {
                    current = current + 1;
                    chronometer.setText(FormatMiss(current));
                }
            }
        });
    }

    /**
     * Whole minutes in the given seconds, rounded down; 3725 gives 62.
     */
    public static int secondsToMinutes(int seconds) {
        int minute = seconds / 60;
        int second = seconds % 60;
        return minute;
    }

    /**
     * Formats seconds as HH:MM:SS with each part padded to two digits; 3725 gives hour 1, minute
     * 125 / 60 = 2, second 5, so "01:02:05".
     */
    public static String FormatMiss(int time) {
        String hh, mm, ss;

        int hour = time / 3600;
        if (hour > 9) {
            hh = hour + "";
        } else {
            hh = "0" + hour;
        }

        int minute = (time % 3600) / 60;
        if (minute > 9) {
            mm = minute + "";
        } else {
            mm = "0" + minute;
        }

        int second = (time % 3600) % 60;
        if (second > 9) {
            ss = second + "";
        } else {
            ss = "0" + second;
        }

        return hh + ":" + mm + ":" + ss;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is the gallery picker opened by selectImage.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> lists = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // For each picked item the compressed path is preferred, then the real path, then the
            // plain path; items with none of them are skipped.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getCompressPath())) {
                    lists.add(selectList.get(i).getCompressPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    lists.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    lists.add(selectList.get(i).getPath());
                }
            }
            // Nothing is uploaded when no usable path was found or the first file is not on disk.
            if (lists.isEmpty() || !new File(lists.get(0)).exists()) {
                return;
            }
            LocalMedia media = selectList.get(0);
            // Only the first item's mime type decides whether the whole selection is handled as a
            // video or as pictures.
            String chooseMode = media.getMimeType();

            int pictureType = PictureMimeType.getMimeType(chooseMode);
            if (pictureType == 2) {//视频
                String path = null;
                for (int i = 0; i < selectList.size(); i++) {
                    if (StringUtil.isNoEmpty(selectList.get(i).getCompressPath())) {
                        path = media.getCompressPath();
                    } else if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                        path = media.getRealPath();
                    } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                        path = media.getPath();
                    }
                }
                // File size in megabytes, bytes divided by 1024 twice; above 5 the video is
                // compressed before upload, otherwise the file is uploaded directly.
                float size = new File(path).length() / 1024f / 1024f;
                if (size > 5) {//大于5兆M
                    videoCompress(path);
                } else {
                    OSSVideo(path);
                }

            } else {
                OSSImage(lists);
            }
        } else if (requestCode == 111 && resultCode == 555) {//是否可见
            sheinengkan = data.getStringExtra("sheinengkan");
            sheinengkanuid = data.getStringExtra("sheinengkanuid");
            checkList = (List<DataListBean>) data.getSerializableExtra("checkList");
            // Codes other than "1", "2" and "3" leave the label unchanged.
            switch (sheinengkan) {
                case "1":
                    tvLook.setText("所有人可见");
                    break;
                case "2":
                    tvLook.setText("部分人可见");
                    break;
                case "3":
                    tvLook.setText("仅自己可见");
                    break;
            }
        } else if (requestCode == 222 && resultCode == 555) {//弹奏乐器
            yueqiid1 = data.getStringExtra("yueqiid1");//弹奏的乐器id
            yueqiid2 = data.getStringExtra("yueqiid2");//弹奏的乐器id
            tvSelect.setText(data.getStringExtra("yueqiname"));
        }
    }

    //视频压缩
    private void videoCompress(String path) {
        // The loading dialog is shown first, so the upload that follows keeps the same dialog
        // instead of opening a new one.
        loadingDialog.show();
        // The output name is "VID_" plus the current date and time to the second, written into
        // outputDir as an .mp4 file.
        final String outPath = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, path, outPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                // After compression the upload starts; the dialog is still showing, so OSSVideo
                // only updates its text through the progress callback.
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(outPath) + "路径：" + outPath);
                // When StringUtils.getFileSizeTwo reports the compressed file below 1, the
                // original file is uploaded instead of the compressed one.
                if (StringUtils.getFileSizeTwo(outPath) < 1) {
                    OSSVideo(path);
                } else {
                    List<File> files = new ArrayList<>();
                    files.add(new File(outPath));
                    OSSVideo(outPath);
                }
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                // On failure the dialog is closed and nothing is uploaded, so video and videoImg
                // keep their earlier values.
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            @Override
            public void onProgress(float percent) {
                // The percent value is truncated to a whole number for display.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");

            }
        });
    }

    private void OSSVideo(String path) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        // The same OSS upload call handles a single path here and a list in OSSImage; results come
        // back through OSSCallback.
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                // Upload callbacks are moved onto the main thread before touching views or the
                // dialog.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Only the first returned URL is used; the cover URL is that URL with
                        // AppConsts.ViDEOEND appended.
                        video = allPath.get(0);
                        videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                        // Showing the video frame hides the picture grid, so a post carries either
                        // the video preview or the grid in view.
                        flVideo.setVisibility(View.VISIBLE);
                        ryImage.setVisibility(View.GONE);
                        GlideUtil.setImag(getContext(), allPath.get(0), ivImage);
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
            public void onProgres(int progress) {
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }

    private void OSSImage(List<String> lists) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        // Uploads all picked pictures at once; on success every returned URL is appended to
        // images.
        ossUtil.uploadImage(lists, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Appending keeps pictures from earlier picks, so several picker rounds
                        // add up until the picker's remaining count reaches zero.
                        images.addAll(allPath);
                        imageAdapter.notifyDataSetChanged();
                        flVideo.setVisibility(View.GONE);
                        ryImage.setVisibility(View.VISIBLE);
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
            public void onProgres(int progress) {
                loadingDialog.setMessage("上传中" + progress + "%，请稍候...");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results must reach EasyPermissions so it can call the method annotated with
        // the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * When every permission of request 1008 is granted, EasyPermissions calls this method again,
     * which then finds the permissions and opens the picker.
     */
    @AfterPermissionGranted(1008)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            selectImage();
        } else {
            EasyPermissions.requestPermissions(this, "使用此功能需要存储和照相机权限，是否请求权限？", 1008, perms);
        }
    }

    private void selectImage() {
        isVideo = false;
        // Scans the current attachments for a video file type to decide what the gallery may
        // offer.
        for (int i = 0; i < images.size(); i++) {
            if (MediaFile.isVideoFileType(images.get(i))) {
                isVideo = true;
            }
        }
        // The gallery shows only pictures when a video is already among the images, and both
        // pictures and videos otherwise.
        int type = SelectMimeType.ofImage();
        if (isVideo) {
            type = SelectMimeType.ofImage();
        } else {
            type = SelectMimeType.ofAll();
        }
        // At most one video and 9 minus the current picture count are selectable, videos under 2
        // seconds are hidden, GIFs and the camera tile are off, and the result comes back under
        // request 188.
        PictureSelector.create(getActivity())
                .openGallery(type)
                .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .setMaxVideoSelectNum(1)
                .setMaxSelectNum(9 - images.size())
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isPreviewVideo(true)
                .isGif(false)
                .setFilterVideoMinSecond(2)
                .isMaxSelectEnabledMask(true)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .forResult(188);
    }

}
