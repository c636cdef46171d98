/*
 * Contract shared by the entry, exit and loop animations: an action and a duration that can be
 * changed, and a render call that returns true only when it applied something at curr.
 */
package com.veldevik.app.view.gestureView.gesturenew.anim;

import com.veldevik.app.ui.model.layeranimation.chartleteffect.ChartletViewAnimBehavior;
import com.veldevik.app.view.bean.AnimAction;

/**
 * 动画类型的行为特征
 * 功能 ：获取动画的类型和对动画的时间进行设置
 * 实现动画行为的接口
 */
public interface IAnimBehavior {

    AnimAction getAction();

    long getActionDuration();

    /**
     * layerIn and layerOut are the layer's start and end times; each implementation decides which
     * of them defines its window.
     */
    boolean onViewAnimRender(ChartletViewAnimBehavior behavior, long layerIn, long layerOut, long curr);

    void setAction(AnimAction action);

    void setActionDuration(long duration);
}
