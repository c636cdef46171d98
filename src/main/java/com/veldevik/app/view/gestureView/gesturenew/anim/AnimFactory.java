/*
 * Holds one animation behavior for each slot (entry, exit and loop), all created with
 * AnimAction.def and a default duration of 1500. createAnim does not build new objects once a slot
 * is filled; it retags the existing instance with the requested action. The getters and
 * setDuration read or change the instance in a slot. renderAnim asks exit, then entry, then loop
 * whether they apply at the current time; the first that renders wins, and if none does the
 * behavior's rendering flag is cleared.
 */
package com.veldevik.app.view.gestureView.gesturenew.anim;

import android.util.Log;

import com.veldevik.app.mvp.presenter.Type;
import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.view.bean.AnimAction;

/**
 * 动画工厂类
 * 创建不同类型的动画
 * 可以对动画类型的时长进行灵活设置
 * 可以获取不同类型的动画
 */
public class AnimFactory {

    /**
     * Tag for the log lines written in renderAnim, taken from AnimAction's simple name.
     */
    private static String TAG = AnimAction.class.getSimpleName();

    private IAnimBehavior animIn;
    private IAnimBehavior animOut;
    private IAnimBehavior animLoop;

    /**
     * All three slots are filled here, so the null branches in createAnim only build a new object
     * if a slot is null.
     */
    public AnimFactory() {
        animIn = new AnimInImp(AnimAction.def);
        animOut = new AnimOutImp(AnimAction.def);
        animLoop = new AnimLoopImp(AnimAction.def);
    }

    /**
     * 获取一个动作
     * @param type
     * @param action
     * @return
     */
    public IAnimBehavior createAnim(Type type, AnimAction action) {

        IAnimBehavior anim;
        if (type == Type.in) {
            if (animIn == null) {
                animIn = new AnimInImp(action);
            }
            anim = animIn;
        } else if (type == Type.out) {
            if (animOut == null) {
                animOut = new AnimOutImp(action);
            }
            anim = animOut;
        } else {
            if (animLoop == null) {
                animLoop = new AnimLoopImp(action);
            }
            anim = animLoop;
        }

        anim.setAction(action);
        return anim;
    }

    /**
     * 获取动画的类型
     * @param type
     * @return
     */
    public AnimAction getAnimAction(Type type) {
        if (type == Type.in) {
            if (animIn != null) {
                return animIn.getAction();
            }
        } else if (type == Type.out) {
            if (animOut != null) {
                return animOut.getAction();
            }
        } else if (type == Type.repeat) {
            if (animLoop != null) {
                return animLoop.getAction();
            }
        }

        return AnimAction.def;

    }

    /**
     * 获取动画的时间
     * @param type
     * @return
     */
    public long getAnimDuration(Type type) {
        if (type == Type.in) {
            if (animIn != null) {
                return animIn.getActionDuration();
            }
        } else if (type == Type.out) {
            if (animOut != null) {
                return animOut.getActionDuration();
            }
        } else if (type == Type.repeat) {
            if (animLoop != null) {
                return animLoop.getActionDuration();
            }
        }

        return 1500L;
    }

    /**
     * 动画进度显示
     * 运用时间和动画类型 动画时间显示进度
     * @param behavior
     * @param layerIn
     * @param layerOut
     * @param curr
     */
    public void renderAnim(ChartletViewAnimBehavior behavior, long layerIn, long layerOut, long curr) {
        if (behavior != null) {
            try {
                if (animOut != null && animOut.onViewAnimRender(behavior, layerIn, layerOut, curr)) {
                    Log.e(TAG, "应用出场动画:" + animOut.getAction().name() + "===>" + animOut.getActionDuration());
                } else if (animIn != null && animIn.onViewAnimRender(behavior, layerIn, layerOut, curr)) {
                    Log.e(TAG, "应用入场动画:" + animIn.getAction().name() + "===>" + animIn.getActionDuration());

                } else if (animLoop != null && animLoop.onViewAnimRender(behavior, layerIn, layerOut, curr)) {
                    Log.e(TAG, "应用循环动画:" + animLoop.getAction().name() + "===>" + animLoop.getActionDuration());
                } else {
                    // No behavior applied at this time, so the rendering flag is cleared.
                    behavior.animRending(false);
                }

            } catch (Exception e) {
                // A failure while rendering is logged and also clears the rendering flag, so the
                // layer is not left marked as animating.
                Log.e("savion", "渲染动画失败:" + e.getMessage());
                behavior.animRending(false);
            }
        }
    }

    /**
     * 设置动画时长
     * @param type
     * @param duration
     */
    public void setAnimDuration(Type type, long duration) {
        if (type == Type.in) {
            if (animIn != null) {
                animIn.setActionDuration(duration);
            }
        } else if (type == Type.out) {
            if (animOut != null) {
                animOut.setActionDuration(duration);
            }
        } else if (type == Type.repeat) {
            if (animLoop != null) {
                animLoop.setActionDuration(duration);
            }
        }
    }


}
