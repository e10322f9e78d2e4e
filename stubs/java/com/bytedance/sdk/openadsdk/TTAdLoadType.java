// Stand-in for the Pangle (CSJ) ad load type.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
