// Stand-in for libpag's PAGComposition (org.libpag), whose served package needs its native renderer,
// which can't load under Robolectric. The stand-in decodes no animation, so a composition has no
// known size or duration (0).
package org.libpag;

public class PAGComposition {

    public int width() {
        return 0;
    }

    public int height() {
        return 0;
    }

    /** Duration in microseconds. */
    public long duration() {
        return 0;
    }
}
