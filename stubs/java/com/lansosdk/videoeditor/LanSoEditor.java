// Stand-in for the LanSo video editor's setup (native library, can't be loaded here): nothing to
// initialise.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {
    public static void initSDK(Context context, String key) {
    }
}
