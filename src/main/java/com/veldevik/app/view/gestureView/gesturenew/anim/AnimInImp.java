/*
 * Entry animation that maps the time since the layer starts onto progress over its duration. It
 * drives the behavior for eight actions and returns true only inside that window with a matching
 * action.
 */
package com.veldevik.app.view.gestureView.gesturenew.anim;

import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.view.bean.AnimAction;

/**
 * 动画入场的动画类型
 * 父类 ：IAnimBehavior
 * 功能 ：对入场的动画类进行基本的信息设置和获取
 */
public class AnimInImp implements IAnimBehavior {
    private AnimAction action = AnimAction.def;

    public AnimInImp(AnimAction action) {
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

        if (behavior == null) {
            return false;
        }

        // With start 0, duration 1500 and curr 750, percent is 0.5. Before start it is negative,
        // and from start + duration on it is 1 or more; both return false so the factory tries the
        // next slot.
        float percent = ((curr - start) * 1f / duration);
        if (percent < 0 || percent >= 1) {
            return false;
        }

        switch (action) {
            case zoom_out:
                behavior.animRenderScale(percent);
                return true;
            case zoom_in:
                // Scales from 1.5 down to 1: percent 0 gives 1.5, 0.5 gives 1.25.
                behavior.animRenderScale((float) (1 + (1 - percent) * 0.5));
                return true;
            case left_in:
                // The offset starts 500 away on the named side and shrinks to 0; the x or y sign
                // picks the side.
                behavior.animRenderCenterOffset((1 - percent) * 500 * -1, 0);
                return true;
            case bottom_in:
                behavior.animRenderCenterOffset(0, (1 - percent) * 500);
                return true;
            case right_in:
                behavior.animRenderCenterOffset((1 - percent) * 500, 0);
                return true;
            case top_in:
                behavior.animRenderCenterOffset(0, (1 - percent) * -500);
                return true;

            case rotate_in:
                // Two full turns (720 degrees) while the scale grows from 0 to 1.
                behavior.animRenderRotateAndScale(percent * 360 * 2, percent, 0, 0);
                return true;
            case alpha_in:
                behavior.animRenderAlpha(percent);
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
