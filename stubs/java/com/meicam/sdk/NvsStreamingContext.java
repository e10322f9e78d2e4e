// Stand-in for the Meishe SDK's streaming engine (native capture, playback and compile; no camera
// or renderer here). It keeps the engine's state and sends its callbacks on the main thread:
// - capture: two virtual cameras; a recording writes a video file whose duration is the time it
//   ran, reported while recording;
// - playback: the timeline position runs with the clock from start to end, then EOF;
// - compile: writes a video file with the timeline's duration.
// Nothing is drawn. Each context (main or auxiliary) has its own state.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;
    public static final int VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE = 1;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_CUSTOM = 256;
    public static final int COMPILE_BITRATE_GRADE_HIGH = 2;

    private static final int CAPTURE_DEVICE_COUNT = 2;
    private static final long TICK_MS = 100;

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    public interface CaptureRecordingFrameReachedCallback {
        void onRecordingFirstVideoFrameReached(int captureDeviceIndex, long timestamp);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    private static NvsStreamingContext instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback recordingDurationCallback;
    private CaptureRecordingStartedCallback recordingStartedCallback;
    private CaptureRecordingFrameReachedCallback frameReachedCallback;
    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private CompileCallback compileCallback;
    private int deviceIndex;
    private String recordingPath;
    private long recordingStartMs;
    private NvsTimeline playTimeline;
    private long playStartPos, playEnd, playStartMs;
    private boolean playbackPaused;
    private int customCompileVideoHeight;

    /** Sets up the engine (no license is checked here) and returns it. */
    public static synchronized NvsStreamingContext init(Context context, String licensePath, int flags) {
        return getInstance();
    }

    public static synchronized NvsStreamingContext getInstance() {
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    public NvsStreamingContext createAuxiliaryStreamingContext(int flags) {
        return new NvsStreamingContext();
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public NvsAVFileInfo getAVFileInfo(String path) {
        return NvsAVFileInfo.of(path);
    }

    public int getStreamingEngineState() {
        return state;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (state == STREAMING_ENGINE_STATE_CAPTURERECORDING) finishRecording();
        NvsTimeline played = state == STREAMING_ENGINE_STATE_PLAYBACK ? playTimeline : null;
        boolean captured = state == STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        state = STREAMING_ENGINE_STATE_STOPPED;
        playTimeline = null;
        if (played != null && playbackCallback != null) playbackCallback.onPlaybackStopped(played);
        if (captured && captureDeviceCallback != null) captureDeviceCallback.onCaptureDeviceStopped(deviceIndex);
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        if (videoEditRes == null || videoFps == null || audioEditRes == null) return null;
        return new NvsTimeline(videoEditRes, videoFps, audioEditRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline == null) return false;
        if (timeline == playTimeline) stop();
        return true;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        return timeline != null && liveWindow != null;
    }

    // ---- capture ----

    public int getCaptureDeviceCount() {
        // This is always 2 here, whatever cameras the device has; the SDK reports the number of
        // capture devices actually present.
        return CAPTURE_DEVICE_COUNT;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return liveWindow != null;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        recordingStartedCallback = callback;
    }

    public void setCaptureRecordingFrameReachedCallback(CaptureRecordingFrameReachedCallback callback) {
        frameReachedCallback = callback;
    }

    public boolean startCapturePreview(int captureDeviceIndex, int videoResolutionGrade, int flags, NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= CAPTURE_DEVICE_COUNT) return false;
        stop();
        deviceIndex = captureDeviceIndex;
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        final int index = captureDeviceIndex;
        // The caps, resolution and preview-started callbacks all fire together on the next
        // main-loop turn, and no camera is opened. The resolution grade, flags and aspect ratio
        // are ignored. The SDK sends these callbacks as the camera comes up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDeviceCallback == null) return;
                captureDeviceCallback.onCaptureDeviceCapsReady(index);
                captureDeviceCallback.onCaptureDevicePreviewResolutionReady(index);
                captureDeviceCallback.onCaptureDevicePreviewStarted(index);
            }
        });
        return true;
    }

    public boolean startRecording(String outputFilePath) {
        // The output file is created at once with a zero duration and rewritten with the elapsed
        // time when recording ends. No frames or sound are captured, unlike the SDK, which records
        // the camera's stream.
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || outputFilePath == null
                || !NvsAVFileInfo.write(outputFilePath, 0)) {
            return false;
        }
        state = STREAMING_ENGINE_STATE_CAPTURERECORDING;
        recordingPath = outputFilePath;
        recordingStartMs = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recordingStartedCallback != null) recordingStartedCallback.onCaptureRecordingStarted(deviceIndex);
                // The first-frame callback always reports a timestamp of 0 here.
                if (frameReachedCallback != null) frameReachedCallback.onRecordingFirstVideoFrameReached(deviceIndex, 0);
                recordingTick();
            }
        });
        return true;
    }

    private void recordingTick() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) return;
        if (recordingDurationCallback != null) {
            recordingDurationCallback.onCaptureRecordingDuration(deviceIndex, (SystemClock.uptimeMillis() - recordingStartMs) * 1000);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordingTick();
            }
        }, TICK_MS);
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) return;
        handler.removeCallbacksAndMessages(null);
        finishRecording();
        state = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
    }

    private void finishRecording() {
        final boolean written = NvsAVFileInfo.write(recordingPath, (SystemClock.uptimeMillis() - recordingStartMs) * 1000);
        recordingPath = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (captureDeviceCallback == null) return;
                if (written) captureDeviceCallback.onCaptureRecordingFinished(deviceIndex);
                else captureDeviceCallback.onCaptureRecordingError(deviceIndex);
            }
        });
    }

    /** No capture effects, stickers or captions are ever added here, so these have nothing to remove. */
    public void removeAllCaptureVideoFx() {
    }

    public void removeAllCaptureAnimatedSticker() {
    }

    public void removeAllCaptureCompoundCaption() {
    }

    // ---- playback ----

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        if (timeline == null) return false;
        stop();
        playTimeline = timeline;
        playEnd = endTime < 0 ? timeline.getDuration() : Math.min(endTime, timeline.getDuration());
        playStartPos = Math.max(0, Math.min(startTime, playEnd));
        playStartMs = SystemClock.uptimeMillis();
        playbackPaused = false;
        state = STREAMING_ENGINE_STATE_PLAYBACK;
        final boolean notifyPreload = preload;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (notifyPreload && playbackCallback != null) playbackCallback.onPlaybackPreloadingCompletion(playTimeline);
                playbackTick();
            }
        });
        return true;
    }

    private void playbackTick() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || playbackPaused) return;
        NvsTimeline timeline = playTimeline;
        long position = Math.min(playEnd, playStartPos + (SystemClock.uptimeMillis() - playStartMs) * 1000);
        if (playbackCallback2 != null) playbackCallback2.onPlaybackTimelinePosition(timeline, position);
        if (position >= playEnd) {
            state = STREAMING_ENGINE_STATE_STOPPED;
            playTimeline = null;
            if (playbackCallback != null) playbackCallback.onPlaybackEOF(timeline);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackTick();
            }
        }, TICK_MS);
    }

    public boolean pausePlayback() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || playbackPaused) return false;
        handler.removeCallbacksAndMessages(null);
        playStartPos = Math.min(playEnd, playStartPos + (SystemClock.uptimeMillis() - playStartMs) * 1000);
        playbackPaused = true;
        return true;
    }

    public boolean resumePlayback() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || !playbackPaused) return false;
        playbackPaused = false;
        playStartMs = SystemClock.uptimeMillis();
        playbackTick();
        return true;
    }

    public boolean isPlaybackPaused() {
        return state == STREAMING_ENGINE_STATE_PLAYBACK && playbackPaused;
    }

    /** Shows the frame at the time given; a playback under way stops. */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null || timestamp < 0 || timestamp > timeline.getDuration()) return false;
        if (state == STREAMING_ENGINE_STATE_PLAYBACK) stop();
        return true;
    }

    // ---- compile ----

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    /**
     * The height is kept but never read, since compiled files carry only a duration whatever the
     * resolution grade. The SDK uses this height for the custom resolution grade.
     */
    public void setCustomCompileVideoHeight(int height) {
        customCompileVideoHeight = height;
    }

    public boolean compileTimeline(final NvsTimeline timeline, long startTime, long endTime, final String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null || endTime < startTime) return false;
        stop();
        state = STREAMING_ENGINE_STATE_COMPILE;
        final long duration = Math.min(endTime, timeline.getDuration()) - Math.max(0, startTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress jumps straight to 100 before the file is written, with no steps in
                // between; the SDK reports progress as the compile runs.
                if (compileCallback != null) compileCallback.onCompileProgress(timeline, 100);
                boolean written = NvsAVFileInfo.write(outputFilePath, Math.max(0, duration));
                state = STREAMING_ENGINE_STATE_STOPPED;
                if (compileCallback == null) return;
                if (written) compileCallback.onCompileFinished(timeline);
                else compileCallback.onCompileFailed(timeline);
            }
        });
        return true;
    }
}
