/*
 * Static helpers that render text into Bitmaps in four ways: a grid of equally sized characters,
 * newline-separated lines with a per-line vertical gradient and alignment, a single line whose
 * left part is overdrawn in a second gradient, and a title drawn by an inflated StrokeTextView
 * over an optional background image. The title path first configures the view, then hands it to
 * createBitmap, which measures, lays out and draws it at a chosen size.
 * divideLinesWithConstraintWidth breaks over-wide lines by their average character width and uses
 * splitStr to cut fixed-length chunks. The font-metric helpers supply heights for gradients and
 * layout, and no state is kept between calls.
 */
package com.veldevik.app.view.gestureView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.view.autoTextView.StrokeTextView;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.template.TemplateExtraBean;

import java.util.ArrayList;
import java.util.Arrays;

public class Text2BitmapUtils {

    /**
     * Measure and layout must both run before getWidth and getHeight return non-zero values. The
     * EXACTLY specs force the view to the given size whatever its content, so the bitmap is
     * exactly width × height. A zero dimension makes Bitmap.createBitmap throw
     * IllegalArgumentException, and nothing here catches it.
     */
    private static Bitmap createBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new array in which each line wider than contraintWidth is replaced, in its own
     * place, by chunks of equal character count; lines that fit are kept unchanged and in order.
     * After a split the loop moves from the first chunk on to the second, so each later chunk of
     * that line is measured again and may be split further.
     */
    public static String[] divideLinesWithConstraintWidth(float contraintWidth, String[] srcLinesText, TextPaint textPaint) {
        ArrayList<String> linesText = new ArrayList<>(Arrays.asList(srcLinesText));
        for (int i = 0; i < linesText.size(); i++) {
            float lineWidth = textPaint.measureText(linesText.get(i));
            float charWidth = lineWidth / linesText.get(i).length();
            // Example: a 10-character line measuring 200 against a limit of 90 gives 20 per
            // character and 4 characters per chunk, so chunks of 4, 4 and 2. A limit below one
            // average character is raised to 1 character per chunk. An empty line gives NaN
            // here but is never split, since its width is 0.
            int constraint = Math.max(1, Double.valueOf(Math.floor(contraintWidth / charWidth)).intValue());
            if (lineWidth > contraintWidth) {
                String[] divided = splitStr(linesText.get(i), constraint);
                // Removing the original and inserting the chunks at i, i+1 and so on keeps them
                // ahead of the lines that followed it.
                linesText.remove(i);
                int index = i;
                for (int j = 0; j < divided.length; j++) {
                    linesText.add(index, divided[j]);
                    index++;
                }
            }
        }

        String[] linesTextArray = new String[linesText.size()];
        for (int i = 0; i < linesText.size(); i++) {
            linesTextArray[i] = linesText.get(i);
        }

        return linesTextArray;
    }

    /**
     * Draws text as rows of w characters, giving each character a square cell of fontSize pixels.
     * Returns null for a zero width, a zero lineLetterCount or empty text. Example: length 10,
     * lineLetterCount 4, minLetterCount 2 and width 400 give 3 rows of 4, fontSize 90 and a 400 ×
     * 300 bitmap. The rows hold characters 0–3, 4–7 and 8–9, and each starts at x 20.
     */
    public static Bitmap getBitmap(Typeface typeface, String text, int width, int lineLetterCount, int minLetterCount, int color, int space) {
        if (width == 0 || lineLetterCount == 0) {
            return null;
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        int length = text.length();
        int line;
        int w = lineLetterCount;

        // Three cases set the row count and the per-row slot count w. Text no longer than
        // minLetterCount uses one row sized for minLetterCount slots, so short text does not grow
        // larger; for example, length 3 with minLetterCount 5 is drawn at the size of 5
        // characters. Text at least lineLetterCount long wraps into ceil(length / lineLetterCount)
        // rows, and anything in between fills one row exactly.
        if (length <= minLetterCount) {
            line = 1;
            w = minLetterCount;
        } else if (length >= lineLetterCount) {
            line = (length - 1) / lineLetterCount + 1;
        } else {
            line = 1;
            w = length;
        }

        // Integer math gives 90% of the width split across w slots, leaving a 5% margin on each
        // side of a full row. Example: width 40 and w 5 give 7. If it rounds to 0, the bitmap
        // height becomes 0 and Bitmap.createBitmap throws.
        int fontSize = width * 9 / 10 / w;
        // Only adds room below the last baseline, which sits at line × fontSize.
        int lineSpacing = fontSize / 3;

        Typeface typeface1 = typeface;
        // A null typeface falls back to a bold face created from a family name; Typeface.create
        // returns a default face if that family is not present.
        if (typeface == null) {
            typeface1 = Typeface.create("宋体", Typeface.BOLD);
        }

        //画笔
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTypeface(typeface1);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(fontSize);

        Bitmap bitmap = Bitmap.createBitmap(width, fontSize * line + lineSpacing, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < line; i++) {
            int end = (i + 1) * w;
            // Layout assumes each character is fontSize wide. length < w only happens in the
            // minLetterCount case, which centres the length actual characters. Otherwise rows are
            // centred as w characters, so a short last row starts at the same x as the rows above.
            // Baselines sit at multiples of fontSize.
            canvas.drawText(text, i * w, end >= length ? length : end, length < w ? (width - length * fontSize) / 2 : (width - w * fontSize) / 2, (i + 1) * fontSize, paint);
        }

        return bitmap;
    }


    /**
     * Truncated to int; top is negative, so for example top −46 and bottom 12 give 58.
     */
    public static int getMaxTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    /**
     * 按换行符绘制多行文字的图片
     */
    public static Bitmap getMultiLineTextBitmap(int paddings, Typeface typeface, SentenceText text,
                                                int width, int height) {
        // Everything runs inside try, so any exception returns null. That includes a null text,
        // fewer than two gradient colors, and content made only of newlines, which split turns
        // into an empty array before massages[index] is read. The output is as wide as the widest
        // line, and each line is drawn bold at text.getTextSize().
        try {
            if (text.getWidth() == 0 || height == 0 || TextUtils.isEmpty(text.getContent())) {
                return null;
            }

            String srcStr = text.getContent();

            // String.split drops trailing empty strings, so "a\nb\n" gives two lines. Empty lines
            // in the middle are kept and still take up a line of height.
            String[] massages = srcStr.split("\\n");

            Typeface typefaceTemp = Typeface.DEFAULT;
            if (typeface != null) {
                typefaceTemp = typeface;
            }
            int textSize = text.getTextSize();
            TextPaint tPaint = new TextPaint();
            tPaint.setTypeface(typefaceTemp);
            tPaint.setFakeBoldText(true);
            tPaint.setAntiAlias(true);
            tPaint.setFilterBitmap(false);
            tPaint.setTextSize(textSize);
            float max = 0;
            int index = 0;
            // The strict > keeps the first of several equally wide lines. If every line is empty,
            // max stays 0 and the method returns null below.
            for (int i = 0;
                 i < massages.length; i++) {
                if (tPaint.measureText(massages[i]) > max) {
                    max = Math.max(max, tPaint.measureText(massages[i]));
                    index = i;
                }
            }
            Rect rect = new Rect();
            int[] colors = text.getTextColors();
            // Only the height of these ink bounds is used, for the top margin.
            tPaint.getTextBounds(massages[index], 0, massages[index].length(), rect);

            //高度 = 行数*行间距 + 最长行文字高度的十分之一
            float heightSpacing = massages.length * tPaint.getFontSpacing() * text.getHeightSpacing();
            float heightTop = rect.height() * 0.1F;
            float totalHeight = heightSpacing + heightTop;
            // Prevents a zero or negative size. A width or height under 1 pixel still truncates to
            // 0 at the cast and throws, which the catch turns into null.
            if (max <= 0 || totalHeight <= 0) {
                return null;
            }
            // ARGB_4444 uses half the memory per pixel of ARGB_8888, at 4 bits per channel.
            Bitmap bitmap = Bitmap.createBitmap((int) (max), (int) totalHeight, Bitmap.Config.ARGB_4444);
            Canvas canvasTemp = new Canvas(bitmap);

            float dy = 0;
            // Each line moves down by the same scaled font spacing, and its baseline sits one text
            // size below its top, dy.
            float textHeight = tPaint.getFontSpacing();
            textHeight = textHeight * text.getHeightSpacing();
            float textsize_y = tPaint.getTextSize();
            for (int i = 0;
                 i < massages.length; i++) {
                float mPtextWidth = tPaint.measureText(massages[i]);
                // The gradient runs from the line's top to a quarter text size below its baseline,
                // in bitmap coordinates, so each line restarts the color run. CLAMP holds the end
                // colors outside that band.
                float gradientHeight = textsize_y + textsize_y / 4;
                float left;
                // 3:居中 2:右对齐 其他:左对齐
                switch (paddings) {
                    case 3:
                        // Offsets are relative to the widest line: with max 200 and a 120-wide
                        // line, centring gives 40 and right alignment gives 80.
                        left = (max / 2) - (mPtextWidth / 2);
                        break;
                    case 2:
                        left = max - mPtextWidth;
                        break;
                    default:
                        left = 0;
                        break;
                }
                Shader mShader = new LinearGradient(0, dy, 0, gradientHeight + dy, colors, null, Shader.TileMode.CLAMP);
                tPaint.setShader(mShader);
                // Treats getAlpha as a 0–100 percentage: 50 × 2.55 = 127.5, which truncates to
                // 127. Results outside 0–255 fall back to fully opaque.
                double alphaValue = text.getAlpha() * 1.0F * 2.55;
                int alpha = new Float(alphaValue).intValue();
                if (alpha > 255 || alpha < 0) {
                    alpha = 255;
                }

                tPaint.setAlpha(alpha);

                canvasTemp.drawText(massages[i], left, textsize_y + dy, tPaint);
                dy += textHeight;
            }


            return bitmap;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取文字实际高度
     */
    public static int getRealTextHeight(Paint paint) {
        // ascent is negative, so this is |ascent| + descent − leading; ascent −40, descent 10 and
        // leading 0 give 50.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) (-fontMetrics.leading - fontMetrics.ascent + fontMetrics.descent);
    }

    /**
     * Draws message on one line with a vertical gradient of color. When strokeColor is given, it
     * redraws the text in the strokeColor gradient, clipped to the leftmost fontWidth share of the
     * text's ink width, so fontWidth acts as a 0–1 fill fraction. message must not be null, and
     * each color array used needs at least two entries for LinearGradient.
     */
    public static Bitmap getTextBitmap(String message, Typeface typeface, int size, int[] color, int[] strokeColor, float fontWidth) {
        // A non-positive size falls back to 50, which gives a leftPadding of 2 and a 66-pixel-tall
        // bitmap.
        if (size <= 0) {
            size = 50;
        }

        int leftPadding = size / 20;

        Typeface typefaceTemp = Typeface.DEFAULT;
        if (typeface != null) {
            typefaceTemp = typeface;
        }

        //主要文字
        Paint testPaint = new Paint();
        testPaint.setTypeface(typefaceTemp);
        testPaint.setAntiAlias(true);
        testPaint.setFilterBitmap(true);
        testPaint.setTextSize(size);

        Rect bounds = new Rect(); // 文字的矩形区域
        testPaint.getTextBounds(message, 0, message.length(), bounds);

        //覆盖文字
        Paint borderPaint = new Paint();
        borderPaint.setTypeface(typefaceTemp);
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderPaint.setTextSize(size);

        // The width is the advance width plus padding on both sides. The height leaves a third of
        // size below the baseline, which is drawn at y = size.
        int bitmapWidth = (int) (testPaint.measureText(message) + 2 * leftPadding);
        int bitmapHeight = (int) (size / 3F + size);

        Bitmap canvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // The clip set for the overlay is undone by the matching restore.
        canvas.save();

        //主要文字装载
        LinearGradient shader = new LinearGradient(leftPadding, size - getTextHeight(testPaint), leftPadding, size, color, null, Shader.TileMode.CLAMP);
        testPaint.setShader(shader);
        canvas.drawText(message, leftPadding, size, testPaint);

        //覆盖文字装载，按比例裁剪宽度
        if (strokeColor != null) {
            // Example: an ink width of 200 and fontWidth 0.25 clip the overlay to the first 50
            // pixels after leftPadding. The clip uses the getTextBounds width, not the advance
            // width that sizes the bitmap.
            canvas.clipRect(leftPadding, 0, leftPadding + bounds.width() * fontWidth, bitmapHeight);
            Shader shader2 = new LinearGradient(leftPadding, size - getTextHeight(borderPaint), leftPadding, size, strokeColor, null, Shader.TileMode.CLAMP);
            borderPaint.setShader(shader2);
            canvas.drawText(message, leftPadding, size, borderPaint);
        }
        canvas.restore();

        return canvasBitmap;
    }

    /**
     * ascent is negative, so this is |ascent| − descent: ascent −40 and descent 10 give 30.
     * getTextBitmap uses it as the gradient's start offset above the baseline.
     */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //-(ascent + descent)
        return (int) -(fontMetrics.ascent + fontMetrics.descent);
    }

    /**
     * Ignores all arguments and always returns 15sp converted to pixels with the display metrics
     * of App.instance.
     */
    public static int getTextSize(String name, int screenWidth, int screenHeight) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, App.instance.getResources().getDisplayMetrics());
    }

    /**
     * Renders the whole view inflated from R.layout.text_touchview_inflate after configuring its
     * StrokeTextView. The size is the text's measured width and line height, each plus twice the
     * stroke in pixels. When a background bitmap and extraBean are given and the background's
     * height matches a listed case, that case sets the size from the background instead.
     * textVGradualColors must not be null.
     */
    public static Bitmap getTitleBitmap(String str, Typeface typeface, int textSize, int textColor,
                                        int[] textVGradualColors, int strokeWidth, int strokeColor, int shadowColor,
                                        Bitmap bitmap, TemplateExtraBean extraBean) {
        int strokeWidthPx = ScreenUtils.dp2px(strokeWidth);
        Typeface typefaceTemp = Typeface.DEFAULT;
        if (typeface != null) {
            typefaceTemp = typeface;
        }

        // A new view is inflated on every call, so settings from earlier calls never carry over.
        View view = LayoutInflater.from(App.instance).inflate(R.layout.text_touchview_inflate, null, false);
        StrokeTextView v = view.findViewById(R.id.tv_text_stroke);
        v.setIncludeFontPadding(false);
        v.setText(str);

        v.setTextColor(textColor);
        v.setText(str);
        // TextView.setTextSize(float) takes sp, so the text starts at 20sp before any background
        // case sets size limits.
        v.setTextSize(20);
        v.setStrokeTextSize(20);
        // A positive strokeWidth draws outlines in STROKE style; zero or less draws filled text.
        if (strokeWidth > 0) {
            v.setStyle(Paint.Style.STROKE);
            v.setStrokeWidth(strokeWidthPx);
        } else {
            v.setStyle(Paint.Style.FILL);
        }

        // A value of −1 skips the shadow; the 5-pixel radius and 1-pixel offsets are fixed.
        if (shadowColor != -1) {
            v.setShadowLayer(5, 1f, 1f, shadowColor);
        }

        // A value of −1 leaves the stroke color unset.
        if (strokeColor != -1) {
            v.setStrokeColor(strokeColor);
        }

        // The typeface must be set before the metrics and measureText below, which read the same
        // paint.
        v.setStrokeFont(typefaceTemp);
        v.setTypeface(typefaceTemp);

        // Example: ascent −45 and descent 12 give 57; with a 4-pixel stroke, finalHeight is 65.
        int h = (int) (v.getPaint().getFontMetrics().descent - v.getPaint().getFontMetrics().ascent);
        int finalHeight = h + strokeWidthPx * 2;
        int finalWidth = (int) v.getPaint().measureText(str) + strokeWidthPx * 2;

        if (bitmap != null && extraBean != null) {
            int left = extraBean.getLeft();
            int top = extraBean.getTop();
            int bottom = extraBean.getBottom();
            int right = extraBean.getRight();
            int minFontSize = extraBean.getMinFontSize();
            int maxFontSize = extraBean.getMaxFontSize();

            BitmapDrawable bd = new BitmapDrawable(bitmap);

            int w = bitmap.getWidth();
            int h2 = bitmap.getHeight();

            // BitmapDrawable's default fill gravity stretches the background over the whole view
            // at its final size.
            view.setBackground(bd);

            w = bitmap.getWidth();
            h2 = bitmap.getHeight();

            v.setIncludeFontPadding(false);
            // extraBean's insets are in dp, while the per-case increments added below are in
            // pixels.
            left = ScreenUtils.dp2px(left);
            right = ScreenUtils.dp2px(right);
            top = ScreenUtils.dp2px(top);
            bottom = ScreenUtils.dp2px(bottom);
            // There are three buckets by screen width in pixels: up to 720, 1440 and above, and
            // everything in between. Within each bucket, the background's pixel height selects a
            // case, and heights not listed keep the text-measured size and the converted insets.
            int width = App.instance.getResources().getDisplayMetrics().widthPixels;
            if (width <= 720) {
                // Example: a 380-pixel-tall background on a 720-wide screen gives an output one
                // fifth of its size, 76 pixels high, with a single line.
                switch (h2) {
                    case 380:
                        finalHeight = h2 / 5;
                        finalWidth = w / 5;
                        v.setMaxLines(1);
                        v.setMaxTextSize(18);
                        v.setMinTextSize(8);
                        break;
                    case 219:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(18);
                        v.setMinTextSize(8);
                        left = left + 9;
                        right = right + 5;
                        break;
                    case 398:
                        finalHeight = h2 / 5;
                        finalWidth = w / 5;
                        v.setMaxLines(1);
                        v.setMaxTextSize(18);
                        v.setMinTextSize(8);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 431:
                        finalHeight = h2 / 5;
                        finalWidth = w / 5;
                        v.setMaxLines(1);
                        v.setMaxTextSize(18);
                        v.setMinTextSize(8);
                        left = left + 7;
                        right = right + 10;
                        top = top + 2;
                        break;
                    case 555:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 664:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(19);
                        v.setMinTextSize(8);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 708:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        break;
                    case 768:
                        finalHeight = h2 / 5;
                        finalWidth = w / 5;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 789:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 30;
                        right = right + 30;
                        top = top + 30;
                        bottom = bottom + 30;
                        break;
                    case 902:
                        finalHeight = h2 / 5;
                        finalWidth = w / 5;
                        v.setMaxLines(2);
                        v.setMaxTextSize(15);
                        v.setMinTextSize(10);
                        break;
                    case 454:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        right = right + 15;
                        break;
                    default:
                        break;

                }
            } else if (width >= 1440) {
                switch (h2) {
                    case 380:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 219:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(9);
                        left = left + 9;
                        right = right + 5;
                        break;
                    case 398:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 431:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(8);
                        left = left + 7;
                        right = right + 10;
                        top = top + 2;
                        break;
                    case 555:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 664:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 708:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        break;
                    case 768:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(19);
                        v.setMinTextSize(10);
                        break;
                    case 789:
                        finalHeight = h2 / 2 + 50;
                        finalWidth = w / 2 + 50;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 30;
                        right = right + 30;
                        top = top + 30;
                        bottom = bottom + 30;
                        break;
                    case 902:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(2);
                        v.setMaxTextSize(18);
                        v.setMinTextSize(10);
                        break;
                    case 454:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        right = right + 15;
                        break;
                    default:
                        break;

                }
            } else {
                // Example: on a 1080-pixel-wide screen, a 900 × 555 background gives a 450 × 277
                // output, at most 2 lines and text sizes from 10 to 20.
                switch (h2) {
                    case 380:
                        finalHeight = h2 / 4 + 30;
                        finalWidth = w / 4;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 219:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 9;
                        right = right + 5;
                        break;
                    case 398:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 431:
                        finalHeight = h2 / 3;
                        finalWidth = w / 3;
                        v.setMaxLines(1);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 7;
                        right = right + 10;
                        top = top + 2;
                        break;
                    case 555:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        break;
                    case 664:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 5;
                        right = right + 5;
                        break;
                    case 708:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        break;
                    case 768:
                        finalHeight = h2 / 4;
                        finalWidth = w / 4;
                        v.setMaxLines(2);
                        v.setMaxTextSize(19);
                        v.setMinTextSize(10);
                        break;
                    case 789:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 30;
                        right = right + 30;
                        top = top + 30;
                        bottom = bottom + 30;
                        break;
                    case 902:
                        finalHeight = h2 / 4;
                        finalWidth = w / 4;
                        v.setMaxLines(2);
                        v.setMaxTextSize(16);
                        v.setMinTextSize(10);
                        break;
                    case 454:
                        finalHeight = h2 / 2;
                        finalWidth = w / 2;
                        v.setMaxLines(2);
                        v.setMaxTextSize(20);
                        v.setMinTextSize(10);
                        left = left + 15;
                        right = right + 15;
                        break;
                    default:
                        break;

                }
            }
            // This runs after the switch, so the insets include each case's increments.
            v.setPadding(left, top, right, bottom);
            v.setStrokeTextPadding(left, top, right, bottom);
        } else {
            // With no background bitmap or no extraBean, the view's background is cleared, so the
            // output holds only the text.
            view.setBackground(null);
        }


        // An empty array keeps the solid textColor. Otherwise the gradient spans one text size
        // from y 0, and REPEAT tiles it down the view, so each band below the first repeats the
        // colors.
        if (textVGradualColors.length != 0) {
            Shader shader2 = new LinearGradient(0, 0, 0, v.getPaint().getTextSize(), textVGradualColors, null, Shader.TileMode.REPEAT);
            v.getPaint().setShader(shader2);
        }
        return Text2BitmapUtils.createBitmap(view, finalWidth, finalHeight);
    }


    /**
     * Cuts str into ceil(length / splitLen) pieces of splitLen characters, with the last piece
     * holding the rest: "abcdefghij" with 4 gives "abcd", "efgh" and "ij". An empty string gives
     * an empty array, and splitLen must be at least 1, since 0 divides by zero.
     */
    public static String[] splitStr(String str, int splitLen) {
        int count = str.length() / splitLen + ((str.length() % splitLen == 0) ? 0 : 1);
        String[] res = new String[count];
        for (int i = 0; i < count; i++) {
            if (str.length() <= splitLen) {
                res[i] = str;
            } else {
                res[i] = str.substring(0, splitLen);
                str = str.substring(splitLen);
            }

        }
        return res;
    }

}
