/*
 * Renders the subtitle that is active at a given frame time into a bitmap, either as horizontal
 * lines or as a vertical column. Both paths follow the same sequence. They take the current
 * sentence from the base class and trim it, get a fill paint and an outline/shadow paint, and lay
 * the text out twice at the same width. They then put a top-to-bottom colour gradient on the fill
 * paint, size a bitmap to the text plus padding, and draw the shadow layout under the fill layout
 * between the beforDraw and afterDraw hooks. The vertical path first rewrites the text to one code
 * point per line, using a layout as wide as the widest character.
 */
package com.veldevik.app.view.gestureView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.StaticLayout;
import android.text.TextPaint;

import android.text.TextUtils;
import com.veldevik.app.view.bean.SentenceText;

public abstract class BaseSubTextTouchBehavior<T extends SentenceText> extends BaseTextTouchBehavior<T> {


    @Override
    public Bitmap onProgress(long frameTime, long startTime, float ratio) {
        return super.onProgress(frameTime, startTime, ratio);
    }

    @Override
    public Bitmap onProgress(long frameTime, long startTime) {
        return onProgress(frameTime, startTime, 1f);
    }


    @Override
    public Bitmap drawHorizontal(long frameTime, long startTime, float ratio) {
        // getCurrentSub returns the first sentence whose time range covers frameTime, or null,
        // which yields no bitmap. The cast to T is unchecked.
        T curSub = (T) getCurrentSub(frameTime, startTime);
        if (curSub == null || TextUtils.isEmpty(curSub.getContent())) {
            return null;
        }
        // Trimming means whitespace-only content also produces no bitmap, and outer spaces never
        // widen the single-line measurement.
        String content = curSub.getContent().trim();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        TextPaint subPaint = getSubPaint(curSub, ratio);
        TextPaint shadowPaint = getShadowPaint(curSub, ratio);
        // Both layouts get the same width, so their line breaks match and the shadow stays aligned
        // under the fill. The width scales with ratio: a drawWidth of 1000 at ratio 0.5 gives 500.
        StaticLayout staticLayout = getStaticLayout(content, subPaint, (int) (drawWidth * ratio));
        StaticLayout shadowLayout = getStaticLayout(content, shadowPaint, (int) (drawWidth * ratio));
        // vertical colour gradient over the text height
        subPaint.setShader(new LinearGradient(getHorizantolPadding(), getVerticalPadding(),
                getHorizantolPadding(), shadowLayout.getHeight() - getVerticalPadding(),
                curSub.getTextColors(), null, Shader.TileMode.CLAMP));
        float textWidth = shadowPaint.measureText(content);
        boolean fitsInLine = textWidth <= shadowLayout.getWidth();
        // When the text fits on one line, the bitmap shrinks to the text width. For example, text
        // 300 wide with 20 padding gives 340, while a wrapped layout 500 wide gives 540.
        int bitmapWidth = fitsInLine ? (int) (getHorizantolPadding() * 2 + textWidth)
                : shadowLayout.getWidth() + getHorizantolPadding() * 2;
        int bitmapHeight = shadowLayout.getHeight() + getVerticalPadding() * 2;
        // a short line is centred inside the layout, so shift it back to the left padding
        int offsetX = fitsInLine ? (int) (textWidth / 2f - shadowLayout.getWidth() / 2 + getHorizantolPadding())
                : getHorizantolPadding();
        int offsetY = getVerticalPadding();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The save comes after the translate, so restore discards only what the hooks change and
        // keeps the padding offset. The hooks draw relative to the layout origin.
        canvas.translate(offsetX, offsetY);
        canvas.save();
        beforDraw(canvas, frameTime, curSub, subPaint, shadowPaint, staticLayout, shadowLayout);
        // The shadow layout goes first so the fill text is painted over its outline and drop
        // shadow.
        shadowLayout.draw(canvas);
        staticLayout.draw(canvas);
        afterDraw(canvas, frameTime, curSub, subPaint, shadowPaint, staticLayout, shadowLayout);
        canvas.restore();
        return bitmap;
    }


    @Override
    public Bitmap drawVertical(long frameTime, long startTime, float ratio) {
        T curSub = (T) getCurrentSub(frameTime, startTime);
        if (curSub == null || TextUtils.isEmpty(curSub.getContent())) {
            return null;
        }
        String content = curSub.getContent().trim();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        TextPaint subPaint = getSubPaint(curSub, ratio);
        TextPaint shadowPaint = getShadowPaint(curSub, ratio);
        // layout width of the widest character, with every character on its own line
        float charWidth = 0f;
        // The loop steps by code point, so a surrogate pair is measured as one character instead
        // of two halves.
        for (int i = 0; i < content.length(); ) {
            int n = Character.charCount(content.codePointAt(i));
            charWidth = Math.max(charWidth, shadowPaint.measureText(content, i, i + n));
            i += n;
        }
        // Character widths are measured before the newlines are inserted, so the newlines play no
        // part in the maximum.
        content = oneCharPerLine(content);
        int layoutWidth = (int) charWidth;
        StaticLayout staticLayout = getStaticLayout(content, subPaint, layoutWidth);
        StaticLayout shadowLayout = getStaticLayout(content, shadowPaint, layoutWidth);
        subPaint.setShader(new LinearGradient(getHorizantolPadding(), getVerticalPadding(),
                getHorizantolPadding(), shadowLayout.getHeight() - getVerticalPadding(),
                curSub.getTextColors(), null, Shader.TileMode.CLAMP));
        boolean fitsInLine = charWidth <= shadowLayout.getWidth();
        int bitmapWidth = fitsInLine ? (int) (getHorizantolPadding() * 2 + charWidth)
                : shadowLayout.getWidth() + getHorizantolPadding() * 2;
        int bitmapHeight = shadowLayout.getHeight() + getVerticalPadding() * 2;
        int offsetX = fitsInLine ? (int) (charWidth / 2f - shadowLayout.getWidth() / 2 + getHorizantolPadding())
                : getHorizantolPadding();
        int offsetY = getVerticalPadding();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(offsetX, offsetY);
        canvas.save();
        beforDraw(canvas, frameTime, curSub, subPaint, shadowPaint, staticLayout, shadowLayout);
        shadowLayout.draw(canvas);
        staticLayout.draw(canvas);
        afterDraw(canvas, frameTime, curSub, subPaint, shadowPaint, staticLayout, shadowLayout);
        canvas.restore();
        return bitmap;
    }

    /**
     * Puts a newline before every non-whitespace code point except the first and any that already
     * follow a newline, while whitespace stays on the previous line. For example, "ab c" becomes
     * "a\nb \nc".
     */
    private static String oneCharPerLine(String content) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); ) {
            int cp = content.codePointAt(i);
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n' && !Character.isWhitespace(cp)) {
                sb.append('\n');
            }
            sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

}
