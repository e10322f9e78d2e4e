// Stand-in for the Aliyun video player (native decoder, can't run here). It decodes nothing but
// keeps the player's state machine: a source makes it initialized, prepare() reports prepared on
// the main thread (and starts it when auto play is on), start/pause/stop move the state, and every
// change goes to the listeners. prepare() without a source reports an error.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer {
    private static final int ERROR_NO_SOURCE = 0x20010001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UrlSource source;
    private int state = IPlayer.idle;
    private boolean autoPlay, loop;
    private long position;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        position = 0;
        setState(IPlayer.initalized);
    }

    public void prepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null || source.getUri() == null) {
                    setState(IPlayer.error);
                    if (onErrorListener != null) {
                        onErrorListener.onError(new ErrorInfo(ERROR_NO_SOURCE, "no data source"));
                    }
                    return;
                }
                setState(IPlayer.prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion
                || state == IPlayer.started) {
            setState(IPlayer.started);
        }
    }

    public void pause() {
        if (state == IPlayer.started) {
            setState(IPlayer.paused);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        setState(IPlayer.stopped);
    }

    public void seekTo(long positionMs, IPlayer.SeekMode mode) {
        position = positionMs;
    }

    // Nothing is decoded, so there are no frames to draw on the surface it is given.
    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
