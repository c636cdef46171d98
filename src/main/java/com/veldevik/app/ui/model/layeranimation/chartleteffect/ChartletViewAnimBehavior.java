package com.veldevik.app.ui.model.layeranimation.chartleteffect;

import android.graphics.RectF;

/**
 * 贴纸渲染特效
 */
public interface ChartletViewAnimBehavior {
    /**
     * @param alpha 透明度
     */
    void animRenderAlpha(float alpha);

    /**
     * Takes a progress value, not a scale factor; how progress maps to a scale is left to the
     * implementation.
     */
    void animRenderScale(float progress);

    /**
     * @param dx 水平偏移
     * @param dy 垂直偏移
     */
    void animRenderCenterOffset(float dx, float dy);

    /**
     * @param angle 角度
     */
    void animRenderRotate(float angle, float centreX, float centreY);

    /**
     * 一个旋转缩放的动画
     *
     * @param radian  角度
     * @param ratio   比例
     */
    void animRenderRotateAndScale(float radian, float ratio, float centerX, float centerY);

    /**
     * 设置是否正在渲染动画
     */
    void animRending(boolean rending);

    /**
     * 返回动画效果执行后的rect
     */
    RectF getCurrentDrawableRect();
}
