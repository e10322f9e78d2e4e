package com.dorrivik.yinyuehezou.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

/**
 * 视频自动播放帮助类，用于 RecyclerView. Unlike Auto2/Auto3PlayUtils it gets no data list, so
 * every row holding a player counts as playable.
 */
public class AutoPlayUtils {

    public static int positionInList = -1;

    private AutoPlayUtils() {
    }

    public static void onScrollPlayVideo(RecyclerView recyclerView, int videoViewId, int firstVisibleItem, int lastVisibleItem, OnAutoPlayingListener onAutoPlayingListener) {
        // Autoplay runs only on Wi-Fi.
        if (!JZUtils.isWifiConnected(recyclerView.getContext())) {
            return;
        }
        for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                return;
            }
            View videoView = child.findViewById(videoViewId);
            if (videoView instanceof Jzvd) {
                Jzvd jzvd = (Jzvd) videoView;
                // The first fully visible player ends the scan; with one visible row it is taken
                // as it is.
                if (lastVisibleItem == 0 || getViewVisiblePercent(jzvd) == 1.0f) {
                    if (positionInList != i + firstVisibleItem) {
                        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                        if (jzvd.state != Jzvd.STATE_PLAYING) {
                            if (onAutoPlayingListener != null) {
                                onAutoPlayingListener.onAutoPlaying(i + firstVisibleItem);
                            }
                            jzvd.startButton.performClick();
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Releases all videos when the playing position sits at either edge of the visible range and
     * less than percent of the current player still shows.
     */
    public static void onScrollReleaseAllVideos(int firstVisibleItem, int lastVisibleItem, float percent) {
        if (Jzvd.CURRENT_JZVD == null) return;
        if (positionInList >= 0)
            if ((positionInList <= firstVisibleItem || positionInList >= lastVisibleItem - 1))
                if (getViewVisiblePercent(Jzvd.CURRENT_JZVD) < percent)
                    Jzvd.releaseAllVideos();
    }

    public static float getViewVisiblePercent(View videoView) {
        if (videoView == null) {
            return 0;
        }
        int height = videoView.getHeight();
        Rect rect = new Rect();
        if (!videoView.getLocalVisibleRect(rect) || height == 0) {
            return 0;
        }
        return (float) (rect.bottom - rect.top) / height;
    }

    public interface OnAutoPlayingListener {

        void onAutoPlaying(int position);
    }
}
