// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// What a font file declares. The stand-in reads no font tables, so it reports none.
package com.meicam.sdk;

public class NvsFontInfo {
    public int weight;
    public boolean isItalic;
}
