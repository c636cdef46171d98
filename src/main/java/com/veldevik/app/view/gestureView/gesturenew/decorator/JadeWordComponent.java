/*
 * Renders multi-line text into a bitmap with an embossed, layered look. Each line gets an emboss
 * mask, a shaded and blurred fill over its glyphs, and a stack of shifted copies that give it
 * depth. getPaint must be called before drawBitmap, because it creates the mPaint that drawBitmap
 * sizes and drawSingle draws with. drawBitmap reads the style from the ThreeDTextEvent; it sets
 * size, shadow offset, blur radius and layer quality, then centers each line and hands it to
 * drawSingle. drawSingle renders the line on tempCanvas, runs canvas3D on it, copies the result to
 * the output bitmap, and resets the shared paint and canvas for the next line.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.veldevik.app.bean.JadeSubtitleBean;
import com.veldevik.app.bean.event.ThreeDTextEvent;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

public class JadeWordComponent {

    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFBBDEFB");

    /**
     * Text size in dp used when the event has no style; drawBitmap multiplies it by scale before
     * converting it to pixels.
     */
    public static final int DEFAULT_TEXT_SIZE = 55;

    /**
     * Layer offset length in pixels, set by drawBitmap; canvas3D treats zero or below as 1.
     */
    private int threeDQualityPx;

    /**
     * 立体绘制层数的上限
     */
    private int maxCount = 10;

    private int color = DEFAULT_TEXT_COLOR;

    /**
     * Shift in pixels applied to the shaded fill layer in drawSingle, set by drawBitmap.
     */
    private float shadow_dx;
    private float shadow_dy;

    /**
     * Blur radius for the fill layer; drawSingle raises anything below 0.1 to 0.1.
     */
    private float innerRadius;
    private Paint mPaint;
    /**
     * Reused canvas that is pointed at each line's bitmap in turn; drawBitmap replaces it on every
     * call.
     */
    private Canvas tempCanvas;

    /**
     * Emboss filter built once in the constructor and shared by drawSingle's first pass and by
     * embossImage.
     */
    EmbossMaskFilter maskFilter;

    private ThreeDTextEvent threeDTextEvent;
    private Camera camera;
    private JadeSubtitleBean curJadeBean;


    public JadeWordComponent(ThreeDTextEvent threeDTextEvent) {
        float degree = 80;//调节光源角度
        double radian = Math.toRadians(degree);
        // cos 80° ≈ 0.174 and sin 80° ≈ 0.985, so the light direction is about (-0.174, 0.985, 1).
        float light_dx = (float) (-1f * Math.cos(radian));
        float light_dy = (float) Math.sin(radian);
        float light_dz = 1;
        float[] lightDirection = new float[]{light_dx, light_dy, light_dz};
        float ambient = 1f;
        float specular = 6f;
        float blurRadius = 2.5f;

        maskFilter = new EmbossMaskFilter(lightDirection, ambient, specular, blurRadius);
        this.threeDTextEvent = threeDTextEvent;
        // Seeds curJadeBean from the event; drawBitmap refreshes it on each call.
        curJadeBean = threeDTextEvent.getThreeDStyle();
    }

    private void canvas3D(Canvas canvas, Bitmap textBitmap, float tempShadowdx, float tempShadowdy) {
        int defaultQualityVal = 1;
        // The embossed copy is created here and recycled at the end of this method.
        Bitmap bitmap = embossImage(textBitmap);
        Matrix mat = new Matrix();
        int qualityVal;
        if (threeDQualityPx > 0) {
            qualityVal = threeDQualityPx;
        } else {
            qualityVal = defaultQualityVal;
        }
        qualityVal = Math.max(1, qualityVal);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setFilterBitmap(true);
        p.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
        // ratio is the reciprocal of the same quality, so qualityVal / ratio is about its square.
        // Quality 3 gives 9 layers, while quality 6 gives 36, which is capped to maxCount (10 by
        // default).
        float ratio = 1.0f / Math.max(threeDQualityPx, defaultQualityVal);
        int saveCount = Math.min(maxCount, (int) Math.ceil(qualityVal / ratio));
        Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAlpha(Color.alpha(color));
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);

        // The Camera is created on first use and kept for later calls.
        if (camera == null) {
            camera = new Camera();
        }
        camera.save();
        camera.rotateY(0);
        camera.rotateX(0);
        camera.getMatrix(mat);
        camera.restore();
        mat.preTranslate(-canvas.getWidth() / 2f, -canvas.getHeight() / 2f);
        mat.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        // This concat comes before canvas.save, so it stays on the canvas after this method
        // returns; drawSingle clears it with setMatrix(null).
        canvas.concat(mat);

        canvas.save();
        float angle = 30;
        // endVector points up and to the right at 30 degrees with length qualityVal. Quality 3
        // gives about (2.60, -1.50), and with 9 layers each step is about (-0.29, 0.17).
        PointF endVector = new PointF((float) Math.cos(Math.toRadians(angle)) * qualityVal, -1 * (float) Math.sin(Math.toRadians(angle)) * qualityVal);
        PointF spanVector = invertVector(divideVector(endVector, saveCount));
        // The canvas starts at endVector and steps back toward the origin once per layer, so the
        // last copy lands on the original position and is drawn over the farther ones.
        canvas.translate(endVector.x, endVector.y);
        for (int i = 0; i < saveCount; i++) {
            canvas.translate(spanVector.x, spanVector.y);
            canvas.drawBitmap(bitmap, srcRect, dstRect, p);
        }
        canvas.translate(tempShadowdx, tempShadowdy);
        // Frees the embossed copy; the caller's textBitmap is not recycled here.
        bitmap.recycle();
        canvas.restore();
    }

    /**
     * 单行绘制过程
     *
     * @param startX
     * @param startY
     * @param measureInfo
     * @param sentenceIndex
     */
    private void drawSingle(Canvas srcCanvas, float startX, float startY, MeasureInfo measureInfo,
                            int sentenceIndex) {
        String sentenceLyric = measureInfo.lineMeasureInfos.get(sentenceIndex).lineContent;
        // First pass: the glyph outline drawn in the plain color with the emboss filter.
        mPaint.setMaskFilter(maskFilter);
        mPaint.setShader(null);
        mPaint.setColor(color);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float baseline = Math.abs(fontMetrics.ascent);
        float bottomline = Math.abs(fontMetrics.descent);
        float textWidth = mPaint.measureText(sentenceLyric, 0, sentenceLyric.length());
        // Sizes are truncated to whole pixels; Bitmap.createBitmap throws for a zero width or
        // height, so each line needs to measure at least one pixel each way.
        Bitmap dstBitmap = Bitmap.createBitmap((int) textWidth, (int) (baseline + bottomline), Bitmap.Config.ARGB_8888);
        Shader textShader = null;
        if (curJadeBean != null) {
            // The style's shader spans the whole line bitmap; with no style, the fill pass has no
            // shader.
            textShader = curJadeBean.getShader(0, 0, textWidth, baseline + bottomline);
        }
        tempCanvas.setBitmap(dstBitmap);
        Path textPath = new Path();
        mPaint.getTextPath(sentenceLyric, 0, sentenceLyric.length(), 0, baseline, textPath);
        tempCanvas.drawPath(textPath, mPaint);
        Paint temp_paint = new Paint(mPaint);
        temp_paint.setColor(Color.WHITE);
        // Second pass: SRC_ATOP keeps the shaded, blurred text only where the first pass already
        // left pixels.
        mPaint.setShader(textShader);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // BlurMaskFilter needs a positive radius, hence the 0.1 floor.
        mPaint.setMaskFilter(new BlurMaskFilter(Math.max(innerRadius, 0.1f), BlurMaskFilter.Blur.NORMAL));
        // This translate comes before save, so restore does not undo it; setMatrix(null) below
        // does.
        tempCanvas.translate(shadow_dx, shadow_dy);
        tempCanvas.drawText(sentenceLyric, 0, sentenceLyric.length(), 0, baseline, mPaint);
        tempCanvas.save();
        tempCanvas.translate(-shadow_dx, -shadow_dy);
        // canvas3D draws the stacked layers into the same line bitmap before it is copied out.
        canvas3D(tempCanvas, dstBitmap, shadow_dx, shadow_dy);
        srcCanvas.drawBitmap(dstBitmap, startX, startY, null);
        tempCanvas.restore();
        // Clears every transform left on tempCanvas, so the next line starts at the origin.
        tempCanvas.setMatrix(null);
        // Resets the shared paint, so the next line's first pass draws without the shader, blur or
        // transfer mode.
        mPaint.setMaskFilter(null);
        mPaint.setShader(null);
        mPaint.setXfermode(null);
        dstBitmap.recycle();
    }

    //浮雕效果
    private Bitmap embossImage(Bitmap bitmap) {
        // Returns a new bitmap owned by the caller; the input bitmap is not drawn into.
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        paint.setMaskFilter(maskFilter);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // The ALPHA_8 copy supplies only the glyph shape, while the shader fills it with the
        // original pixels and the mask filter embosses its edges.
        Bitmap alphaBitmap = bitmap.copy(Bitmap.Config.ALPHA_8, false);//仅绘制图形的透明度信息，即描绘轮廓
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.drawBitmap(alphaBitmap, 0, 0, paint);//对轮廓应用浮凸效果后绘制到新图像上
        paint.setShader(null);
        paint.setMaskFilter(null);
        canvas.restore();
        alphaBitmap.recycle();
        return dstBitmap;
    }

    /**
     * The division is in float, so a scalar of zero yields infinite or NaN components rather than
     * an exception.
     */
    PointF divideVector(PointF vector, int scalar) {
        float x = vector.x;
        float y = vector.y;
        return new PointF(x / scalar, y / scalar);
    }

    PointF invertVector(PointF vector) {
        return new PointF(vector.x * -1, vector.y * -1);
    }

    /**
     * Quality uses min(scale, 1), so enlarging never adds layers. innerRadius is scaled but not
     * passed through ScreenUtils.dp2px.
     */
    public Bitmap drawBitmap(RectF rectF, MeasureInfo measureInfo, float scale) {
        // A new canvas on every call; drawSingle points it at each line bitmap in turn.
        tempCanvas = new Canvas();
        JadeSubtitleBean jadeSubtitleBean = threeDTextEvent.getThreeDStyle();
        curJadeBean = jadeSubtitleBean;
        if (jadeSubtitleBean != null) {
            // Style sizes are multiplied by scale before dp conversion; for example, text size 55
            // at scale 0.5 becomes dp2px(27.5).
            mPaint.setTextSize(ScreenUtils.dp2px(jadeSubtitleBean.getTextSize() * scale));
            shadow_dx = (ScreenUtils.dp2px(jadeSubtitleBean.getShadow_dx() * scale));
            shadow_dy = (ScreenUtils.dp2px(jadeSubtitleBean.getShadow_dy() * scale));
            innerRadius = (jadeSubtitleBean.getInnerRadius() * scale);
            threeDQualityPx = ScreenUtils.dp2px(jadeSubtitleBean.getThreeDQuality() * Math.min(scale, 1));
        } else {
            // Defaults when the event carries no style: quality 6, text size 55, shadow 17.5 by
            // 22.5, and inner radius 15.
            threeDQualityPx = ScreenUtils.dp2px(6 * Math.min(scale, 1));
            mPaint.setTextSize(ScreenUtils.dp2px(DEFAULT_TEXT_SIZE * scale));//文字大小
            shadow_dx = (ScreenUtils.dp2px(17.5f * scale));//投影x
            shadow_dy = (ScreenUtils.dp2px(22.5f * scale));//投影y
            innerRadius = (15f * scale);//内阴影范围
        }
        color = threeDTextEvent.getTextColor();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float baseline = Math.abs(fontMetrics.ascent);
        float bottomline = Math.abs(fontMetrics.descent);
        // Lines are centered vertically as a block: a 1000 px tall rect with drawHeight 300 starts
        // at y 350. Each line is also centered across the width, so width 800 with lineWidth 500
        // starts at x 150.
        float startLineY = rectF.height() / 2 - measureInfo.drawHeight / 2f;
        // The result is a new bitmap owned by the caller; with no line list, it stays fully
        // transparent.
        Bitmap dstBitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        for (int i = 0; measureInfo.lineMeasureInfos != null && i < measureInfo.lineMeasureInfos.size(); ++i) {
            float startLineX = rectF.width() / 2 - measureInfo.lineMeasureInfos.get(i).lineWidth / 2f;
            drawSingle(canvas, startLineX, startLineY, measureInfo, i);
            // Each line advances by lineSpace plus the paint's ascent and descent, matching the
            // height of each line bitmap.
            startLineY = startLineY + measureInfo.lineSpace + baseline + bottomline;
        }
        return dstBitmap;
    }

    public Paint getPaint() {
        // Each call replaces mPaint, so settings made on the returned paint are the ones
        // drawBitmap and drawSingle use; call it before drawBitmap.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        return mPaint;
    }

    /**
     * Caps the layers drawn in canvas3D; zero or below draws no layers.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Holds the event's color after drawBitmap has run, and the default color before that.
     */
    public int getTextColor() {
        return color;
    }

    public JadeSubtitleBean getCurJadeBean() {
        return curJadeBean;
    }

    public void setCurJadeBean(JadeSubtitleBean curJadeBean) {
        this.curJadeBean = curJadeBean;
    }
}
