/*
 * Contract for a text behavior over item type T, combined with the placement, styling-switch and
 * change-flag interfaces. Items are supplied as a list through setDatas, and getCurrentSub with
 * getCurrentSubPos select the item and index that match a time within a duration. The item is
 * drawn in horizontal, vertical, double-line or multi-line form, and every draw call returns a
 * RectF. onProgress draws without an explicit item. Alignment, layout, line count and line spacing
 * are set through the setters.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.bean.template.SentenceLayout;

import java.util.List;

public interface TextTouchBehaviorNew<T> extends TextStickerViewFunction,TextBehaviorExpandFunction,TextIntentChangedFunction {


    void bindFrameShow(boolean frameShow);


    void destory();

    /**
     * All four draw methods share one parameter list: target canvas, the item to draw, anchor
     * point, scale, font scale, rotation, the current time within duration, and a valid flag. Each
     * returns a rectangle.
     */
    RectF drawDoubleLines(Canvas canvas, @NonNull T data, PointF drawPoint, float scale, float fontScale, float rotation, long currentTime, long duration, boolean valid);

    RectF drawHorizontal(Canvas canvas, @NonNull T data, PointF drawPoint, float scale, float fontScale, float rotation, long currentTime, long duration, boolean valid);

    RectF drawMultiLines(Canvas canvas, @NonNull T data, PointF drawPoint, float scale, float fontScale, float rotation, long currentTime, long duration, boolean valid);

    RectF drawVertical(Canvas canvas, @NonNull T data, PointF drawPoint, float scale, float fontScale, float rotation, long currentTime, long duration, boolean valid);

    T getCurrent();

    /**
     * Item and index are chosen by the current time.
     */
    T getCurrentSub(long currentTime, long duration);

    /**
     * Returns the index that goes with the item getCurrentSub returns for the same currentTime and
     * duration.
     */
    int getCurrentSubPos(long currentTime, long duration);

    /**
     * Implementations that measure nothing report a height of 0.
     */
    default int getMeasureHeight() {
        return 0;
    }

    /**
     * Spacing is requested per scale, so callers can pass the same scale they draw with.
     */
    float getMultiLineSpace(float scale);

    int getMultiLines();

    boolean isDoubleLines();

    boolean isMultiLines();

    boolean isVertical();


    RectF onProgress(Canvas canvas, PointF drawPoint, float scale, float fontScale, float rotation, long currentTime, long duration, boolean valid);


    void setCurrSenAlign(SentenceAlign align);

    void setCurrSenLayout(SentenceLayout layout);

    void setDatas(List<T> datas);

    void setMultiLineSpace(float space);

    void setMultiLines(int lines);
}
