/*
 * Exit animation that runs in the last duration of the layer's span, from end - duration to end. A
 * layer shorter than duration gets no exit, because percent is forced to -1. The actions match the
 * entry names but run in reverse.
 */
package com.veldevik.app.view.gestureView.gesturenew.anim;

import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.view.bean.AnimAction;

/**
 * 出场动画
 */
public class AnimOutImp implements IAnimBehavior {
    private AnimAction action = AnimAction.def;

    public AnimOutImp(AnimAction action) {
        this.action = action;
    }

    @Override
    public AnimAction getAction() {
        return action;
    }

    private long duration = 1000 * 1 + 500;

    @Override
    public long getActionDuration() {
        return duration;
    }

    @Override
    public boolean onViewAnimRender(ChartletViewAnimBehavior behavior, long start, long end, long curr) {


        float percent;
        // With start 0, end 4000 and duration 1500, the window is 2500 to 4000 and curr 3250 gives
        // 0.5. With end 1000 the span is shorter than 1500, so the exit is skipped.
        if (end - start >= duration) {
            percent = ((curr - (end - duration)) * 1f / duration);
        } else {
            percent = -1;
        }

        if (percent < 0 || percent >= 1) {
            return false;
        }

        switch (action) {
            case zoom_out:
                // zoom_out grows from 1 to 2, while zoom_in below shrinks from 1 to 0.
                behavior.animRenderScale(1 + percent);
                return true;
            case zoom_in:
                behavior.animRenderScale(1 - percent);
                return true;
            case left_in:
                // Each directional action moves from 0 to 500 away, with the sign setting the side
                // it leaves toward.
                behavior.animRenderCenterOffset(percent * 500, 0);
                return true;
            case bottom_in:
                behavior.animRenderCenterOffset(0, percent * 500 * -1);
                return true;
            case right_in:
                behavior.animRenderCenterOffset(percent * -500, 0);
                return true;
            case top_in:
                behavior.animRenderCenterOffset(0, percent * -500 * -1);
                return true;
            case rotate_in:
                // Two full turns while the scale drops from 1 to 0.
                behavior.animRenderRotateAndScale(percent * 360 * 2, 1 - percent, 0, 0);
                return true;
            case alpha_in:
                behavior.animRenderAlpha(1 - percent);
                return true;

        }

        // AnimAction.def and any other unlisted action render nothing.
        return false;
    }

    @Override
    public void setAction(AnimAction action) {
        this.action = action;
    }

    @Override
    public void setActionDuration(long duration) {
        this.duration = duration;
    }
}
