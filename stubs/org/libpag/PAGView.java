// Stand-in for libpag's PAGView (org.libpag), whose served package needs its native renderer, which
// can't load under Robolectric. It keeps its composition and playback settings and draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {

    private PAGComposition composition;
    private int repeatCount = 1;
    private int scaleMode;
    private double progress;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void play() {
    }

    public void freeCache() {
    }
}
