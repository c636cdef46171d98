/*
 * Paints a karaoke fill over each lyric character as its time passes. onDraw records the font
 * scale and passes the frame to the base class. drawCurrentOnStart turns karPaint into a stroked
 * fill with a horizontal gradient of the style's karaoke colours. afterDraw, which receives one
 * character at a time, then paints that character fully, partly behind a moving clip edge, or not
 * at all. Nothing is painted when karPaint is null or the style has no karaoke colours.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

public class DoubleLineKaraokeDecorator2<T extends SentenceText> extends BaseDrawDoubleLineSingleWordOnce<T> {

    private Paint karPaint;
    /**
     * Copy of the text paint made at construction; it stays null without a text paint, and then no
     * outline is drawn under the partial fill.
     */
    private Paint karShadowPaint;
    private Bitmap karokImg;
    /**
     * Font scale of the current frame, used for the gradient stroke width.
     */
    float textscale = 1f;

    public DoubleLineKaraokeDecorator2(Decotator<T> next, Paint textPaint, Paint karPaint2, Bitmap karokImg) {
        super(next, textPaint);
        this.karPaint = karPaint2;
        this.karokImg = karokImg;
        if(textPaint != null){
            karShadowPaint = new Paint(textPaint);
        }
    }

    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index, int charIndex, char[] c, long time, TextStyleBean textStyleBean, float textScale, boolean isAll) {
    }

    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index, int charIndex, char[] c, long time, TextStyleBean textStyleBean, float textScale) {
        if(karPaint == null) return;

        if(!(textStyleBean.isHasKaroke() && textStyleBean.getKarokColor() != null && textStyleBean.getKarokColor().length > 0)) return;

        Paint.FontMetrics fm = karPaint.getFontMetrics();
        float fontAscent = Math.abs(fm.ascent);
        float fontDescent = Math.abs(fm.descent);
        float totalWidth = paint.measureText(c, 0, c.length);
        long start = 0;
        long end = 0;

        // Per-character times are used only with exactly one child entry per character of the
        // line; otherwise the line span is split evenly. Example: a line from 1000 to 3000 ms with
        // 4 characters gives 500 ms each, so charIndex 2 spans 2000 to 2500.
        if(lineMeasureInfo.childLyricTexts == null  || lineMeasureInfo.childLyricTexts.size()!= lineMeasureInfo.lineContent.length() ){
            long averDuration  = (long)((lineMeasureInfo.endTime - lineMeasureInfo.startTime) * 1f / lineMeasureInfo.lineContent.length());
            start = lineMeasureInfo.startTime + charIndex * averDuration; //需要第几个字没有点亮状态，当前时间对应逐字下标，百分比是 逐字 当前点亮时间/总时长
            end = lineMeasureInfo.startTime + averDuration * (charIndex+1);
        }else{
            start = lineMeasureInfo.childLyricTexts.get(charIndex).startTime;
            end = lineMeasureInfo.childLyricTexts.get(charIndex).endTime;
        }

        if(time >= end ){
            //已经过去了直接画
            canvas.drawText(c, 0, c.length, x, y, karPaint);
        }else if(time >= start && time < end){
            float ratio = (end - start)*1f; //逐字 总时长
            float percent = (time-start)*1f/ratio; //需要的百分比, 当前时间 - 开始时间
            canvas.save();
            // Example: span 2000 to 2500 at time 2125 gives percent 0.25, so for a 40 px character
            // the clip edge is at x + 10.
            float tof = x + totalWidth * percent;
            float rightBottomY = y + fontDescent;
            // Clips from the ascent top to the descent bottom so only the sung left part is
            // painted; the restore below keeps later drawing unclipped.
            canvas.clipRect(x,y - fontAscent,tof,rightBottomY);
            // The outline copy takes this paint's shader and colour but the shadow paint's stroke
            // width, and is drawn first so karPaint lies on top.
            if(karShadowPaint != null && getShadowPaint() != null ){
                karShadowPaint.setShader(paint.getShader());
                karShadowPaint.setColor(paint.getColor());
                karShadowPaint.setStrokeWidth(getShadowPaint().getStrokeWidth());
                canvas.drawText(c, 0, c.length, x, y, karShadowPaint);
            }
            canvas.drawText(c, 0, c.length, x, y, karPaint);
            canvas.restore();
            if(BitmapUtil.isValid(karokImg)) {
                // Placed with its bottom right corner on the clip edge at the descent line, after
                // the restore so the image itself is not clipped.
                canvas.drawBitmap(karokImg, tof - karokImg.getWidth(), rightBottomY - karokImg.getHeight(), null);
            }
        }

    }

    @Override
    protected void drawCurrentOnStart(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, TextStyleBean textStyleBean) {
        if(karPaint == null) return;

            if (textStyleBean != null && textStyleBean.isHasKaroke() && textStyleBean.getKarokColor() != null && textStyleBean.getKarokColor().length > 0) {
                karPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Text stroke plus twice the font scale, e.g. 3 + 2 * 1.5 = 6, so the karaoke
                // glyphs come out bolder than the text.
                karPaint.setStrokeWidth(paint.getStrokeWidth() + textscale * 2);
                karPaint.setShader(new LinearGradient(x, y, x + lineMeasureInfo.lineWidth, y, textStyleBean.getKarokColor(), null, Shader.TileMode.CLAMP));
            }
    }

    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, TextStyleBean textStyleBean, float textScale) {

    }

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index, int charIndex, char[] c, long time, TextStyleBean textStyleBean, float textScale) {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas, Paint textPaint, RectF bounds, T sentenceText, TextStyleBean styleBean, MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // Stored before the base class runs so anything it calls this frame reads the current
        // scale.
        this.textscale = fontScale;
        super.onDraw(canvas, textPaint, bounds, sentenceText, styleBean, measureInfo, time, scale, fontScale, rotation, centerPoint, isVertical);
    }
}
