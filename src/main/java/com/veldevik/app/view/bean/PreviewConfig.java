/*
 * Serializable holder of public preview settings: video path and sizes, crop flags, background
 * placement, and sub and trans centre, scale and angle.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;

public class PreviewConfig implements Serializable {
    public boolean playing = true;
    public String videoPath;
    public int videoOriginWidth;
    public int videoOriginHeight;
    public int videoWidth;
    public int videoHeight;
    public boolean needCrop = false;
    public boolean restoreCrop = false;
    public String bgPath;
    public BgRectF bgRectF = new BgRectF(0, 0, 0, 0);
    public BgPoint bgCenter = new BgPoint(0, 0);
    /**
     * Unlike the all-zero bgRectF, visibleRect starts as (0,0,1,1). subCenter and transCenter
     * start null, so readers need a null check.
     */
    public BgRectF visibleRect = new BgRectF(0, 0, 1, 1);
    public BgPoint videoCenter = new BgPoint(0, 0);
    public BgPoint subCenter = null;
    public BgPoint transCenter = null;
    public float subScale = 1;
    public float transScale = 1;
    public float subDegree = 0;
    public float transDegree = 0;
}
