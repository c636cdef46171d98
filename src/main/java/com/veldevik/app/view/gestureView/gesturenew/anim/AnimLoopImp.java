/*
 * Loop animation that repeats every duration, measured from start, with end ignored. The remainder
 * of the elapsed time gives the progress within each cycle. Three actions (loop 1 to 3) go out
 * during the first half of a cycle and back in the second, shaped by an accelerate-decelerate
 * curve. anim_loop_5 swings with the same curve between -45 and 45 degrees, and anim_loop_rotate
 * turns linearly.
 */
package com.veldevik.app.view.gestureView.gesturenew.anim;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.view.bean.AnimAction;

/**
 * 动效循环动画
 * 功能 ：完成动画的时长和动画的参数进行定义
 */
public class AnimLoopImp implements IAnimBehavior {
    private AnimAction action = AnimAction.def;

    public AnimLoopImp(AnimAction action) {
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

    /**
     * Accelerate-decelerate easing shared by the back-and-forth actions; the library curve is
     * cos((t + 1) * pi) / 2 + 0.5 and does not clamp inputs above 1.
     */
    private Interpolator bounceInterpolator = new AccelerateDecelerateInterpolator();

    @Override
    public boolean onViewAnimRender(ChartletViewAnimBehavior behavior, long start, long end, long curr) {


        // Duration 1500 and elapsed 2250 leave 750, so percent is 0.5. Before start, Java's
        // remainder stays negative (-300 gives -0.2), which returns false.
        float percent = (((curr - start) * 1f) % duration) / duration;
        if (percent < 0 || percent > 1) {
            return false;
        }

        switch (action) {
            case anim_loop_1:

                // The y offset rises to -200 at mid-cycle and returns; at percent 0.25 the input
                // is 0.5, the curve gives 0.5, and the offset is -100.
                if (percent < 0.5f) {
                    behavior.animRenderCenterOffset(0, bounceInterpolator.getInterpolation(percent * 2) * -200);
                } else {
                    behavior.animRenderCenterOffset(0, bounceInterpolator.getInterpolation(1 - ((percent - 0.5f) * 2)) * -200);
                }

                return true;
            case anim_loop_2:
                if (percent < 0.5f) {
                    // The input reaches 1.5 at mid-cycle, so the curve peaks and turns back:
                    // percent 0 gives 0, percent 1/3 gives scale 1, and near 0.5 it gives 0.5.
                    behavior.animRenderScale(bounceInterpolator.getInterpolation(percent * 2 * 1.5f));
                } else {
                    behavior.animRenderScale(bounceInterpolator.getInterpolation((1 - ((percent - 0.5f) * 2)) * 1.5f));
                }
                return true;
            case anim_loop_3:
                if (percent < 0.5f) {
                    // Fades in over the first half and out over the second, reaching full alpha at
                    // mid-cycle.
                    behavior.animRenderAlpha(bounceInterpolator.getInterpolation(percent * 2) * 1f);
                } else {
                    behavior.animRenderAlpha(1f - bounceInterpolator.getInterpolation(((percent - 0.5f) * 2)) * 1f);
                }

                return true;
            case anim_loop_rotate:
                // One linear full turn per cycle.
                behavior.animRenderRotate(360f * percent,0,0);
                return true;
            case anim_loop_5:
                // Both halves sweep from -45 to 45 and back, since (1 - percent) * 2 runs from 1
                // down to 0. The pivot sits above by the drawable height plus 100, or at 100 when
                // the rectangle is missing or empty.
                RectF rectF1 = behavior.getCurrentDrawableRect();
                if (percent < 0.5f) {
                    behavior.animRenderRotate((bounceInterpolator.getInterpolation(percent * 2) * 90) - 45,0,rectF1!=null&&!rectF1.isEmpty()?(rectF1.height()+100f)*-1:-100f);
                } else {
                    behavior.animRenderRotate((bounceInterpolator.getInterpolation((1 - percent) * 2) * 90) - 45,0,rectF1!=null&&!rectF1.isEmpty()?(rectF1.height()+100f)*-1:-100f);
                }
                return true;

        }

        // Actions that are not loop actions render nothing, so the factory clears the rendering
        // flag.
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
