// Stand-in for a Meishe SDK video effect on a clip: built-in (by name) or from an installed
// package (by id), with its float parameters. A "Transform 2D" starts unscaled.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoFx {
    public static final int FX_TYPE_BUILTIN = 0;
    public static final int FX_TYPE_PACKAGED = 1;
    public static final int VIDEOFX_TYPE_BUILTIN = FX_TYPE_BUILTIN;
    public static final int VIDEOFX_TYPE_PACKAGE = FX_TYPE_PACKAGED;

    private final int type;
    private final String name;
    private final Map<String, Double> floatVals = new HashMap<>();

    NvsVideoFx(int type, String name) {
        this.type = type;
        this.name = name;
        if (type == FX_TYPE_BUILTIN && "Transform 2D".equals(name)) {
            floatVals.put("Scale X", 1.0);
            floatVals.put("Scale Y", 1.0);
        }
    }

    public int getVideoFxType() {
        return type;
    }

    /** The built-in effect's name; null for a packaged effect. */
    public String getBuiltinVideoFxName() {
        return type == FX_TYPE_BUILTIN ? name : null;
    }

    public void setFloatVal(String param, double value) {
        floatVals.put(param, value);
    }

    public double getFloatVal(String param) {
        Double v = floatVals.get(param);
        return v == null ? 0 : v;
    }
}
