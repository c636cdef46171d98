/*
 * Base proxy holding a live window and timeline passed in by subclasses, and driving playback
 * through the process-wide NvsStreamingContext instance; play replays the whole timeline from
 * zero, stop halts the engine, and each is skipped in one engine state.
 */
package com.veldevik.app.ui.model.veltatix;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public abstract class MSLiveWindowProxy {
    protected NvsLiveWindow liveWindow;
    protected NvsTimeline timeline;
    protected NvsStreamingContext streamingContext = NvsStreamingContext.getInstance();

    public MSLiveWindowProxy(NvsLiveWindow liveWindow, NvsTimeline timeline) {
        this.liveWindow = liveWindow;
        this.timeline = timeline;
    }

    /**
     * Only drops the window reference; timeline and streaming context stay set.
     */
    protected void clearWindow() {
        liveWindow = null;
    }


    public void play() {
        if (streamingContext.getStreamingEngineState() != 3) {
            streamingContext.playbackTimeline(timeline, 0L, timeline.getDuration(), 1, true, 512);
        }
    }

    public void stop() {
        if (streamingContext.getStreamingEngineState() != 5) {
            if (streamingContext != null) {
                streamingContext.stop();
            }
        }

    }

}
