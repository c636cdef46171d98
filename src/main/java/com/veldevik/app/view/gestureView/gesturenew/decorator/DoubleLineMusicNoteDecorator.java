/*
 * Animates a music note bitmap that hops across the characters of the lyric line being sung, and
 * squashes and recolours the current character. Each frame, drawCurrentOnStart allocates the
 * points table and seeds its lead-in row, beforeDraw fills one row per drawn character and works
 * out currentProgressX, drawCurrentOnEnd adds a tail row, and onDraw then has drawNote place the
 * bitmap on the chain of quadratic Bezier arcs those rows define. The steps share state only
 * through fields, so the rows are consistent only when they run in that order within one frame.
 * afterDraw repaints the current character in pressColor.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.MathUtils;
import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

public class DoubleLineMusicNoteDecorator<T extends SentenceText> extends BaseDrawDoubleLineSingleWordOnce<T> {
    private Bitmap bitmapToDraw;

    /**
     * Used as a length in several places: the tail row's x step, the extra rise of the lead-in
     * arc, the fallback arc height and the last character's extra travel.
     */
    private static final int defaultLastWidth = 100;
    /**
     * Gap between note phantoms as a fraction of the bitmap width; five gaps are left before the
     * line start.
     */
    private static final float NOTE_PHANTOM_OFFSET = 0.14f;
    private float fontDescent = 0;
    private float fontAscent = 0;
    private float noteControlYOffset = 0; //音符控制点偏移
    private float currentProgressX = 0;
    /**
     * Running x across the characters handled so far, letter spacing included, measured from
     * totalStartX.
     */
    private float totalX = 0;
    private float totalStartX = 0;
    /**
     * Rows of four values: column 0 is a character centre in running x, used to find the arc;
     * column 1 is the centre where it is drawn; column 2 is the y of its top; column 3 is the
     * arc's control y.
     */
    private float[][] points ;
    /**
     * Hold the previous character's width and progress while it was current, because the note can
     * only be placed once the next character's width is known.
     */
    private boolean isPreviewInCurrent = false;
    private float isPreviewInCurrentWidth = 0;
    private float isPreviewInCurrentPercent = 0;
    /**
     * Set in beforeDraw and read by afterDraw for the same character.
     */
    private boolean currentPress = false;
    private int pressColor;
    private Paint pressPaint ;

    /**
     * Height of the arcs above the glyph tops, recomputed in onDraw each frame.
     */
    private float baseControlYOffset = 0 ; //基础控制点偏移值

    private boolean isPhantomSwitch ;

    public DoubleLineMusicNoteDecorator(Decotator<T> next, Bitmap musicNoteBitmap,Paint textPaint, boolean isPhantomSwitch, int pressColor) {
        super(next,textPaint);
        this.pressColor = pressColor;
        this.bitmapToDraw = musicNoteBitmap;
        this.isPhantomSwitch = isPhantomSwitch;
    }
    /**
     * Spans up to 500 ms add nothing; longer ones give duration / 500 times the base, capped at
     * the base. Example: 800 ms with a base of 72 gives 115.2, capped to 72.
     */
    private float getExtraYoffset(ChildLyricText childLyricText){
        float  result =0;
        float fullDuration = 500; //假设歌词时长500
        if(childLyricText == null) return  result;
        if(childLyricText.endTime - childLyricText.startTime > fullDuration){
            result = (childLyricText.endTime - childLyricText.startTime) * 1f/ fullDuration * baseControlYOffset ;
            result = Math.max(0, Math.min(this.baseControlYOffset,result));
        }
        return  result;
    }
    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index , int charIndex ,char[] c, long time, TextStyleBean textStyleBean,float textScale, boolean isAll) {
        // Cleared first so afterDraw does not repaint a character left over from an earlier call.
        currentPress = false;
        if (points == null || c == null || c.length <= 0 || paint == null ) return;
        if(time > sentenceText.getStartTime()){
            boolean isHasNoiseLine = false; //======正常歌词应该显示的
            // Only lines of the current group count: lineMeasureInfos when currentIsOne is set,
            // lineTwoMeasureInfos otherwise.
            if(measureInfo.currentIsOne) {
                if(measureInfo.lineMeasureInfos != null && measureInfo.lineMeasureInfos.indexOf(lineMeasureInfo) != -1) {
                    isHasNoiseLine = true;
                }
            }else{
                if(measureInfo.lineTwoMeasureInfos != null && measureInfo.lineTwoMeasureInfos.indexOf(lineMeasureInfo) != -1) {
                    isHasNoiseLine = true;
                }
            }
            if(!isHasNoiseLine) return;
            float ratio = 1f;
            boolean isCurrentWord = false;
            float extraYOffset = 0 ; //多出一部分，随时间变化
            // Per-character times are used when there are some, no more than the sentence's
            // characters, and charIndex addresses one; ratio is then progress through that
            // character, and 1 outside its span.
            if(lineMeasureInfo != null && lineMeasureInfo.childLyricTexts != null && lineMeasureInfo.childLyricTexts.size() > 0 && lineMeasureInfo.childLyricTexts.size() <= sentenceText.getContent().length()
                    && charIndex >= 0 && charIndex < lineMeasureInfo.childLyricTexts.size()){
                //歌词子句
                if(time < lineMeasureInfo.childLyricTexts.get(charIndex).startTime || time > lineMeasureInfo.childLyricTexts.get(charIndex).endTime){
                    ratio = 1f;
                }else{
                    ratio = (time - lineMeasureInfo.childLyricTexts.get(charIndex).startTime )*1f/(lineMeasureInfo.childLyricTexts.get(charIndex).endTime - lineMeasureInfo.childLyricTexts.get(charIndex).startTime);
                    isCurrentWord = true;
                    extraYOffset = getExtraYoffset(lineMeasureInfo.childLyricTexts.get(charIndex));
                }

            }else{
                //sentenceText 内部逐字
                int duration = Math.max(1, (int)((sentenceText.getEndTime() - sentenceText.getStartTime()) * 1f / (points.length)));
                int currentCharIndex = (int)((time-sentenceText.getStartTime()) / duration);
                ratio =  ((time - sentenceText.getStartTime()) * 1f % (1f * duration)) / (1f * duration);
                isCurrentWord = currentCharIndex == index ;
            }

            // With the shadow paint only the squash is applied; rows and totalX advance only for
            // other paints.
            if(paint == getShadowPaint()){
                if(isCurrentWord){
                    // Height goes from half to full as ratio goes from 0 to 1, pivoting on the
                    // descent line so the glyph keeps its bottom.
                    canvas.scale(1,0.5f + ratio * 0.5f,x,y + fontDescent);
                }
            }else{
                float width = paint.measureText(c,0,c.length);
                points[index+1][0] = totalX + width/2 + totalStartX;
                points[index+1][1] = x + width/2;
                points[index+1][2] = y - fontAscent;
                //y坐标位置重置为 ascent
                points[index+1][3] = y - fontAscent - baseControlYOffset - extraYOffset;
                // Example with totalStartX 0 and no spacing: the previous character is 40 px wide
                // and starts at 100, this one is 40 px, progress 0.5, giving 100 + 20 + 0.5 * 40 =
                // 140.
                if(isPreviewInCurrent){
                    //上一个字为当前字时，按其进度推算音符位置
                    currentProgressX = totalStartX + (totalX - isPreviewInCurrentWidth - paint.getLetterSpacing()) + isPreviewInCurrentWidth / 2 + isPreviewInCurrentPercent * (isPreviewInCurrentWidth / 2 + width / 2 + paint.getLetterSpacing());
                    isPreviewInCurrent = false;
                }
                if(isCurrentWord){
                    isPreviewInCurrent = true;
                    isPreviewInCurrentWidth = width;
                    isPreviewInCurrentPercent = ratio;
                    if(isAll){
                        //当前字为最后一个字时，音符向后移动 defaultLastWidth
                        currentProgressX = totalStartX + totalX + width / 2 + defaultLastWidth * textScale * ratio;
                    }
                    canvas.scale(1,0.5f + ratio * 0.5f,x,y + fontDescent);
                    currentPress = true;
                }
                // Advanced after the row is written, so the row holds this centre and the sum
                // covers this character for the next.
                totalX += width + paint.getLetterSpacing();
            }
        }
    }

    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index, int charIndex, char[] c, long time, TextStyleBean textStyleBean, float textScale) {
        if(currentPress){
            // Created once from the first paint seen, with no shader and in pressColor, then
            // reused, so later changes to the text paint do not reach it.
            if(pressPaint == null){
                pressPaint = new Paint(paint);
                pressPaint.setShader(null);
                pressPaint.setColor(pressColor);
            }
            canvas.drawText(c,0,c.length,x,y,pressPaint);
        }
    }

    @Override
    protected void drawCurrentOnStart(Canvas canvas, float start, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, TextStyleBean textStyleBean) {
        // Row 0 is a lead-in point, rows 1 to maxCount one per character, and the last is the tail
        // set in drawCurrentOnEnd; a fresh table each frame drops the old points.
        int maxCount = measureInfo.currentWordCountInDouble;
        points = new float[maxCount + 2][4]; //(控制点，终点 开始点，圆弧中点) 一个字数

        Paint.FontMetrics fm = paint.getFontMetrics();
        fontAscent = Math.abs(fm.ascent);
        fontDescent = Math.abs(fm.descent);
        totalStartX = start; //起始x lrc_leftx
        totalX = 0;

        // Example: a 40 px wide bitmap puts the lead-in 40 * 0.14 * 5 = 28 px left of the start;
        // its control y sits defaultLastWidth higher, so the first arc rises more.
        if(BitmapUtil.isValid(bitmapToDraw)){
             //留出5个虚影的距离
             points[0][0] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
             points[0][1] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
             points[0][2] = y - fontAscent;
             points[0][3] = y - fontAscent - baseControlYOffset - defaultLastWidth;
        }else{
            //第一个位置的点，x 保持小于起始位置
            points[0][0] = totalStartX - 200;
            points[0][1] = totalStartX - 200;
            points[0][2] = y - fontAscent;
            points[0][3] = y - fontAscent - baseControlYOffset - defaultLastWidth;
        }
    }

    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, MeasureInfo.LineMeasureInfo currentFlagLineMeasureInfo, long time, TextStyleBean textStyleBean, float textScale) {
        //将最后一个点位于最后控制点一致，防止音乐符号忽然消失

        //可能两行歌词共用一个控制点
        if(points != null && points.length >= 2) {
            // Example: at text scale 1.5 the tail is 150 px right of the row before it, with both
            // y values at that row's top minus the base height, so the note keeps moving past the
            // last character.
            points[points.length - 1][0] = points[points.length - 2][0] + defaultLastWidth * textScale;
            points[points.length - 1][1] = points[points.length - 2][1] + defaultLastWidth * textScale;
            points[points.length - 1][2] = points[points.length - 2][2] - baseControlYOffset;
            points[points.length - 1][3] = points[points.length - 2][2] - baseControlYOffset;
        }
    }

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int line, int index, int charIndex, char[] c, long time, TextStyleBean textStyleBean, float textScale) {
        return null;
    }

    /**
     *音符绘制
     * @param canvas 画布
     * @param transX  控制点，和歌词Path平行
     * @param line1Points 路径上做插值
     */
    private void drawNote(Canvas canvas, float transX, float[][] line1Points) {
        if(bitmapToDraw == null) return;

        //音符画bezier 曲线
        if (transX <= 0){
            return;
        }

        PointF currentPointF = calBezirtPrePoints2(line1Points,transX);

        if(currentPointF != null) {
            // Shifts so the bitmap's bottom centre sits on the curve.
            currentPointF.x -= bitmapToDraw.getWidth() / 2f;
            currentPointF.y -= bitmapToDraw.getHeight();
            // One degree per pixel of x, wrapping every 360 px, so the note spins as it travels;
            // the pivot is half the bitmap width right of and below its top left.
            float angle = transX % 360; //旋转角度 0-360
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.postTranslate(currentPointF.x,currentPointF.y);
            rotationMatrix.postRotate(angle,currentPointF.x + bitmapToDraw.getWidth()/2f,currentPointF.y + bitmapToDraw.getWidth()/2f);
            canvas.drawBitmap(bitmapToDraw,rotationMatrix,null);

            // Each phantom steps another 0.14 of the bitmap width back along x, keeps the same
            // angle and uses alpha 130, 90, 60, 40, then 20; a copy with no curve point is
            // skipped.
            if(isPhantomSwitch){
                //在音符后方画5个逐渐变淡的虚影
                Paint bitmapPaint = new Paint();
                float AlphaPercent = 0.14f;

                float shadowTransX = transX - bitmapToDraw.getWidth() * AlphaPercent;

                Matrix shadowRotationMatrix = new Matrix();

                PointF shadow1PointF = calBezirtPrePoints2(line1Points,shadowTransX);
                if(shadow1PointF != null) {
                    shadow1PointF.x -= bitmapToDraw.getWidth() / 2f;
                    shadow1PointF.y -= bitmapToDraw.getHeight();
                    bitmapPaint.setAlpha(130); //设置透明度
                    shadowRotationMatrix.postTranslate(shadow1PointF.x,shadow1PointF.y);
                    shadowRotationMatrix.postRotate(angle,shadow1PointF.x + bitmapToDraw.getWidth()/2f,shadow1PointF.y + bitmapToDraw.getWidth()/2f);
                    canvas.drawBitmap(bitmapToDraw,shadowRotationMatrix,bitmapPaint);
                }

                //陆续减少透明度
                shadowTransX = shadowTransX - bitmapToDraw.getWidth() * AlphaPercent;

                shadowRotationMatrix.reset();
                PointF shadow2PointF = calBezirtPrePoints2(line1Points,shadowTransX);
                if(shadow2PointF != null) {
                    shadow2PointF.x -= bitmapToDraw.getWidth() / 2f;
                    shadow2PointF.y -= bitmapToDraw.getHeight();
                    bitmapPaint.setAlpha(90); //设置透明度
                    shadowRotationMatrix.postTranslate(shadow2PointF.x,shadow2PointF.y);
                    shadowRotationMatrix.postRotate(angle,shadow2PointF.x + bitmapToDraw.getWidth()/2f,shadow2PointF.y + bitmapToDraw.getWidth()/2f);
                    canvas.drawBitmap(bitmapToDraw,shadowRotationMatrix,bitmapPaint);
                }

                //陆续减少透明度
                shadowTransX = shadowTransX - bitmapToDraw.getWidth() * AlphaPercent;

                shadowRotationMatrix.reset();
                PointF shadow3PointF = calBezirtPrePoints2(line1Points,shadowTransX);
                if(shadow3PointF != null) {
                    shadow3PointF.x -= bitmapToDraw.getWidth() / 2f;
                    shadow3PointF.y -= bitmapToDraw.getHeight();
                    bitmapPaint.setAlpha(60); //设置透明度
                    shadowRotationMatrix.postTranslate(shadow3PointF.x,shadow3PointF.y);
                    shadowRotationMatrix.postRotate(angle,shadow3PointF.x + bitmapToDraw.getWidth()/2f,shadow3PointF.y + bitmapToDraw.getWidth()/2f);
                    canvas.drawBitmap(bitmapToDraw,shadowRotationMatrix,bitmapPaint);
                }
                //陆续减少透明度
                shadowTransX = shadowTransX - bitmapToDraw.getWidth() * AlphaPercent;

                shadowRotationMatrix.reset();
                PointF shadow4PointF = calBezirtPrePoints2(line1Points,shadowTransX);
                if(shadow4PointF != null) {
                    shadow4PointF.x -= bitmapToDraw.getWidth() / 2f;
                    shadow4PointF.y -= bitmapToDraw.getHeight();
                    bitmapPaint.setAlpha(40); //设置透明度
                    shadowRotationMatrix.postTranslate(shadow4PointF.x,shadow4PointF.y);
                    shadowRotationMatrix.postRotate(angle,shadow4PointF.x + bitmapToDraw.getWidth()/2f,shadow4PointF.y + bitmapToDraw.getWidth()/2f);
                    canvas.drawBitmap(bitmapToDraw,shadowRotationMatrix,bitmapPaint);
                }

                //陆续减少透明度
                shadowTransX = shadowTransX - bitmapToDraw.getWidth() * AlphaPercent;

                shadowRotationMatrix.reset();
                PointF shadow5PointF = calBezirtPrePoints2(line1Points,shadowTransX);
                if(shadow5PointF != null) {
                    shadow5PointF.x -= bitmapToDraw.getWidth() / 2f;
                    shadow5PointF.y -= bitmapToDraw.getHeight();
                    bitmapPaint.setAlpha(20); //设置透明度
                    shadowRotationMatrix.postTranslate(shadow5PointF.x,shadow5PointF.y);
                    shadowRotationMatrix.postRotate(angle,shadow5PointF.x + bitmapToDraw.getWidth()/2f,shadow5PointF.y + bitmapToDraw.getWidth()/2f);
                    canvas.drawBitmap(bitmapToDraw,shadowRotationMatrix,bitmapPaint);
                }
            }
        }
    }


    /**
     * 求取曲线上目标x对应的点
     * @param line1Points 控制点集合
     * @param x 目标x
     */
    private PointF calBezirtPrePoints2(float[][] line1Points, float x){
        // Finds the first row from row 1 whose column 0 exceeds x and builds the arc from the row
        // before it: ends at both rows' column 1 centres and column 2 tops, control at the
        // centres' midpoint and the left row's column 3. Example: x 110 between column 0 values
        // 100 and 140 gives t 0.25. Returns null when no row is past x.
        PointF leftPoint = new PointF();
        PointF rightPoint =  new PointF();
        PointF ctrlPoint =  new PointF();
        boolean flag = false;
        float leftY = 0;
        float leftX = 0;
        float leftTop = 0;
        float leftCenter = 0;
        float leftCenterLeft = 0;
        float t = 0;
        for(int i = 1; i<line1Points.length; i++){
            float cx = line1Points[i][0];
            float cy = line1Points[i][1];
            leftY = line1Points[i-1][1];
            leftX = line1Points[i-1][0];
            leftCenter = line1Points[i][2];
            // The lead-in row's top is replaced by the right row's top, so the first arc starts
            // level with the first character.
            leftTop = (i-1) > 0 ? line1Points[i-1][2] : leftCenter; // 音乐符号第一个值特殊处理
            leftCenterLeft = line1Points[i-1][3];
            if(x < cx){
                leftY = line1Points[i-1][1];
                leftX = line1Points[i-1][0];

                //封装曲线
                leftPoint.set(leftY,leftTop);
                rightPoint.set(cy,leftCenter);
                ctrlPoint.set((Math.max(cy,leftY) - Math.min(cy,leftY))/2 + Math.min(cy,leftY),leftCenterLeft);
                t = (x - leftX)/(cx - leftX);
                flag = true;
                break;
            }
        }
        if(!flag) return null;
        return MathUtils.quadBezier(t,leftPoint,ctrlPoint,rightPoint);
    }
    @Override
    public void onDraw(Canvas canvas, Paint textPaint, RectF bounds, T sentenceText, TextStyleBean styleBean, MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // Recomputed each frame before super.onDraw. It is twice the image height scaled, for
        // example 24 px at 1.5 gives 72, or defaultLastWidth * fontScale without an image.
        baseControlYOffset = bitmapToDraw != null ? 2*bitmapToDraw.getHeight() * fontScale :defaultLastWidth * fontScale;
        super.onDraw(canvas, textPaint, bounds, sentenceText, styleBean, measureInfo, time, scale, fontScale, rotation, centerPoint, isVertical);
        //画符号
        if(canvas != null && textPaint != null && bounds != null && sentenceText != null
                && styleBean != null && measureInfo != null){
            // Drawn after the base pass, so it uses this frame's points and currentProgressX and
            // lands on top of the text.
            drawNote(canvas, currentProgressX, points);
        }
    }
}
