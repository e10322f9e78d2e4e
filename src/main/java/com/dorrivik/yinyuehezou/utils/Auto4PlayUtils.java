/*
 * Auto-plays one video in a RecyclerView while on Wi-Fi, and stops playback once the playing row
 * scrolls mostly out of view. onScrollPlayVideo finds the first fully visible Jzvd player whose
 * TaoLunBean has a video, reports its adapter position to the listener and clicks its start
 * button. onScrollReleaseAllVideos checks the shared positionInList against the visible range.
 * Both methods measure visibility with getViewVisiblePercent.
 */
package com.dorrivik.yinyuehezou.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.dorrivik.yinyuehezou.bean.TaoLunBean;

import java.util.ArrayList;

/**
 * 视频自动播放帮助类，用于 RecyclerView
 */
public class Auto4PlayUtils {

    /**
     * Adapter position of the playing row, or -1 for none; a match with the found position stops a
     * second start.
     */
    public static int positionInList = -1;

    private Auto4PlayUtils() {
    }

    public static void onScrollPlayVideo(RecyclerView recyclerView, int videoViewId, int firstVisibleItem, int lastVisibleItem, ArrayList<TaoLunBean> dataList, OnAutoPlayingListener onAutoPlayingListener) {
        if (!JZUtils.isWifiConnected(recyclerView.getContext())) {
            return;
        }
        // When only row 0 shows, its player is started without the full-visibility check.
        if (lastVisibleItem == 0) {
            View firstitemVideoView = recyclerView.getChildAt(0).findViewById(videoViewId);
            if (firstitemVideoView != null && firstitemVideoView instanceof Jzvd) {
                Jzvd jzvd = (Jzvd) firstitemVideoView;
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                if (jzvd.state != Jzvd.STATE_PLAYING && StringUtil.isNoEmpty(dataList.get(0).getVideo())) {
                    if (onAutoPlayingListener != null)
                        onAutoPlayingListener.onAutoPlaying(0);
                    jzvd.startButton.performClick();
                }
            }
        } else {
            // Child i is adapter position i + firstVisibleItem: with first 4 and last 6, children
            // 0 to 2 are positions 4 to 6.
            for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
                View childView = recyclerView.getChildAt(i).findViewById(videoViewId);
                if (childView != null && childView instanceof Jzvd) {
                    Jzvd jzvd = (Jzvd) childView;
                    if (getViewVisiblePercent(jzvd) == 1.0f) {
                        if (positionInList != i + firstVisibleItem) {
                            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                            if (jzvd.state != Jzvd.STATE_PLAYING && StringUtil.isNoEmpty(dataList.get(i + firstVisibleItem).getVideo())) {
                                if (onAutoPlayingListener != null) {
                                    LogUtil.e("TAG", "---AutoPlayUtils-Current-position-" + (i + firstVisibleItem));
                                    onAutoPlayingListener.onAutoPlaying(i + firstVisibleItem);
                                }
                                jzvd.startButton.performClick();
                            }
                        }
                        // The first fully visible player ends the scan, even if it is already
                        // playing.
                        return;
                    }
                }
            }
        }
    }

    public static void onScrollReleaseAllVideos(int firstVisibleItem, int lastVisibleItem, float percent) {
        if (Jzvd.CURRENT_JZVD == null) return;
        // The rows 3 to 8 are visible and percent is 0.5: the playing row 7 is released when under
        // 50% of it shows.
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
        boolean b = videoView.getLocalVisibleRect(rect);
        if (!b) {
            return 0;
        }
        // 150 of 300 px showing gives 0.5.
        return (float) (rect.bottom - rect.top) / height;
    }

    public interface OnAutoPlayingListener {

        void onAutoPlaying(int position);
    }
}
