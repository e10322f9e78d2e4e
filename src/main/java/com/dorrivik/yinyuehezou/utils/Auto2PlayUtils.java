/*
 * Runs autoplay and release for Jzvd video players in a RecyclerView feed. onScrollPlayVideo works
 * only on Wi-Fi: it walks the attached children for the given visible range and clicks the start
 * button of the first fully visible player that is not playing and has a video address, reporting
 * its adapter position to the listener. onScrollReleaseAllVideos stops all playback when the
 * tracked position lies at an edge of the range and the current player has become mostly hidden.
 * getViewVisiblePercent gives both methods the visible share of a view's height, and
 * positionInList is the shared state they compare against.
 */
package com.dorrivik.yinyuehezou.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.dorrivik.yinyuehezou.bean.AttentionBean;

import java.util.ArrayList;

public class Auto2PlayUtils {

    private Auto2PlayUtils() {
    }

    /**
     * Adapter position of the player treated as current, where -1 means none. It is public and
     * static, so every list that uses these helpers shares one value.
     */
    public static int positionInList = -1;

    public static void onScrollPlayVideo(RecyclerView recyclerView, @IdRes int targetViewId, int firstPosition, int lastPosion, ArrayList<AttentionBean> videoAddrs, OnAutoPlayingListener listener) {
        if(!JZUtils.isWifiConnected(recyclerView.getContext())){
            return;
        }
        // When lastPosion is 0, only the first child is checked and no visibility check is made,
        // so item 0 starts if it is not already playing and has a video address.
        if (lastPosion == 0) {
            View itemView = recyclerView.getChildAt(0);
            View targetView = itemView.findViewById(targetViewId);
            if (targetView != null && targetView instanceof Jzvd) {
                Jzvd player = (Jzvd) targetView;
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                if (player.state != Jzvd.STATE_PLAYING) {
                    if (StringUtil.isNoEmpty(videoAddrs.get(0).getVideo())) {
                        if (listener != null) {
                            listener.onAutoPlaying(0);
                        }
                        player.startButton.performClick();
                        return;
                    }
                }
            }
        } else {
            // Child index i matches adapter position i + firstPosition. For example, first 3 and
            // last 5 check children 0 to 2 for positions 3 to 5, so the range must match the
            // children that are currently attached.
            for (int i = 0; i <= lastPosion - firstPosition; i++) {
                View itemView = recyclerView.getChildAt(i);
                View targetView = itemView.findViewById(targetViewId);
                if (targetView != null && targetView instanceof Jzvd) {
                    Jzvd player = (Jzvd) targetView;
                    float visibility = getViewVisiblePercent(player);
                    // Only a player whose full height is on screen qualifies; a ratio of 0.99 does
                    // not.
                    if (visibility == 1.0) {
                        // Skips starting again if this position is already the tracked one, but
                        // still returns below.
                        if (positionInList != i + firstPosition) {
                            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                            if (player.state != Jzvd.STATE_PLAYING) {
                                if (StringUtil.isNoEmpty(videoAddrs.get(i+firstPosition).getVideo())) {
                                    if (listener != null) {
                                        LogUtil.e("TAG", "---AutoPlayUtils-Current-position-" + (i + firstPosition));
                                        listener.onAutoPlaying(i + firstPosition);
                                    }
                                    player.startButton.performClick();
                                    // Leaving the loop here ends the method, so at most one player
                                    // starts per call.
                                    break;
                                }
                            }
                        }
                        // only the first fully visible player is considered
                        return;
                    }
                }
            }
        }

    }

    public interface OnAutoPlayingListener {
        void onAutoPlaying(int currentPlayingPosition);
    }

    /**
     * Releases only when a player is current and the tracked position is at or before
     * firstPosition, or at or after lastPosion - 1. For example, first 4, last 9 and position 8
     * pass the edge test, and a visible fraction of 0.3 against percent 0.5 then releases all
     * videos.
     */
    public static void onScrollReleaseAllVideos(int firstPosition, int lastPosion, float percent) {
        if (Jzvd.CURRENT_JZVD == null) return;
        if (positionInList >= 0) {
            if ((positionInList <= firstPosition || positionInList >= (lastPosion - 1)) ) {
                if (getViewVisiblePercent(Jzvd.CURRENT_JZVD) < percent) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    /**
     * Returns the share of the view's height inside its visible rect, and 0 for null or for a view
     * with no visible part. For example, a 400-pixel player with 100 pixels clipped gives 300 /
     * 400 = 0.75.
     */
    public static float getViewVisiblePercent(View view) {
        if (view == null) {
            return 0;
        }
        float height = view.getHeight();
        Rect rect = new Rect();
        boolean visible = view.getLocalVisibleRect(rect);
        if (!visible) {
            return 0;
        } else {
            float cutHeight = rect.bottom - rect.top;
            return cutHeight / height;
        }
    }

}
