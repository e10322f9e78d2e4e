package com.dorrivik.yinyuehezou.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a link (title, description and link as text) into the chosen platform's app. When that
 * app is not installed it says so and shares nothing.
 */
public class ShareUtil {

    private static ShareUtil instance;

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * imageUrl is the link's thumbnail; a text share carries no picture, so it is not sent.
     */
    public void share(Activity activity, String url, String description, String title, String imageUrl, SHARE_MEDIA platform) {
        String packageName;
        String appName;
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            packageName = "com.tencent.mm";
            appName = "微信";
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            packageName = "com.tencent.mobileqq";
            appName = "QQ";
        } else {
            packageName = "com.sina.weibo";
            appName = "微博";
        }
        if (!isInstalled(activity, packageName)) {
            ToastUtil.show("请先安装" + appName);
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!StringUtil.isEmpty(title)) {
            text.append(title).append('\n');
        }
        if (!StringUtil.isEmpty(description)) {
            text.append(description).append('\n');
        }
        text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
            // The screens count the forward (addXxxZhuanfa) on this event.
            EventBus.getDefault().post(new EventShareSuccess());
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("分享失败");
        }
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
