/*
 * Draws a row or column of repeated indicator icons beside the text box, after calling the
 * superclass onDraw. The bitmap is decoded through IndicatorUtil at a size tied to fontScale.
 * Vertical text gets a column left of viewRect, running downward from the top of the measured text
 * height. Horizontal text gets a row above viewRect, running rightward from the left of the
 * measured text width. Nothing is drawn when count is not positive, the indicator bean is null or
 * the decoded bitmap is invalid.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.bean.IndicatorBean;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * 画指示标
 * 保存指示标文件如果还是没有新文件则不画
 * 指示标
 * */
public class DrawIndicatorDecorator<T extends SentenceText> extends AbstractDecorator<T> {
    /**绘制多个时用到*/
    private int count;
    /**
     * Describes which indicator image to decode. A null bean disables drawing.
     */
    private IndicatorBean indicatorBean;
    private float offsetX;
    private float offsetY;
    public DrawIndicatorDecorator(Decotator<T> decotator, int count, IndicatorBean indicatorBean){
        super(decotator);
        this.count=count;
        this.indicatorBean=indicatorBean;
    }

    public DrawIndicatorDecorator(Decotator<T> decotator, int count, IndicatorBean indicatorBean, float offsetX, float offsetY){
        super(decotator);
        this.count=count;
        this.indicatorBean=indicatorBean;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF viewRect,T gestureViewText,TextStyleBean bean, MeasureInfo info, long playerTime, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVerticalText) {
        super.onDraw(canvas,paint,viewRect,gestureViewText,bean,info,playerTime, scale,fontScale,rotation,centerPoint,isVerticalText);
        if(gestureViewText ==null
                ||bean==null
                ||canvas==null
                ||viewRect==null
                ||indicatorBean==null
                ||count<=0){
            return ;
        }
        if(isVerticalText){//按照文字的大小缩放*2
            // The size follows fontScale: 1.5 gives curSize 30, a 60px bitmap and a 6px gap, so
            // each copy starts 66px after the previous one.
            float curSize=fontScale*20f;
            float space=curSize*0.2f;
            IndicatorUtil indicatorUtil=IndicatorUtil.getInstance();
            // Requested at twice curSize. The same value sets the offset from viewRect and,
            // together with the gap, the step between copies.
            Bitmap bitmap=indicatorUtil.decodeIndicatorBitmap(indicatorBean,(int)(curSize*2));
            if(!BitmapUtil.isValid(bitmap)){
                return;
            }
            // The column starts one nominal icon size, 2*curSize, to the left of viewRect.left.
            float drawX=viewRect.left -(curSize *2)+offsetX;
            // The first copy lines up with the top of the measured text block, taken as half the
            // draw height above the center point.
            float drawY=centerPoint.y-(info.drawHeight/2f)+offsetY;
            for(int i=0;i<count;i++){
                // A null paint draws the bitmap with default settings.
                canvas.drawBitmap(bitmap,drawX,drawY,null);
                drawY+=curSize *2+space;
            }
        }else{
            float curSize=fontScale*20f;
            float space=curSize*0.2f;
            IndicatorUtil indicatorUtil=IndicatorUtil.getInstance();
            Bitmap bitmap=indicatorUtil.decodeIndicatorBitmap(indicatorBean,(int)(curSize*2));
            if(!BitmapUtil.isValid(bitmap)){
                return;
            }
            // Mirrors the vertical case on the other axis. With fontScale 1 the row starts 40px
            // above viewRect.top at the left of the measured text width, and copies start 44px
            // apart.
            float drawX=centerPoint.x-(info.drawWidth/2f)+offsetX;
            float drawY=viewRect.top -(curSize *2)+offsetY;

            for(int i=0;i<count;i++){
                canvas.drawBitmap(bitmap,drawX,drawY,null);
                drawX+=curSize *2+space;
            }
        }
    }


}
