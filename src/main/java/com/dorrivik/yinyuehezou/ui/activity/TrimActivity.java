/*
 * Lets the user pick a start and end point on a video with two seek bars, then compiles just that
 * stretch into a new file. onCreate reads the path and the optional in and out points from the
 * intent extras and sizes both bars to the video's length. It also wires a CompileVideoFragment
 * into the trimCompilePage container. A confirm click builds a fresh timeline that holds only the
 * chosen span and hands it to that fragment. The fragment's compile listener returns the output
 * path as the activity result, while failure or cancel only hides the compile page.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * 视频剪裁：传入 videoFilePath、trimInPoint、trimOutPoint（微秒），选好起止后把这一段合成为新文件，
 * 以 destFilePath 返回。
 */
public class TrimActivity extends AppCompatActivity implements View.OnClickListener {
    private NvsStreamingContext mStreamingContext;
    private NvsTimeline mTimeline;
    private CompileVideoFragment mCompileVideoFragment;
    private View trimCompilePage;
    private SeekBar seekTrimIn;
    private SeekBar seekTrimOut;
    private TextView tvTrimIn;
    private TextView tvTrimOut;
    private String mVideoFilePath;
    private long mDuration;//视频时长，微秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim);
        trimCompilePage = findViewById(R.id.trimCompilePage);
        seekTrimIn = findViewById(R.id.seekTrimIn);
        seekTrimOut = findViewById(R.id.seekTrimOut);
        tvTrimIn = findViewById(R.id.tvTrimIn);
        tvTrimOut = findViewById(R.id.tvTrimOut);
        findViewById(R.id.tvTrimCancel).setOnClickListener(this);
        findViewById(R.id.tvTrimConfirm).setOnClickListener(this);

        mStreamingContext = NvsStreamingContext.getInstance();
        Bundle bundle = getIntent().getExtras();
        mVideoFilePath = bundle.getString("videoFilePath");
        // The duration comes from video stream 0 of the file, in microseconds, and sets the range
        // of both bars.
        mDuration = mStreamingContext.getAVFileInfo(mVideoFilePath).getVideoStreamDuration(0);
        long trimIn = bundle.getLong("trimInPoint", 0);
        long trimOut = bundle.getLong("trimOutPoint", 0);
        // An out point that is missing (default 0), not after the in point, or past the end falls
        // back to the whole length; e.g. in 2,000,000 with out 0 gives out = mDuration.
        if (trimOut <= trimIn || trimOut > mDuration) {
            trimOut = mDuration;
        }
        // 拖动条以毫秒为单位
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 起点不能越过终点
                if (seekTrimIn.getProgress() > seekTrimOut.getProgress()) {
                    seekBar.setProgress(seekBar == seekTrimIn ? seekTrimOut.getProgress() : seekTrimIn.getProgress());
                    return;
                }
                showTrimTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Progress is kept in milliseconds, so a 65,432,100 µs video gives a max of 65,432 on each
        // bar.
        seekTrimIn.setMax((int) (mDuration / 1000));
        seekTrimOut.setMax((int) (mDuration / 1000));
        seekTrimIn.setProgress((int) (trimIn / 1000));
        seekTrimOut.setProgress((int) (trimOut / 1000));
        // The listeners are attached only after the starting progress is set, so the starting
        // values skip the snap-back check; showTrimTime then fills the labels once.
        seekTrimIn.setOnSeekBarChangeListener(listener);
        seekTrimOut.setOnSeekBarChangeListener(listener);
        showTrimTime();

        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setStreamingContext(mStreamingContext);
        mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
            @Override
            public void compileProgress(NvsTimeline timeline, int progress) {
            }

            @Override
            public void compileFinished(NvsTimeline timeline) {
            }

            // Failure and cancel hide the compile overlay, so the bars can be used again for
            // another try.
            @Override
            public void compileFailed(NvsTimeline timeline) {
                trimCompilePage.setVisibility(View.GONE);
            }

            @Override
            public void compileCompleted(NvsTimeline timeline, boolean success) {
            }

            @Override
            public void compileVideoCancel() {
                trimCompilePage.setVisibility(View.GONE);
            }
        });
        // On a finished compile, the output path goes back to the caller as destFilePath with
        // RESULT_OK, and the activity closes.
        mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
            @Override
            public void OnCompileListener(String compilePath) {
                Intent intent = new Intent();
                intent.putExtra("destFilePath", compilePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The compile fragment lives inside trimCompilePage, which onClick makes visible when a
        // compile starts.
        getFragmentManager().beginTransaction().add(R.id.trimCompilePage, mCompileVideoFragment).commit();
    }

    private void showTrimTime() {
        // Bar values are in milliseconds, so they are multiplied back to microseconds before
        // formatting.
        tvTrimIn.setText(TimeFormatUtil.formatUsToString2(seekTrimIn.getProgress() * 1000L));
        tvTrimOut.setText(TimeFormatUtil.formatUsToString2(seekTrimOut.getProgress() * 1000L));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTrimCancel) {
            finish();
        } else if (id == R.id.tvTrimConfirm) {
            // The chosen points go back to microseconds at millisecond precision; equal bars give
            // an empty span, and the click then does nothing.
            long trimIn = seekTrimIn.getProgress() * 1000L;
            long trimOut = seekTrimOut.getProgress() * 1000L;
            if (trimOut <= trimIn) {
                return;
            }
            // 按录制页的时间线分辨率建一条只含这一段的时间线再合成
            removeTimeline();
            // The new timeline runs at 30 frames per second with 44.1 kHz stereo audio.
            NvsAudioResolution audioRes = new NvsAudioResolution();
            audioRes.sampleRate = 44100;
            audioRes.channelCount = 2;
            mTimeline = mStreamingContext.createTimeline(TimelineData.instance().getVideoResolution(), new NvsRational(30, 1), audioRes);
            // If the engine can't create the timeline, the click is ignored and the compile page
            // stays hidden.
            if (mTimeline == null) {
                return;
            }
            // The output holds a single video track with one clip, cut to trimIn through trimOut
            // of the source file.
            mTimeline.appendVideoTrack().appendClip(mVideoFilePath, trimIn, trimOut);
            mCompileVideoFragment.setTimeline(mTimeline);
            trimCompilePage.setVisibility(View.VISIBLE);
            mCompileVideoFragment.compileVideo();
        }
    }

    /**
     * Releases the engine's timeline, if there is one, and clears the field so a second call does
     * nothing; it runs before each new compile and in onDestroy.
     */
    private void removeTimeline() {
        if (mTimeline != null) {
            mStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    @Override
    protected void onDestroy() {
        removeTimeline();
        super.onDestroy();
    }
}
