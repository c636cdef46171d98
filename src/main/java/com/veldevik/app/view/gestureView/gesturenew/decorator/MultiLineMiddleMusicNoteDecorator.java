/*
 * Highlights the letter being sung in the current lyric sentence and moves a music-note bitmap
 * along a chain of curves over the sentence's letters, optionally trailed by five fading copies.
 * drawSentenceCurrentStart sizes the points table. drawCurrentOnStart resets the x accumulators
 * and writes the lead-in row. beforeDraw writes one row per letter and works out currentProgressX,
 * and drawCurrentOnEnd writes the tail row. onDraw sets baseControlYOffset, runs the base drawing,
 * then drawNote turns currentProgressX into a curve position through calBezirtPrePoints2. These
 * fields are shared across hooks and frames, so currentProgressX keeps its last value while no
 * letter is current.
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

/**
 * 中间音符
 */
public class MultiLineMiddleMusicNoteDecorator<T extends SentenceText>
        extends BaseDrawMultiLineMiddleSingleWordOnce<T> {

    /**
     * The note image. When it is null, drawNote draws nothing and baseControlYOffset falls back to
     * 100 * fontScale.
     */
    private Bitmap bitmapToDraw;
    /**
     * Solid colour for the overlay that afterDraw draws on the current letter; it is applied once,
     * when pressPaint is first created.
     */
    private int pressColor;

    public MultiLineMiddleMusicNoteDecorator(Decotator<T> decotator,
                                             Bitmap bitmap, Paint mPaint,boolean isPhantomSwitch, int pressColor) {
        super(decotator, mPaint);
        this.bitmapToDraw = bitmap;
        this.pressColor = pressColor;
        this.isPhantomSwitch=isPhantomSwitch;
    }

    /**
     * Absolute descent and ascent of the paint passed to drawCurrentOnStart; the ascent lifts
     * every curve row to the top of the text, and the descent line is the pivot for the current
     * letter's vertical squash.
     */
    private float fontDescent = 0f;
    private float fontAscent = 0f;


    /**
     * Position on the progress axis (column 0 of points) where the note is placed; beforeDraw
     * writes it and onDraw reads it, and nothing resets it, so it holds its last value between
     * frames.
     */
    private float currentProgressX = 0f;
    private float totalX = 0f;  //当前的横坐标
    private float totalStartX = 0f;//起始横坐标
    private float[][] points;//每个字对应的点：进度横坐标、绘制横坐标、纵坐标、控制点纵坐标

    private boolean isPhantomSwitch;//是否展示音符虚像
    private boolean currentPress;//当前字母是否是经过的
    private Paint pressPaint;

    //上一个字是否为当前字，用于在下一个字处计算音符位置
    private boolean isPreviewInCurrent = false;
    /**
     * Width of the letter that was current on the previous beforeDraw pass; it is used together
     * with isPreviewInCurrentPercent once the next letter is reached.
     */
    private float isPreviewInCurrentWidth = 0;
    private float isPreviewInCurrentPercent = 0;//预览位置占比
    //初始控制点的y轴偏移量
    private float baseControlYOffset = 0;

    /**
     * Decides whether this letter is the one being sung and how far through it playback is (0 to
     * 1), and squashes the canvas for it. On the non-shadow pass it also writes the letter's curve
     * row and advances totalX.
     */
    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint mPaint,
                              T textContent, MeasureInfo measureInfo,
                              MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                              MeasureInfo.LineMeasureInfo lineMeasureInfo,
                              int lineIndex, int letterIndex,
                              int relateIndex, char[] letter,
                              long mCurrentTime,
                              float textSize, float textStrokeWidth, TextStyleBean textStyleBean, boolean isSentencePass) {

        // Cleared first, so that any early return below leaves afterDraw with no overlay for this
        // letter.
        currentPress = false;
        // Nothing is done before the sentence starts, without a points table, or for any sentence
        // other than measureInfo.currentSentenceInfo, so only the current sentence feeds the note.
        if (points == null
                || mCurrentTime <= textContent.getStartTime()
                || letter == null
                || letter.length <= 0
                || mPaint == null
                || sentenceMeasureInfo == null
                || measureInfo.currentSentenceInfo != sentenceMeasureInfo) {
            return;
        }
        //--------------------判断逻辑-------------------
        float currentProgress = 1f;
        int letterCurrentIndex = letterIndex;//当前应该经过的字母索引
        float yOffset = 0;
        // Per-character timing is used only when the child list is non-empty, no longer than the
        // sentence text, and relateIndex lies inside it; otherwise the sentence time is split
        // evenly.
        if (lineMeasureInfo != null
                && lineMeasureInfo.childLyricTexts != null
                && lineMeasureInfo.childLyricTexts.size() > 0
                && lineMeasureInfo.childLyricTexts.size() <= textContent.getContent().length()
                && relateIndex >= 0 && relateIndex < lineMeasureInfo.childLyricTexts.size()) {
            //具有逐字中间值，走逐字的计算流程
            letterCurrentIndex = -1;
            // A letter outside its own child window keeps index -1 and is never treated as
            // current. Inside the window, progress is the elapsed fraction: start 1000, end 1400
            // and now 1100 give 0.25.
            if (mCurrentTime >= lineMeasureInfo.childLyricTexts.get(relateIndex).startTime
                    && mCurrentTime <= lineMeasureInfo.childLyricTexts.get(relateIndex).endTime) {
                letterCurrentIndex = letterIndex;
                currentProgress = (mCurrentTime - lineMeasureInfo.childLyricTexts.get(relateIndex).startTime) * 1f
                        / (lineMeasureInfo.childLyricTexts.get(relateIndex).endTime - lineMeasureInfo.childLyricTexts.get(relateIndex).startTime);
                yOffset=getExtraYoffset(lineMeasureInfo.childLyricTexts.get(relateIndex));
            }
        } else {
            // perTime is at least 1 ms, so the division and modulo below never divide by zero.
            // Example: a sentence from 0 to 3000 ms with wordCount 6 gives perTime 500. At 1250 ms
            // the current index is 2, and progress is 250 / 500 = 0.5.
            int perTime = Math.max(1, (int) ((textContent.getEndTime() - textContent.getStartTime()) * 1f
                    / sentenceMeasureInfo.wordCount));
            letterCurrentIndex = (int) ((mCurrentTime - textContent.getStartTime()) / perTime);
            currentProgress = ((mCurrentTime - textContent.getStartTime()) * 1f) % perTime / perTime;
        }

        boolean isCurrentLetterIndex = letterCurrentIndex == letterIndex;

        //添加描边当前处理
        if (mPaint == getShadowPaint()) {
            // The shadow pass only squashes the letter, so the row write and the totalX advance
            // happen once per letter, not once per pass.
            if (isCurrentLetterIndex) {//当前的字
                // The vertical scale grows from 0.5 at progress 0 to 1.0 at progress 1, pivoting
                // on the descent line; progress 0.4 gives 0.7.
                canvas.scale(1, currentProgress * 0.5f + 0.5f, x, y + fontDescent);
            }
        } else {
            //-------------每个字处理-----------------------

            float textWidth = mPaint.measureText(letter, 0, letter.length);
            //更新预览效果
            points[letterIndex + 1][0] = totalX + textWidth / 2 + totalStartX;
            // Column 1 is the centre measured from this letter's own x, while column 0 is
            // accumulated from totalStartX. calBezirtPrePoints2 uses column 0 to pick the segment
            // and column 1 as the drawn x.
            points[letterIndex + 1][1] = textWidth / 2 + x;
            points[letterIndex + 1][2] = y - fontAscent;
            // Example: y 200, ascent 30, baseControlYOffset 60 and yOffset 60 put the control
            // height at 50.
            points[letterIndex + 1][3] = y - fontAscent - baseControlYOffset - yOffset;


            // The previous letter was current, and only now is this letter's width known. totalX
            // already includes the previous letter, so subtracting its width and the spacing
            // returns to its left edge. The note then moves from that letter's centre toward this
            // one: widths 40 and 30, spacing 0 and percent 0.5 put it 17.5 past the previous
            // centre.
            if (isPreviewInCurrent) {
                float startX = totalStartX + (totalX - isPreviewInCurrentWidth - mPaint.getLetterSpacing());
                currentProgressX = startX
                        + isPreviewInCurrentWidth * 0.5f
                        + isPreviewInCurrentPercent * (isPreviewInCurrentWidth * 0.5f
                        + textWidth * 0.5f + mPaint.getLetterSpacing());
                // Cleared so the position is derived from the previous letter only once.
                isPreviewInCurrent = false;
            }

            // Marks the letter for the afterDraw overlay and stores its width and progress, so the
            // next letter can place the note between the two centres.
            if (isCurrentLetterIndex) {//当前的字
                canvas.scale(1, currentProgress * 0.5f + 0.5f, x, y + fontDescent);
                currentPress = true;
                isPreviewInCurrent = true;
                isPreviewInCurrentWidth = textWidth;
                isPreviewInCurrentPercent = currentProgress;
                // With isSentencePass set, the note moves on from this letter's centre by progress
                // × textStrokeWidth × 100. That is the same distance drawCurrentOnEnd adds for the
                // tail row, so the position does not depend on a following letter.
                if (isSentencePass)
                    currentProgressX = totalStartX + totalX + textWidth * 0.5f + currentProgress * textStrokeWidth * 100;
            }

            totalX += (textWidth + mPaint.getLetterSpacing());
        }

    }

    /**
     * Redraws the letter that beforeDraw marked as current, in pressColor.
     */
    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint mPaint,
                             T textContent, MeasureInfo measureInfo,
                             MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                             MeasureInfo.LineMeasureInfo lineMeasureInfo,
                             int lineIndex, int letterIndex,
                             int relateIndex, char[] letter,
                             long mCurrentTime,
                             float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        //--------------------画经过的字-------------------------------
        if (currentPress) {
            // Built once from the first paint seen here, with its shader removed so pressColor
            // shows as a solid fill; later calls reuse this copy.
            if (pressPaint == null) {
                pressPaint = new Paint(mPaint);
                pressPaint.setShader(null);
                pressPaint.setColor(pressColor);
            }
            canvas.drawText(letter, 0, letter.length, x, y, pressPaint);
        }

    }

    /**
     * One row for the lead-in, one per word and one for the tail, so wordCount 5 gives 7 rows. A
     * null measure leaves the previous table in place.
     */
    @Override
    protected void drawSentenceCurrentStart(Canvas canvas, float x, float y, Paint mPaint,
                                            T textContent, MeasureInfo measureInfo,
                                            MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                                            List<MeasureInfo.LineMeasureInfo> allChildBoundary,
                                            long mCurrentTime,
                                            float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        if (sentenceMeasureInfo != null) {
            points = new float[sentenceMeasureInfo.wordCount + 2][4];
        }
    }

    @Override
    protected void drawSentenceCurrentEnd(Canvas canvas, float x, float y, Paint mPaint,
                                          T textContent, MeasureInfo measureInfo,
                                          MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                                          List<MeasureInfo.LineMeasureInfo> allChildBoundary,
                                          long mCurrentTime,
                                          float textSize, float textStrokeWidth,
                                          TextStyleBean textStyleBean) {

    }

    /**
     * Reads the font metrics, resets totalStartX to this x and totalX to 0, then writes lead-in
     * row 0 with equal values in both x columns.
     */
    @Override
    protected void drawCurrentOnStart(Canvas canvas, float x, float y, Paint mPaint,
                                      T textContent, MeasureInfo measureInfo,
                                      List<MeasureInfo.LineMeasureInfo> allLineMeasureInfo,
                                      MeasureInfo.LineMeasureInfo currentLineMeasureInfo,
                                      long mCurrentTime,
                                      float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        fontAscent = Math.abs(fontMetrics.ascent);
        fontDescent = Math.abs(fontMetrics.descent);

        this.totalStartX = x;
        this.totalX = 0f;
        if (points != null) {
            // The lead-in point sits 0.7 bitmap widths (5 × 0.14) left of the line start when
            // BitmapUtil.isValid accepts the bitmap, e.g. 70 px for a 100 px bitmap. Otherwise it sits
            // 200 px left.
            if (BitmapUtil.isValid(bitmapToDraw)) {
                // The 5 × 0.14 factor equals how far drawNote's fifth trailing copy lags behind
                // the note.
                points[0][0] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
                points[0][1] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
                points[0][2] = y - fontAscent;
                // The first segment takes its control height from this row, so it rises 100 above
                // a letter row whose yOffset is 0.
                points[0][3] = y - fontAscent - baseControlYOffset - 100;
            } else {
                points[0][0] = totalStartX - 200;
                points[0][1] = totalStartX - 200;
                points[0][2] = y - fontAscent;
                points[0][3] = y - fontAscent - baseControlYOffset - 100;
            }
        }

    }

    /**
     * The tail row's x columns extend the last row by textStrokeWidth × 100, so 0.5 gives 50. Its
     * y and control columns both take that row's text top raised by baseControlYOffset, and the y
     * is the end height of the final segment.
     */
    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint mPaint,
                                    T textContent, MeasureInfo measureInfo,
                                    List<MeasureInfo.LineMeasureInfo> allLineMeasureInfo,
                                    MeasureInfo.LineMeasureInfo lastLineMeasureInfo,
                                    long mCurrentTime,
                                    float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        if (points != null && points.length >= 2) {
            points[points.length - 1][0] = points[points.length - 2][0] + textStrokeWidth * 100;
            points[points.length - 1][1] = points[points.length - 2][1] + textStrokeWidth * 100;
            //最后一点 应该用每个曲线的穿过点
            points[points.length - 1][2] = points[points.length - 2][2] - baseControlYOffset;
            points[points.length - 1][3] = points[points.length - 2][2] - baseControlYOffset;
        }
    }


    /**
     * Fraction of the bitmap width between the note and each trailing copy; a 50 px bitmap gives 7
     * px steps.
     */
    private static final float NOTE_PHANTOM_OFFSET = 0.14F;

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint mPaint,
                               T textContent, MeasureInfo measureInfo,
                               MeasureInfo.LineMeasureInfo lineMeasureInfo,
                               int lineIndex, int letterIndex,
                               int relateIndex,
                               char[] letter, long mCurrentTime,
                               float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas, Paint mPaint, RectF holdRect, T textContent,
                       TextStyleBean textStyleBean,
                       MeasureInfo measureInfo, long mCurrentTime, float scale,
                       float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // This is set before super.onDraw so the hooks that read it see this frame's value.
        // Example: a 20 px bitmap at fontScale 1.5 gives 60.
        baseControlYOffset = bitmapToDraw != null ? bitmapToDraw.getHeight() * 2f * fontScale : 100 * fontScale;

        super.onDraw(canvas, mPaint, holdRect, textContent, textStyleBean, measureInfo,
                mCurrentTime, scale, fontScale, rotation, centerPoint, isVertical);
        // The argument check comes after super.onDraw, so the base drawing still runs when the
        // note is skipped.
        if (canvas == null || mPaint == null
                || holdRect == null
                || textContent == null
                || textStyleBean == null
                || measureInfo == null)
            return;
        drawNote(canvas, currentProgressX, points);
    }

    //按进度找到所在的曲线段，求该段二次贝塞尔曲线上的点
    private PointF calBezirtPrePoints2(float[][] points, float howLong) {
        boolean isGetor = false;
        float t = 0;
        PointF p0 = new PointF();
        PointF p1 = new PointF();
        PointF p2 = new PointF();
        // Picks the first row whose column 0 exceeds howLong and uses the segment from the row
        // before it. If no row does, isGetor stays false and null is returned, so no note is drawn
        // past the tail row.
        for (int i = 1; i < points.length; i++) {
            float x = points[i][0];
            float y = points[i][1];
            float px = points[i - 1][0];
            float py = points[i - 1][1];
            float cpx = points[i][2];
            // For the first segment the start height comes from row 1 rather than from the lead-in
            // row.
            float elsecpx = i - 1 > 0 ? points[i - 1][2] : cpx;
            float cpy = points[i - 1][3];
            if (howLong < x) {
                float startX = py;
                float endX = y;
                // t is howLong's fraction between the two rows' column 0 values: px 100, x 140 and
                // howLong 110 give 0.25. It is negative when howLong lies before row 0.
                t = (howLong - px) / (x - px);
                // The control x is the midpoint of the two drawn x values, and its height comes
                // from the segment's start row.
                float controlX = Math.min(startX, endX) + Math.abs(startX - endX) / 2;
                float controlY = cpy;
                p0.set(startX, elsecpx);
                p1.set(endX, cpx);
                p2.set(controlX, controlY);
                isGetor = true;
                break;
            }
        }

        PointF targetPoint=null;

        if (isGetor) {
            // Passes t, the start p0, the control p2 and the end p1 to MathUtils.quadBezier.
            targetPoint = MathUtils.quadBezier(t, p0, p2, p1);
        }
        return targetPoint;
    }

    //------------------绘制音符-------------------------------
    private void drawNote(Canvas canvas, float offset, float[][] points) {
        // Nothing is drawn without a bitmap, or while the position is at or left of 0.
        if (bitmapToDraw == null || offset <= 0) {
            return;
        }
        PointF p = calBezirtPrePoints2(points, offset);
        if (p != null) {
            // Centres the bitmap horizontally on the curve point, with its bottom edge resting on
            // the point.
            p.x = (p.x - bitmapToDraw.getWidth() / 2f);
            p.y = (p.y - bitmapToDraw.getHeight());
            // The note turns one degree per unit of offset and wraps every 360, so offset 400
            // turns it 40 degrees. The pivot is the bitmap's horizontal centre, half a width below
            // its top.
            float ro = offset % 360;
            Matrix matrix = new Matrix();
            matrix.postTranslate(p.x, p.y);
            matrix.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
            canvas.drawBitmap(bitmapToDraw, matrix, null);

            //--------------下面是虚像-----------------------
            if (isPhantomSwitch) {
                // Five copies, each 0.14 bitmap widths further back, at alpha 130, 90, 60, 40 and
                // 20, all with the main note's rotation. With a 50 px bitmap they sit 7, 14, 21,
                // 28 and 35 behind. A copy with no curve point is skipped, and the rest are still
                // drawn.
                Paint maPaint = new Paint();
                offset = offset - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET;
                float offset2 = offset - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET;
                float offset3 = offset2 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET;
                float offset4 = offset3 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET;
                float offset5 = offset4 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET;
                Matrix matrixMusicNoteBefore=new Matrix();
                p = calBezirtPrePoints2(points, offset);

                if(p!=null){
                    p.x = (p.x - bitmapToDraw.getWidth() / 2f);
                    p.y = (p.y - bitmapToDraw.getHeight());
                    maPaint.setAlpha(130);
                    matrixMusicNoteBefore.postTranslate(p.x, p.y);
                    matrixMusicNoteBefore.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrixMusicNoteBefore, maPaint );
                }

                p = calBezirtPrePoints2(points, offset2);
                if(p!=null){
                    p.x = (p.x - bitmapToDraw.getWidth() / 2f);
                    p.y = (p.y - bitmapToDraw.getHeight());
                    maPaint.setAlpha(90);
                    // The matrix is reused, so it is reset first; otherwise this copy's
                    // translation and rotation would stack on the previous copy's.
                    matrixMusicNoteBefore.reset();
                    matrixMusicNoteBefore.postTranslate(p.x, p.y);
                    matrixMusicNoteBefore.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrixMusicNoteBefore, maPaint
                    );
                }

                p = calBezirtPrePoints2(points, offset3);
                if(p!=null){
                    p.x = (p.x - bitmapToDraw.getWidth() / 2f);
                    p.y = (p.y - bitmapToDraw.getHeight());
                    maPaint.setAlpha(60);
                    matrixMusicNoteBefore.reset();
                    matrixMusicNoteBefore.postTranslate(p.x, p.y);
                    matrixMusicNoteBefore.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrixMusicNoteBefore, maPaint
                    );
                }

                p = calBezirtPrePoints2(points, offset4);
                if(p!=null){
                    p.x = (p.x - bitmapToDraw.getWidth() / 2f);
                    p.y = (p.y - bitmapToDraw.getHeight());
                    maPaint.setAlpha(40);
                    matrixMusicNoteBefore.reset();
                    matrixMusicNoteBefore.postTranslate(p.x, p.y);
                    matrixMusicNoteBefore.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrixMusicNoteBefore, maPaint
                    );
                }

                p = calBezirtPrePoints2(points, offset5);
                if(p!=null){
                    p.x = (p.x - bitmapToDraw.getWidth() / 2f);
                    p.y = (p.y - bitmapToDraw.getHeight());
                    maPaint.setAlpha(20);
                    matrixMusicNoteBefore.reset();
                    matrixMusicNoteBefore.postTranslate(p.x, p.y);
                    matrixMusicNoteBefore.postRotate(ro, p.x + bitmapToDraw.getWidth() / 2f, p.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrixMusicNoteBefore, maPaint);
                }

            }
        }
    }

    /**
     * For a child longer than 500 ms, duration / 500 exceeds 1, so the min picks
     * baseControlYOffset whenever that is non-negative. 800 ms with a base of 60 gives 96, clamped
     * to 60. Shorter or null children give 0.
     */
    private float getExtraYoffset(ChildLyricText childLyricText){
        if(childLyricText!=null){
            long duration = childLyricText.endTime - childLyricText.startTime;
            if(duration>500){
                return Math.max(0, Math.min(baseControlYOffset, (duration*1f/500f*baseControlYOffset)));
            }
        }
        return 0;
    }
}
