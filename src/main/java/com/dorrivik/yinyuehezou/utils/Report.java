package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Reports a post straight away, without the reason list of JubaoFra: posts the current uid, the
 * post's id and its type ("2" duet, "3" check-in, "4" discussion) to Url.jubaoDynamic, and hands
 * the outcome text to the listener.
 */
public class Report {

    private Report() {
    }

    public static void httpData(Context context, String dynamicId, String type, OnReportListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", null));
        map.put("dynamicId", dynamicId);
        map.put("type", type);
        OkHttpHelper.getInstance().post_json(context, Url.jubaoDynamic, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listener.onResult("举报成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                listener.onResult("举报失败");
            }
        });
    }

    public interface OnReportListener {
        void onResult(String msg);
    }
}
