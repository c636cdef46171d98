/*
 * Draws an underline that grows across tagged characters over a time window, layered on the
 * single-glyph drawing base class. onDraw decides whether the effect is blocked, resets the
 * running width, then calls the base onDraw. beforeDraw receives a glyph's position and
 * characters. It turns the elapsed time into a pixel length and fills the part of that length that
 * falls under each tagged glyph. The running width in calDistance is the only state carried from
 * one glyph call to the next.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * 下划线动效装饰器
 * */
public class DrawAnimatedUnderlineDecorator<T extends SentenceText> extends BaseDrawSingleWordOnce<T> {
    private float offsetX;
    private float offsetY;

    /**
     * Set on each onDraw and returned from blockDraw(). It is true when the underline data is
     * missing, its tags don't match the content length, or the start time has not been reached.
     */
    private boolean blockDraw=false;



    public DrawAnimatedUnderlineDecorator(Decotator decotator) {
        super(decotator, null);
    }
    /**
     * Total width of the tagged glyphs already handled in the current pass. It is compared with
     * the progress length to decide how much of each glyph to underline.
     */
    private float calDistance=0;
    public DrawAnimatedUnderlineDecorator(Decotator decotator, float offsetX, float offsetY) {
        super(decotator, null);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    @Override
    protected boolean beforeDraw(Canvas canvas, float x, float y, Paint p, T sentencetext, MeasureInfo info, MeasureInfo.LineMeasureInfo lineInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long playTime, boolean vertical, PointF center) {
        // Fraction of the time window that has elapsed, not clamped. Start 1000, end 3000 and
        // playTime 2000 give 0.5. Past the end time it exceeds 1, so every tagged glyph is
        // underlined in full.
        float total=(playTime -sentencetext.getAnimatedUnderline().getAnimatedUnderlineStartTime())*1f/(sentencetext.getAnimatedUnderline().getAnimatedUnderlineEndTime()-sentencetext.getAnimatedUnderline().getAnimatedUnderlineStartTime());
        // Progress as a length in pixels, scaled by the measured total draw width. With
        // totalDrawWidth 400 and total 0.5 the underline has reached 200px.
        float subTotal=total*info.totalDrawWidth;

        float textWidth = p.measureText(chars,0,chars.length);

        if(curIndex>=0&&curIndex<sentencetext.getAnimatedUnderline().getAnimatedUnderlineTags().length){
            // Tags are indexed over the whole content; the position is the running glyph index
            // plus the row index.
            int currentPosition= curIndex+lineIndex;
            if(currentPosition<sentencetext.getAnimatedUnderline().getAnimatedUnderlineTags().length){
                // Untagged glyphs are skipped and add nothing to calDistance, so the underline
                // advances only across tagged characters.
                if(sentencetext.getAnimatedUnderline().getAnimatedUnderlineTags()[currentPosition]){
                    //开始画
                    if(calDistance+textWidth>=subTotal&&calDistance<subTotal){//不足一个文字宽
                        Paint paint=new Paint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setColor(sentencetext.getAnimatedUnderline().getAnimatedUnderlineColor());
                        // The bar spans 5 to 10px below the given y, shifted by the decorator
                        // offsets.
                        canvas.drawRect(x+offsetX,y+5+offsetY,x+(subTotal-calDistance)+offsetX,y+10+offsetY,paint);
                    }else if(calDistance<subTotal){ //已经画出
                        Paint paint=new Paint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setColor(sentencetext.getAnimatedUnderline().getAnimatedUnderlineColor());
                        canvas.drawRect(x+offsetX,y+5+offsetY,x+textWidth+offsetX,y+10+offsetY,paint);
                    }
                    // Added even when progress has not reached this glyph yet, so later tagged
                    // glyphs keep their correct start distances.
                    calDistance+=textWidth;
                }
            }
        }
        return false;
    }


    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint p, T sentencetext, MeasureInfo info, MeasureInfo.LineMeasureInfo lineInfo, int baseLength, int innerIndex, int textCount, char[] chars, long playTime) {

    }

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint p, T sentencetext, MeasureInfo info, MeasureInfo.LineMeasureInfo lineInfo, int baseLength, int innerIndex, int textCount, char[] chars, long playTime) {
        return null;
    }

    @Override
    protected boolean blockDraw() {
        return blockDraw;
    }
    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF viewRect, T gestureViewText, TextStyleBean bean, MeasureInfo info, long playerTime, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVerticalText) {
        // The start-time check blocks drawing only before the window opens. After the end time,
        // drawing continues with the underline fully extended.
        if(gestureViewText.getAnimatedUnderline()==null
                ||gestureViewText.getAnimatedUnderline().getAnimatedUnderlineTags()==null
                ||(gestureViewText.getAnimatedUnderline().getAnimatedUnderlineTags().length!=gestureViewText.getContent().length()
                //只可以在时间内显示
                ||gestureViewText.getAnimatedUnderline().getAnimatedUnderlineStartTime()> playerTime)
        ){
            blockDraw=true;
        }else{
            blockDraw=false;
        }
        // Reset before the base pass so the running width starts at zero on each onDraw call
        // rather than carrying over from the previous one.
        calDistance=0;
        super.onDraw(canvas, paint, viewRect, gestureViewText, bean, info, playerTime, scale, fontScale, rotation, centerPoint, isVerticalText);
    }
}
