// Stand-in for TUIChat's video view (its media player can't decode here). It reads the video's
// duration from the file's metadata, reports prepared on the main thread, and keeps whether it is
// playing; no frame is drawn.
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.component.video.proxy.IPlayer;

public class UIKitVideoView extends View implements IPlayer {
    private OnPreparedListener onPreparedListener;
    private int durationMs;
    private boolean prepared, playing;

    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        prepared = false;
        playing = false;
        durationMs = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) durationMs = Integer.parseInt(d);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // This stub reports prepared even when the metadata could not be read (duration 0),
        // whereas a real player reports an error instead.
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(UIKitVideoView.this);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void start() {
        if (prepared) playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public int getDuration() {
        return durationMs;
    }
}
