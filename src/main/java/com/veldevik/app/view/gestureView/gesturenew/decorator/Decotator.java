/*
 * Base of a chain of lyric drawing decorators: onDraw is an empty per-frame hook that subclasses
 * override, and setDecorator hands a decorator the next one.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * description ： *  屏幕上歌词效果画面的修饰器模式,如卡拉口效果
 */

public abstract class Decotator<T extends  SentenceText> {


    public void onDraw(Canvas canvas, Paint textPaint, RectF bounds, T sentenceText,
                          TextStyleBean styleBean, MeasureInfo measureInfo, long time, float scale
                        , float fontScale, float rotation, PointF centerPoint,boolean isVertical ){
    }

    /**
     * Abstract, so each subclass decides how it keeps the next link.
     */
    public abstract void setDecorator(Decotator<T> next);

}
