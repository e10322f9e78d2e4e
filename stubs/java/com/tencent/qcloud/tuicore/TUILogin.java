// Stand-in for TUICore's login helper over the in-memory IM of V2TIMManager: keeps the app
// context and the connection listener, and logs the user in and out.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class TUILogin {
    private static Context appContext;
    private static int sdkAppId;
    private static V2TIMSDKListener sdkListener;

    /** config: the SDK config, none (null) here. */
    public static void init(Context context, int sdkAppId, Object config, V2TIMSDKListener listener) {
        appContext = context.getApplicationContext();
        TUILogin.sdkAppId = sdkAppId;
        sdkListener = listener;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }
}
