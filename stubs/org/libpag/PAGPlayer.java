// Stand-in for libpag's PAGPlayer (org.libpag), whose served package needs its native renderer,
// which can't load under Robolectric. It holds a composition and a surface and renders nothing.
package org.libpag;

public class PAGPlayer {

    private PAGComposition composition;
    private PAGSurface surface;
    private double progress;

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setSurface(PAGSurface surface) {
        this.surface = surface;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public boolean flush() {
        return surface != null;
    }

    public void release() {
        composition = null;
        surface = null;
    }
}
