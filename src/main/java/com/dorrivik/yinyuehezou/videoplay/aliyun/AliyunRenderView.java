/*
 * Wraps one AliPlayer, created from the application context when the view is constructed, inside a
 * FrameLayout. Until setSurfaceType is called there is no child view and so no surface for the
 * player to draw on. Each call replaces the child and registers callbacks that attach the new
 * surface to the player when it is created, tell the player about size changes, and detach it when
 * it is destroyed. The other methods pass straight through to that one player.
 */
package com.dorrivik.yinyuehezou.videoplay.aliyun;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * A video view backed by one AliPlayer: it holds the surface the player draws on (a SurfaceView
 * or a TextureView, chosen with setSurfaceType) and passes playback calls and listeners on to the
 * player.
 */
public class AliyunRenderView extends FrameLayout {

    public enum SurfaceType {
        SURFACE_VIEW, TEXTURE_VIEW
    }

    /**
     * Created once per view and never replaced. getAliPlayer exposes this same instance, so
     * settings made on it directly and through this view act on one player.
     */
    private final AliPlayer mAliPlayer;
    private View mRenderView;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the application context, so the player gets no reference to the hosting
        // Activity through this argument.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    public AliPlayer getAliPlayer() {
        return mAliPlayer;
    }

    /**
     * Can be called again to switch the surface kind. The old child is removed first so only one
     * render view stays in the layout; detaching it destroys its surface, which fires that view's
     * destroy callback.
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        mRenderView = surfaceType == SurfaceType.TEXTURE_VIEW ? new TextureView(getContext()) : new SurfaceView(getContext());
        if (mRenderView instanceof TextureView) {
            ((TextureView) mRenderView).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                // Kept so that the Surface made from the texture can be released when the texture
                // goes away.
                private Surface mSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // A TextureView supplies a SurfaceTexture, which is wrapped in a Surface for
                    // setSurface. The SurfaceView path hands over its holder through setDisplay
                    // instead.
                    mSurface = new Surface(surfaceTexture);
                    mAliPlayer.setSurface(mSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    mAliPlayer.setSurface(null);
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself, after
                    // the player has been detached and the wrapping Surface released.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
        } else {
            ((SurfaceView) mRenderView).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The holder is given to the player only while its surface exists;
                    // surfaceDestroyed takes it back with setDisplay(null).
                    mAliPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mAliPlayer.setDisplay(null);
                }
            });
        }
        // Fills the whole frame. The callbacks are registered before the view is added, so they
        // are in place when its surface is first created.
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Pass-throughs like this act on the player whether or not a surface has been attached yet.
     */
    public void setDataSource(UrlSource urlSource) {
        mAliPlayer.setDataSource(urlSource);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
    }

    public void prepare() {
        mAliPlayer.prepare();
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        mAliPlayer.seekTo(position, seekMode);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mAliPlayer.setOnPreparedListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mAliPlayer.setOnErrorListener(listener);
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        mAliPlayer.setOnLoadingStatusListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mAliPlayer.setOnStateChangedListener(listener);
    }
}
