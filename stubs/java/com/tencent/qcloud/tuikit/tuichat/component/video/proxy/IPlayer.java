// Stand-in for TUIChat's video player interface: its duration and the prepared callback.
package com.tencent.qcloud.tuikit.tuichat.component.video.proxy;

public interface IPlayer {
    interface OnPreparedListener {
        void onPrepared(IPlayer mp);
    }

    int getDuration();
}
