// Stand-in for a Meishe SDK video clip: the part [trimIn, trimOut) of a file (microseconds) placed
// on its track after the clips before it, with its volume, wrap mode and effects. A picture has no
// length of its own: it lasts as long as its trim says.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip {
    private final String filePath;
    /** Length of the material; Long.MAX_VALUE for a picture. */
    private final long materialDuration;
    private long trimIn, trimOut;
    private float leftVolume = 1, rightVolume = 1;
    private int wrapMode;
    private boolean imageMotionAnimation = true;
    private final List<NvsVideoFx> fxList = new ArrayList<>();

    NvsVideoClip(String filePath, long materialDuration, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.materialDuration = materialDuration;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    long length() {
        return trimOut - trimIn;
    }

    /** Moves the trim-in point, kept up to the trim-out point; returns the point now in force. */
    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        trimIn = Math.max(0, Math.min(newTrimInPoint, trimOut));
        return trimIn;
    }

    /** Moves the trim-out point, kept from the trim-in point and within the material. */
    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        trimOut = Math.min(materialDuration, Math.max(newTrimOutPoint, trimIn));
        return trimOut;
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        leftVolume = leftVolumeGain;
        rightVolume = rightVolumeGain;
    }

    public void setClipWrapMode(int wrapMode) {
        this.wrapMode = wrapMode;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimation = enabled;
    }

    public NvsVideoFx appendBuiltinFx(String fxName) {
        NvsVideoFx fx = new NvsVideoFx(NvsVideoFx.FX_TYPE_BUILTIN, fxName);
        fxList.add(fx);
        return fx;
    }

    /** Appends an effect from an installed package; null when no such package is installed. */
    public NvsVideoFx appendPackagedFx(String fxPackageId) {
        if (!NvsAssetPackageManager.isInstalled(fxPackageId)) return null;
        NvsVideoFx fx = new NvsVideoFx(NvsVideoFx.FX_TYPE_PACKAGED, fxPackageId);
        fxList.add(fx);
        return fx;
    }

    public int getFxCount() {
        return fxList.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fxList.size() ? fxList.get(index) : null;
    }

    public boolean removeFx(int index) {
        if (index < 0 || index >= fxList.size()) return false;
        fxList.remove(index);
        return true;
    }
}
