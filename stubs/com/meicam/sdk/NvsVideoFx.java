// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// An effect on a clip (raw, clip or property effect).
package com.meicam.sdk;

public class NvsVideoFx extends NvsFx {
    private final String builtinName;

    NvsVideoFx(String builtinName) {
        this.builtinName = builtinName;
    }

    /** The built-in effect's name, "" for a packaged effect. */
    public String getBuiltinVideoFxName() {
        return builtinName;
    }
}
