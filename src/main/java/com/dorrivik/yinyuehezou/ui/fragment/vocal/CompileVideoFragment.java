/*
 * Compiles a timeline into a video file, shows the percentage, and lets the user cancel. Callers
 * set the streaming context and timeline, and optionally the path and listeners, before calling
 * compileVideo; without the context or timeline it does nothing. The fragment registers itself as
 * the compile callback, so progress, finish and failure update the bar and are forwarded to
 * OnCompileVideoListener. OnCompileListener gets only the output path on success. isCanceled, set
 * by the cancel button, silences finish and failure reports after a stop.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;

/**
 * 合成页：把时间线合成为视频文件，显示进度，可取消。合成好的文件路径交给 OnCompileListener。
 */
public class CompileVideoFragment extends Fragment implements NvsStreamingContext.CompileCallback {
    private NvsStreamingContext mStreamingContext;
    private NvsTimeline mTimeline;
    private String mPath;//指定的输出路径，没有时每次合成到新的录制文件
    /**
     * Fixed when each compile starts; cancel deletes this file and success hands it to
     * OnCompileListener.
     */
    private String mCompilingPath;
    /**
     * Set by cancel and reset by each compileVideo, so the fragment can compile again after a
     * cancel.
     */
    private boolean isCanceled = false;
    private OnCompileVideoListener mCompileVideoListener;
    private OnCompileListener mCompileListener;
    private ProgressBar compileProgressBar;
    private TextView tvCompileProgress;

    /**
     * On success compileFinished comes before compileCompleted(true); on failure compileFailed
     * comes before compileCompleted(false). None of these is sent after a cancel.
     */
    public interface OnCompileVideoListener {
        void compileProgress(NvsTimeline timeline, int progress);

        void compileFinished(NvsTimeline timeline);

        void compileFailed(NvsTimeline timeline);

        void compileCompleted(NvsTimeline timeline, boolean success);

        void compileVideoCancel();
    }

    public interface OnCompileListener {
        void OnCompileListener(String compilePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compile_video, container, false);
        compileProgressBar = view.findViewById(R.id.compileProgressBar);
        tvCompileProgress = view.findViewById(R.id.tvCompileProgress);
        view.findViewById(R.id.tvCompileCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCompile();
            }
        });
        return view;
    }

    public void setTimeline(NvsTimeline timeline) {
        mTimeline = timeline;
    }

    public void setStreamingContext(NvsStreamingContext streamingContext) {
        mStreamingContext = streamingContext;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setCompileVideoListener(OnCompileVideoListener listener) {
        mCompileVideoListener = listener;
    }

    public void setCompileListener(OnCompileListener listener) {
        mCompileListener = listener;
    }

    /**
     * 按 ParameterSettingValues 的合成高度合成整条时间线。
     */
    public void compileVideo() {
        if (mStreamingContext == null || mTimeline == null) {
            return;
        }
        // Without setPath, each compile writes to a path from PathUtils; a null path is reported
        // as a failure below.
        mCompilingPath = mPath != null ? mPath : PathUtils.getRecordVideoPath();
        isCanceled = false;
        showProgress(0);
        // Registered before compileTimeline, so this compile's callbacks reach this fragment.
        mStreamingContext.setCompileCallback(this);
        mStreamingContext.setCustomCompileVideoHeight(ParameterSettingValues.instance().getCompileVideoRes());
        // Compiles from 0 to the timeline's full duration at the custom height set above and a
        // high bitrate. A null path or a false return goes straight to onCompileFailed.
        if (mCompilingPath == null || !mStreamingContext.compileTimeline(mTimeline, 0, mTimeline.getDuration(), mCompilingPath,
                NvsStreamingContext.COMPILE_VIDEO_RESOLUTION_GRADE_CUSTOM, NvsStreamingContext.COMPILE_BITRATE_GRADE_HIGH, 0)) {
            onCompileFailed(mTimeline);
        }
    }

    private void cancelCompile() {
        isCanceled = true;
        if (mStreamingContext != null) {
            // The compile is stopped before its partial output file is deleted.
            mStreamingContext.stop();
        }
        if (mCompilingPath != null) {
            new File(mCompilingPath).delete();
        }
        if (mCompileVideoListener != null) {
            mCompileVideoListener.compileVideoCancel();
        }
    }

    private void showProgress(int progress) {
        // The views are null until onCreateView runs, so progress before then is dropped. Both
        // views are assigned together, so checking one is enough.
        if (compileProgressBar != null) {
            compileProgressBar.setProgress(progress);
            tvCompileProgress.setText(progress + "%");
        }
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        showProgress(progress);
        if (mCompileVideoListener != null) {
            mCompileVideoListener.compileProgress(timeline, progress);
        }
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        // After a cancel, the finish or failure report from the stopped compile is ignored.
        if (isCanceled) {
            return;
        }
        if (mCompileVideoListener != null) {
            mCompileVideoListener.compileFinished(timeline);
            mCompileVideoListener.compileCompleted(timeline, true);
        }
        if (mCompileListener != null) {
            mCompileListener.OnCompileListener(mCompilingPath);
        }
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        if (isCanceled) {
            return;
        }
        if (mCompileVideoListener != null) {
            mCompileVideoListener.compileFailed(timeline);
            mCompileVideoListener.compileCompleted(timeline, false);
        }
    }
}
