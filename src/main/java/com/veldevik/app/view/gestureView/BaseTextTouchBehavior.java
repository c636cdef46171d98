/*
 * Base drawing behaviour for timed subtitle sentences. It holds the sentence list, the target
 * width, the text style and two reusable TextPaint objects. onProgress draws nothing until a
 * positive width has been set, and then dispatches on the style's vertical flag. The current
 * sentence is the first one whose start-inclusive, end-exclusive range holds the frame time.
 * getSubPaint and getShadowPaint each set the typeface and the scaled text size on their own
 * paint, and then restyle both paints from the style bean. Paints, the stored text size and the
 * cached typeface are instance state that each call overwrites.
 */
package com.veldevik.app.view.gestureView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.bean.TextTypeFace;

import java.util.List;

public abstract class BaseTextTouchBehavior<T extends SentenceText> implements TextTouchBehavior<T> {

    /**
     * The list is held by reference as passed to setDatas and is scanned in order on every frame.
     */
    protected List<T> sentenceTexts;
    protected int drawWidth;
    /**
     * Starts at 50 and is replaced by each sentence that has a positive size. getTextSize falls
     * back to it.
     */
    protected int textSize = 50;
    protected TextStyleBean textStyleBean;
    protected Typeface typeface = null;
    protected String typefacePath = null;
    protected TextPaint subPaint = new TextPaint();
    protected TextPaint shadowPaint = new TextPaint();
    @Override
    public Bitmap onProgress(long frameTime, long startTime, float ratio) {
        // drawWidth stays 0 until setDrawWidth is called, so no bitmap is produced before then.
        if (drawWidth <= 0) {
            return null;
        }
        if(isVertical()) {
            return drawVertical(frameTime, startTime, ratio);
        } else {
            return drawHorizontal(frameTime, startTime, ratio);
        }
    }

    @Override
    public Bitmap onProgress(long frameTime, long startTime) {
        return onProgress(frameTime, startTime, 1f);
    }

    protected BaseTextTouchBehavior() {

        subPaint.setAntiAlias(true);
        subPaint.setFilterBitmap(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
    }

    /**
     * Restyles both paints from textStyleBean; with a null style both keep whatever state they
     * had. The hollow stroke on the fill paint is 10% of its current text size (size 50 gives 5),
     * so it must run after the size is set, as getSubPaint does.
     */
    private void setPaint(float ratio){
        if (textStyleBean !=null) {
            if (textStyleBean.isItalic()) {//斜体
                subPaint.setTextSkewX(-0.25f);
            } else {
                subPaint.setTextSkewX(0f);
            }
            if (textStyleBean.isUnderline()) {//下划线
                subPaint.setUnderlineText(true);
            } else {
                subPaint.setUnderlineText(false);
            }
            if (textStyleBean.isHollow()) {//空心
                subPaint.setStyle(Paint.Style.STROKE);
                subPaint.setStrokeWidth(subPaint.getTextSize() * 0.1f);
            } else {
                subPaint.setStyle(Paint.Style.FILL);
                subPaint.setStrokeWidth(0f);
            }
            if (textStyleBean.isContour()) {//轮廓
            } else {
            }
            if (textStyleBean.isShadow()) {//阴影

            } else {

            }
        }
        if (textStyleBean !=null) {
            if (textStyleBean.isItalic()) {//斜体
                shadowPaint.setTextSkewX(-0.25f);
            } else {
                shadowPaint.setTextSkewX(0f);
            }
            if (textStyleBean.isUnderline()) {//下划线
                shadowPaint.setUnderlineText(true);
            } else {
                shadowPaint.setUnderlineText(false);
            }
            if (textStyleBean.isHollow()) {//空心
                shadowPaint.setStyle(Paint.Style.STROKE);
                // Hollow without contour gives the outline paint a fixed 1-pixel stroke and leaves
                // its colour unchanged.
                shadowPaint.setStrokeWidth(1f);
                if (textStyleBean.isContour()) {//轮廓
                    shadowPaint.setStyle(Paint.Style.STROKE);
                    shadowPaint.setStrokeWidth(getStrokeWidthByLevel(textStyleBean.getStrokeWidth(), ratio));
                    shadowPaint.setColor(textStyleBean.getStrokeColor());
                    shadowPaint.setStrokeCap(Paint.Cap.ROUND);
                    shadowPaint.setStrokeJoin(Paint.Join.ROUND);
                }
            } else {
                if (textStyleBean.isContour()) {//轮廓
                    // Without hollow, the contour is fill plus stroke, so the outline glyph is
                    // thicker than the fill drawn over it. The round caps and joins avoid spiky
                    // corners.
                    shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    shadowPaint.setStrokeWidth(getStrokeWidthByLevel(textStyleBean.getStrokeWidth(), ratio));
                    shadowPaint.setColor(textStyleBean.getStrokeColor());
                    shadowPaint.setStrokeCap(Paint.Cap.ROUND);
                    shadowPaint.setStrokeJoin(Paint.Join.ROUND);
                } else {
                    shadowPaint.setStrokeWidth(0f);
                    shadowPaint.setStyle(Paint.Style.FILL);
                    // With no contour, the outline paint still draws a filled copy in the stroke
                    // colour behind the fill text.
                    shadowPaint.setColor(textStyleBean.getStrokeColor());
                }
            }
            if (textStyleBean.isShadow()) {//阴影
                // Drop shadow: blur radius 7, offset 4 pixels right and 4 down, in the projection
                // colour.
                shadowPaint.setShadowLayer(7, 4, 4, textStyleBean.getProjectionColor());
            } else {
                shadowPaint.clearShadowLayer();
            }
        }

    }

    abstract protected void beforDraw(Canvas canvas, long frametime, @NonNull SentenceText textObj, TextPaint textPaint,  TextPaint shadowPaint, StaticLayout staticLayout,  StaticLayout shadowLayout);
    abstract protected void afterDraw(Canvas canvas, long frametime, @NonNull SentenceText textObj, TextPaint textPaint,  TextPaint shadowPaint, StaticLayout staticLayout,  StaticLayout shadowLayout);


    /**
     * Fades in over the first 255 time units after startTime and out over the last 255 before
     * stopTime, clamped to 0..255. With start 1000 and stop 5000: frame 1100 gives 100, frame 4900
     * gives 255 - (4900 - 4745) = 100, and frame 3000 clamps to 255.
     */
    protected int getAlpha(long frameTime, long startTime, long stopTime) {
        int offset = (int) (frameTime - startTime);

        long difference = stopTime - 255;
        if (frameTime > difference) {
            offset = (int) (255 - (frameTime - difference));
        }
        if (offset > 255) offset = 255;
        if (offset < 0) offset = 0;
        return offset;
    }


    @Override
    public SentenceText getCurrentSub(long frameTime, long startTime) {
        // Any negative position means no sentence covers the frame.
        int position = getCurrentSubPos(frameTime, startTime);

        if (position < 0) {
            return null;
        }
        if(sentenceTexts != null && position < sentenceTexts.size()) {
            return sentenceTexts.get(position);
        }
        return null;
    }


    @Override
    public int getCurrentSubPos(long frameTime, long startTime) {
        for (int i = 0; sentenceTexts != null && i < sentenceTexts.size(); i++) {
            SentenceText textObj = sentenceTexts.get(i);
            // Start is inclusive and end is exclusive, so with ranges 0–2000 and 2000–4000 a frame
            // at 2000 selects the second. On overlap the earlier index wins.
            if (textObj.getStartTime() <= frameTime && textObj.getEndTime() > frameTime) {
                return i;
            }
        }
        return -1;
    }

    protected int getHorizantolPadding() {
        return 20;
    }

    protected int getVerticalPadding() {
        return 20;
    }

    /**
     * Used as extra spacing added in pixels, with the multiplier left at 1.
     */
    protected float getLineSpace() {
        return 3.0f;
    }

    /**
     * Even levels 2 to 12 map to 1%–3% of the scaled draw width, and any other level gives 0. For
     * example, width 1000, ratio 1, level 6 gives 18.
     */
    protected float getStrokeWidthByLevel(int textLevel, float ratio) {

        float strokeWidth = 1;
        float drawWidth = this.drawWidth * ratio;
        switch (textLevel) {
            case 2:
                strokeWidth = strokeWidth * 0.01f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            case 4:
                strokeWidth = strokeWidth * 0.014f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            case 6:
                strokeWidth = strokeWidth * 0.018f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            case 8:
                strokeWidth = strokeWidth * 0.022f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            case 10:
                strokeWidth = strokeWidth * 0.026f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            case 12:
                strokeWidth = strokeWidth * 0.03f;
                strokeWidth = drawWidth * strokeWidth;
                break;
            default:
                strokeWidth = 0;
        }

        return strokeWidth;
    }

    @Override
    public int getMeasureHeight() {
        // Estimated as 1.5 times the first sentence's size at ratio 1 (size 50 gives 75). The call
        // also updates the stored textSize.
        if(sentenceTexts != null && sentenceTexts.size() > 0) {
            int textSize = getTextSize(sentenceTexts.get(0), 1.0f);
            return textSize + textSize / 2;
        }
        return 0;
    }

    @Override
    public void setDatas(List<T> datas) {
        sentenceTexts = datas;
    }

    /**
     * 标准textsize
     */

    protected int getTextSize(SentenceText content, float ratio) {
        // The result is scaled and truncated, and textSize keeps the unscaled size: 45 at ratio
        // 0.5 gives 22. Without a positive sentence size, the last stored size is used.
        if (content != null && content.getTextSize() > 0) {
            // The unscaled size is stored, so a later sentence without a size of its own reuses
            // it.
            textSize = content.getTextSize();
        }
        return (int) (textSize * ratio);
    }

    @Override
    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
    }

    protected TextPaint getSubPaint(SentenceText sub, float ratio) {
        // Recreates the paint with the same flags if a subclass has nulled the field.
        if (subPaint == null) {
            subPaint = new TextPaint();
            subPaint.setFilterBitmap(true);
            subPaint.setAntiAlias(true);
        }
        if (sub != null) {
            subPaint.setTypeface(getTypeface(sub.getTextTypeFace()));
            subPaint.setTextSize(getTextSize(sub, ratio));
        }
        // setPaint restyles the shadow paint too, so the two paints always share the latest style.
        setPaint(ratio);
        return subPaint;
    }

    protected TextPaint getShadowPaint(SentenceText sub, float ratio) {
        if (shadowPaint == null) {
            shadowPaint = new TextPaint();
            shadowPaint.setFilterBitmap(true);
            shadowPaint.setAntiAlias(true);
        }
        if (sub != null) {
            shadowPaint.setTypeface(getTypeface(sub.getTextTypeFace()));
            shadowPaint.setTextSize(getTextSize(sub, ratio));
        }
        setPaint(ratio);
        return shadowPaint;
    }

    protected StaticLayout getStaticLayout(String word, TextPaint textPaint, int width) {

        // The width passed here is the wrap width. Centre alignment is what the horizontal offset
        // in the subclass compensates for, and the included padding adds to the layout height.
        return StaticLayout.Builder.obtain(word, 0, word.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setBreakStrategy(StaticLayout.BREAK_STRATEGY_SIMPLE)
                .setLineSpacing(getLineSpace(), 1)
                .setIncludePad(true)
                .build();
    }

    @Override
    public TextStyleBean getTextStyle() {
        if (textStyleBean == null) {
            // Lazily creates a default style and stores it, so later setPaint calls see a non-null
            // style.
            textStyleBean = new TextStyleBean();

        }
        return textStyleBean;
    }

    @Override
    public void setTextStyle(TextStyleBean textStyleBean) {
        this.textStyleBean = textStyleBean;
    }


    /**
     * 获取字体
     * @param textTypeFace
     * @return
     */
    protected Typeface getTypeface(TextTypeFace textTypeFace) {
        // Loads a typeface only when the path differs from the cached one. A null argument or any
        // runtime failure falls back to Typeface.DEFAULT. Clearing the path makes the next call
        // try loading again.
        try {
            if (!TextUtils.equals(textTypeFace.getPath(), typefacePath)) {
                typeface = textTypeFace.getTypeFace();
                typefacePath = textTypeFace.getPath();
            }
        } catch (RuntimeException e) {
            typefacePath = null;
            typeface = Typeface.DEFAULT;
        } finally {
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
                typefacePath = null;
            }
        }
        return typeface;
    }

    //设置响应样式
    protected void setStyle(Paint textPaint) {
        if(textPaint != null && textStyleBean != null){
            if(textStyleBean.isUnderline()){//下划线
                textPaint.setUnderlineText(true);
            }
            else{
                textPaint.setUnderlineText(false);
            }
             if (textStyleBean.isItalic()) {//斜体
                textPaint.setTextSkewX(-0.25f);
            } else {
                textPaint.setTextSkewX(0f);
            }
             if(textStyleBean.isHollow()){//空心
                textPaint.setStyle(Paint.Style.STROKE);
                 // A fixed 2-pixel stroke, not scaled by text size or draw width.
                 textPaint.setStrokeWidth(2f);
             }
             else{
                 textPaint.setStyle(Paint.Style.FILL);
             }
            if(textStyleBean.isContour()){//轮廓
            }else{
            }
            if(textStyleBean.isShadow()){//阴影
                textPaint.setShadowLayer(7, 4, 4, textStyleBean.getProjectionColor());
            }
            else{
                // A zero-radius shadow layer draws no shadow, even though the projection colour is
                // still passed.
                textPaint.setShadowLayer(0, 0, 0, textStyleBean.getProjectionColor());
            }

        }
    }

    protected boolean isContour() {
        // With no style set, contour is treated as off.
        if (textStyleBean != null) {
            return textStyleBean.isContour();
        }
        return false;
    }

    protected boolean isVertical() {
        // With no style set, the layout is horizontal.
        if (textStyleBean != null) {
            return textStyleBean.isVertical();
        }
        return false;
    }
}
