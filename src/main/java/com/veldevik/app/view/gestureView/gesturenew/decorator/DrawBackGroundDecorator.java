/*
 * Paints a background rectangle over the text's view bounds, shifted by fixed offsets, after
 * calling the superclass onDraw. The text's style bean controls every choice: whether a background
 * is drawn at all, a diagonal gradient or a solid color, and square or rounded corners.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

public class DrawBackGroundDecorator<T extends SentenceText> extends AbstractDecorator<T>{
    /**
     * Must be non-null for anything to be drawn. The single-argument constructor leaves it null,
     * so a decorator built that way never draws a background.
     */
    Paint bgPaint ;
    private float offsetX;
    private float offsetY;

    public DrawBackGroundDecorator(Decotator<T> decotator) {
        super(decotator);
    }

    public DrawBackGroundDecorator(Decotator<T> decotator,Paint bgPaint){
        super(decotator);
        this.bgPaint=bgPaint;
    }

   public DrawBackGroundDecorator(Decotator<T> decotator,Paint bgPaint, float offsetX, float offsetY){
        super(decotator);
        this.bgPaint=bgPaint;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint,RectF viewRect,T gestureViewText,TextStyleBean bean, MeasureInfo info,long playerTime, float scale, float fontScale,float rotation,PointF centerPoint,boolean isVerticalText) {
        super.onDraw(canvas,paint,viewRect,gestureViewText,bean,info,playerTime, scale,fontScale,rotation,centerPoint,isVerticalText);
        // Stops when the style turns the background off. A missing style bean or any null argument
        // also skips the drawing.
        if(canvas==null|| viewRect==null||gestureViewText==null||bean==null||bgPaint==null||gestureViewText.getTextStyleBean()==null||!gestureViewText.getTextStyleBean().isHasBg()){
            return;
        }
        Paint paint2=new Paint();
        // A gradient needs at least two colors. A single entry or none falls back to the solid
        // colorBg.
        if(gestureViewText.getTextStyleBean().getGradientBg()!=null&&gestureViewText.getTextStyleBean().getGradientBg().length>1){
            // The gradient runs along the diagonal from top-left to bottom-right of the unshifted
            // viewRect. Colors are evenly spaced because positions are null, and CLAMP holds the
            // end colors beyond that line.
            paint2.setShader(new LinearGradient(viewRect.left,viewRect.top,viewRect.right,viewRect.bottom,gestureViewText.getTextStyleBean().getGradientBg(),null, Shader.TileMode.CLAMP));
            paint2.setStyle(Paint.Style.FILL);
        }else{
            paint2.setColor(gestureViewText.getTextStyleBean().getColorBg());
            paint2.setShader(null);
        }
        // A zero radius removes any shadow layer from this paint.
        paint2.setShadowLayer(0,0,0,Color.BLACK);
        // 设置圆角半径
        if(gestureViewText.getTextStyleBean().getBgRadius()>0){
            // The same radius is used for x and y, so each corner is a circular arc.
            canvas.drawRoundRect(viewRect.left+offsetX, viewRect.top+offsetY,viewRect.right+offsetX, viewRect.bottom+offsetY, gestureViewText.getTextStyleBean().getBgRadius(), gestureViewText.getTextStyleBean().getBgRadius(), paint2);
        }else{
            // 画图
            canvas.drawRect(viewRect.left+offsetX, viewRect.top+offsetY,viewRect.right+offsetX, viewRect.bottom+offsetY,  paint2);
        }
    }
}
