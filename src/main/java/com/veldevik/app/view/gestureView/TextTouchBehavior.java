/*
 * Declares a time-driven text layer over a typed list of items. Callers look up the SentenceText
 * and its position for a start–end window and get it drawn as a Bitmap, horizontally or
 * vertically, with or without a scale.
 */
package com.veldevik.app.view.gestureView;

import android.graphics.Bitmap;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;

import java.util.List;

public interface TextTouchBehavior<T> {
    /**
     * 设置数据
     */
    void setDatas(List<T> datas);

    /**
     * 按时间段和缩放获取绘制的图片
     */
    Bitmap onProgress(long startTime, long endTime, float scale);

    /**
     * 按时间段获取绘制的图片
     */
    Bitmap onProgress(long startTime, long endTime);

    /**
     * 获取文本的样式
     */
    default TextStyleBean getTextStyle() {
        // Implementations that do not override this return null, so callers must handle a missing
        // style.
        return null;
    }

    /**
     * 设置文本的样式
     */
    default void setTextStyle(TextStyleBean bean) {

    }

    /**
     * The default ignores the width.
     */
    default void setDrawWidth(int width) {

    }

    /**
     * 获取测量的高度
     */
    default int getMeasureHeight() {
        // The default reports 0 until overridden.
        return 0;
    }

    /**
     * 获取当前时间的文本
     */
    SentenceText getCurrentSub(long startTime, long endTime);

    /**
     * 获取当前时间文本的位置
     */
    int getCurrentSubPos(long startTime, long endTime);

    /**
     * 纵向画字
     */
    Bitmap drawVertical(long startTime, long endTime, float scale);

    /**
     * 横向画字
     */
    Bitmap drawHorizontal(long startTime, long endTime, float scale);
}
