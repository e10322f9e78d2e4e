// Stand-in for a Meishe SDK timeline: its video tracks, its watermark, and its duration, which is
// that of its longest track (microseconds).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final NvsVideoResolution videoRes;
    private final NvsRational fps;
    private final NvsAudioResolution audioRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private String watermarkPath;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.fps = fps;
        this.audioRes = audioRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public boolean removeVideoTrack(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= videoTracks.size()) return false;
        videoTracks.remove(trackIndex);
        return true;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    /**
     * Only the path is checked and kept; the size, opacity, position and margins are ignored,
     * whereas the SDK places and blends the watermark by them.
     */
    public boolean addWatermark(String watermarkFilePath, int displayWidth, int displayHeight, float opacity,
                                int position, int marginX, int marginY) {
        if (NvsAVFileInfo.of(watermarkFilePath) == null) return false;
        watermarkPath = watermarkFilePath;
        return true;
    }
}
