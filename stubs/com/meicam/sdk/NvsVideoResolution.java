// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The video size of a timeline.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
    public int bitDepth;
}
