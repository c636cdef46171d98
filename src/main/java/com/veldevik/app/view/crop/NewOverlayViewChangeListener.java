package com.veldevik.app.view.crop;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * Implemented by the crop views. canMove accepts or refuses a scale ratio, and the other two push
 * rect changes and scaling onto the image.
 */
public interface NewOverlayViewChangeListener {

    /**
     * 矩形是否可以移动，是否可以进行缩放
     * （运算结果scale不同，判断的条件和数值不同，进而产生相应的效果）
     *
     * @param scale 缩放值
     * @return true-可以移动和缩放；false-不可以移动和缩放
     */
    boolean canMove(float scale);

    /**
     * 当矩形更新时
     *
     * @param cropRect 新的矩形大小
     */
    void onCropRectUpdated(RectF cropRect);

    /**
     * 当矩形回弹时
     *
     * @param scale  放大倍数
     * @param pivotPoint 矩形大小
     * @param cropRect 裁剪大小
     */
    void onRectRebound(float scale, Point pivotPoint, Point cropRect);
}
