/*
 * Mutable slot tying a TXVodPlayer to its URL, list position, two views, start flag and status.
 */
package com.dorrivik.yinyuehezou.bean;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public String playURL;
    public boolean isBegin;
    public int pos;//第几个视频
    public View view;
    public View playerView;

    public int reviewstatus;
}
