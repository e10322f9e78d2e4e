// Stand-in for the Tencent IM SDK's connection listener. The in-memory service never drops the
// connection or kicks the user off.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }
}
