// Stand-in for a Meishe SDK video track: its clips laid end to end from 0; its duration is where
// the last clip ends (microseconds).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    /** How long a picture lasts when appended without trim points, as the engine does. */
    private static final long IMAGE_DURATION = 4000000;

    private final List<NvsVideoClip> clips = new ArrayList<>();

    NvsVideoTrack() {
    }

    /** Appends the whole file; null when it can't be read. */
    public NvsVideoClip appendClip(String filePath) {
        NvsAVFileInfo info = NvsAVFileInfo.of(filePath);
        if (info == null) return null;
        long end = info.getAVFileType() == NvsAVFileInfo.AV_FILE_TYPE_IMAGE
                ? IMAGE_DURATION : info.getVideoStreamDuration(0);
        return appendClip(filePath, 0, end);
    }

    /** Appends [trimIn, trimOut) of the file; null when it can't be read or the range is reversed. */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        NvsAVFileInfo info = NvsAVFileInfo.of(filePath);
        if (info == null) return null;
        long material = info.getAVFileType() == NvsAVFileInfo.AV_FILE_TYPE_IMAGE
                ? Long.MAX_VALUE : info.getVideoStreamDuration(0);
        trimIn = Math.max(0, trimIn);
        trimOut = Math.min(material, trimOut);
        if (trimOut < trimIn) return null;
        NvsVideoClip clip = new NvsVideoClip(filePath, material, trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    public int getClipCount() {
        return clips.size();
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public boolean removeAllClips() {
        clips.clear();
        return true;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoClip clip : clips) {
            duration += clip.length();
        }
        return duration;
    }

    /**
     * Moves where the clip ends on the timeline by changing its trim-out point (a picture can last
     * any time, a video no longer than its material). Returns the out point now in force, or -1.
     */
    public long changeOutPoint(int clipIndex, long newOutPoint) {
        NvsVideoClip clip = getClipByIndex(clipIndex);
        if (clip == null) return -1;
        long inPoint = 0;
        for (int i = 0; i < clipIndex; i++) {
            inPoint += clips.get(i).length();
        }
        clip.changeTrimOutPoint(clip.getTrimIn() + (newOutPoint - inPoint), true);
        return inPoint + clip.length();
    }
}
