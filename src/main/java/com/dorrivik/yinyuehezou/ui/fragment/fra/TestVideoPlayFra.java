/*
 * Plays one fixed remote video in an AliyunRenderView that draws to a SurfaceView. initView sets
 * the source and calls prepare(), and the prepared listener then seeks to the start with accurate
 * seeking. The player is stopped in onDestroyView before the views are unbound.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.videoplay.aliyun.AliyunRenderView;

public class TestVideoPlayFra extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "TestVideoPlayFra";
    Unbinder unbinder;

    /**
     * Bound by ButterKnife in onCreateView and nulled by unbind(), so it is usable only between
     * those two points.
     */
    @BindView(R.id.aliPlay)
    AliyunRenderView aliPlay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_test_video_play, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView(){


        UrlSource urlSource = new UrlSource();
        urlSource.setUri("https://media.example/2024/05/30/27D2F572125348ABAA3D7B7D19CA5CE0.mp4");
        // The surface type is set before the data source and prepare(), so rendering uses a
        // SurfaceView from the first frame.
        aliPlay.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        aliPlay.setDataSource(urlSource);
        aliPlay.prepare();

        aliPlay.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Accurate mode seeks to the exact position 0 rather than to a nearby keyframe.
                aliPlay.seekTo(0, IPlayer.SeekMode.Accurate);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the player with its view, so playback does not outlive the screen.
        aliPlay.stop();
        // Must come after stop(), because unbind() sets aliPlay to null.
        unbinder.unbind();
    }
}
