/*
 * Renders one title event as a bitmap for a given time. getCurrentSub creates a SentenceText from
 * the AddTitleEvent once, refreshes it from the event on each later call, and sets the shared text
 * style. drawHorizontal then picks a path. When the background image file exists and decodes, the
 * text is fitted inside the image's insets, shrunk until it fits and centered over a scaled copy
 * of the image. Otherwise it returns a bitmap sized to the text plus padding. The decoded image is
 * cached by path in tempBitmap, which decodeBitmap must fill before drawWithBg reads it, and both
 * paths return null when the trimmed title is empty.
 */
package com.veldevik.app.view.gestureView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldevik.app.bean.event.AddTitleEvent;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.bean.TextTypeFace;
import com.veldevik.app.view.bean.template.TemplateExtraBean;

import java.util.List;

/**
 * Subtitle behavior that always yields the single title from its event, whatever the playback
 * time, and ignores any list passed to setDatas.
 */
public class TitleTouchView2 extends BaseSubTextTouchBehavior<SentenceText> {
    AddTitleEvent addTitleEvent;
    /**
     * Created on the first getCurrentSub call and reused afterwards, so later calls overwrite its
     * fields in place.
     */
    SentenceText sentenceText;

    /**
     * The extra bean seen on the previous getCurrentSub call, compared by reference so its default
     * color is applied only when a new bean instance appears.
     */
    TemplateExtraBean extraBean;

    public TitleTouchView2(AddTitleEvent addTitleEvent) {
        this.addTitleEvent = addTitleEvent;
    }


    /**
     * No-op hook, so nothing is drawn over the text after the layouts.
     */
    @Override
    protected void afterDraw(Canvas canvas, long time, @NonNull SentenceText sentenceText, TextPaint paint, TextPaint shadowPaint, StaticLayout staticLayout, StaticLayout shadowStaticLayout) {

    }

    /**
     * Shrinks subPaint and shadowPaint by 2 per recursive step until the estimated block height
     * fits. The estimate is (|ascent| + |descent|) times defaultLineCount, and the line count is
     * not recounted while shrinking. For example, with availableHeight 100, two lines and ascent
     * plus descent of 70, the height is 140, which is too tall, so the size drops by 2 and the
     * check repeats. Recursion stops once the height fits or the new size is 2 or less. Any
     * exception ends the shrinking and leaves the current size.
     */
    private void calTextSize(float availableHeight, float availableWidth, String text, int maxLineCount, int defaultLineCount) {
        try {
            float height = 0;
            subPaint.measureText(text);
            Paint.FontMetrics fontMetrics = subPaint.getFontMetrics();
            height = (Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent)) * defaultLineCount;

            if (height > availableHeight) {

                float newSize = subPaint.getTextSize() - 2;
                shadowPaint.setTextSize(newSize);
                subPaint.setTextSize(newSize);
                if (newSize > 2) {
                    calTextSize(availableHeight, availableWidth, text, maxLineCount, defaultLineCount);
                }
            }
        } catch (Exception e) {

        }

    }


    @Override
    public Bitmap drawHorizontal(long time, long duration, float scael) {
        // The background path is used only when the bitmap path passes FileUtil.isFileExists and decodes.
        // decodeBitmap also fills tempBitmap, which drawWithBg reads, so it must run first.
        if (addTitleEvent != null && FileUtil.isFileExists(addTitleEvent.getBitmap())) {
            // A path that exists but fails to decode falls back to the text-only bitmap.
            if (decodeBitmap(addTitleEvent.getBitmap()) != null) {
                return drawWithBg(time, duration, scael);
            } else {
                return drawWithOutBg(time, duration, scael);
            }
        } else {
            return drawWithOutBg(time, duration, scael);
        }
    }

    private String tempBitmapPath = null;
    private Bitmap tempBitmap = null;

    /**
     * Decodes only when nothing is cached or the path changed. The previous bitmap goes to
     * BitmapUtil.recycle before it is replaced. If decodeFile fails, tempBitmap stays null and the next
     * call decodes again.
     */
    private Bitmap decodeBitmap(String path) {
        try {
            // An empty cached path covers the first call, and a null bitmap covers an earlier
            // failed decode.
            if (TextUtils.isEmpty(tempBitmapPath) || tempBitmap == null || !TextUtils.equals(tempBitmapPath, path)) {
                tempBitmapPath = path;
                // Recycled before the field is cleared, so the old image is released even if the
                // new decode fails.
                BitmapUtil.recycle(tempBitmap);
                tempBitmap = null;
                tempBitmap = BitmapFactory.decodeFile(path);
            }
        } catch (NullPointerException e) {

        }


        return tempBitmap;

    }


    /**
     * Draws a red horizontal line at y and another at marginBottom above the canvas bottom, both
     * spanning the full canvas width.
     */
    private void drawHorLine(Canvas canvas, float x, float y, float margin, float marginBottom) {
        // 创建一个红色的Paint
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL); // 设置换成填充
        canvas.drawLine(0, y, canvas.getWidth(), y, paint);
        canvas.drawLine(0, canvas.getHeight() - marginBottom, canvas.getWidth(), canvas.getHeight() - marginBottom, paint);
    }

    /**
     * 绘制有背景的横向文本
     */
    private Bitmap drawWithBg(long time, long duration, float scael) {
        SentenceText sentenceText = getCurrentSub(time, duration); //获取当前字幕对象
        if (sentenceText == null || TextUtils.isEmpty(sentenceText.getContent())) {
            return null; //字幕内容为空，返回Null
        }
        String content = sentenceText.getContent().trim();
        if (TextUtils.isEmpty(content)) {
            return null; //字幕内容为空，返回Null
        }
        TextPaint currentPaint = getSubPaint(sentenceText, scael); //获取文字画笔
        TextPaint currentshadowPaint = getShadowPaint(sentenceText, scael); //获取阴影画笔
        // The background is scaled to the output width and keeps its aspect ratio. Example:
        // drawWidth 500 and scael 2 give 1000, so a 400x100 image gets scaleWidth 2.5, a height of
        // 250 and a ratio of 4.
        int bitmapWidth = (int) ((drawWidth) * scael);
        float scaleWidth = bitmapWidth * 1.0f / tempBitmap.getWidth();
        int bitmapHeight = (int) (tempBitmap.getHeight() * scaleWidth);//bitmap的尺寸
        float ratio = bitmapWidth * 1.0f / bitmapHeight;
        Bitmap sacleBitmap = Bitmap.createScaledBitmap(tempBitmap, bitmapWidth, bitmapHeight, true);//缩放后的bitmap
        float paddLeft = 0;
        float paddTop = 0;
        float paddRight = 0;
        float paddBottom = 0;
        if (addTitleEvent.getExtraBean() != null) {
            float strokeWidth = getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_6, scael);
            // The extra bean insets are in source-image pixels, so they are scaled by scaleWidth.
            // The level-6 stroke width is added to every side.
            paddLeft = strokeWidth + addTitleEvent.getExtraBean().left * scaleWidth;
            paddTop = strokeWidth + addTitleEvent.getExtraBean().top * scaleWidth;
            paddRight = strokeWidth + addTitleEvent.getExtraBean().right * scaleWidth;
            paddBottom = strokeWidth + addTitleEvent.getExtraBean().bottom * scaleWidth;
        }
        // The layout width inside the left and right insets. StaticLayout.Builder rejects a
        // negative width.
        int layoutWidth = (int) (drawWidth * scael - paddLeft - paddRight);
        // Wide images (ratio 3 or more, like 4 above) allow one line, and narrower ones allow two.
        int maxlineCount = 1;
        if (ratio < 3) {
            maxlineCount = 2;
        }
        float imageDrawHeight = bitmapHeight - paddTop - paddBottom;

        // The text size starts at the full usable height, and calTextSize can only shrink it from
        // there.
        currentPaint.setTextSize(imageDrawHeight);
        currentshadowPaint.setTextSize(imageDrawHeight);

        getStaticLayout(content, currentPaint, layoutWidth, maxlineCount);
        // The line count is taken at the starting size, so calTextSize sizes for the lines the
        // text needs at its largest size.
        StaticLayout defaultStaticLayout = getStaticLayout(content, currentshadowPaint, layoutWidth, maxlineCount);
        int defaultLineCount = defaultStaticLayout.getLineCount();//默认占据的行数

        calTextSize(imageDrawHeight, layoutWidth, content, maxlineCount, defaultLineCount);
        // Both layouts are rebuilt after calTextSize because StaticLayout keeps the measurements
        // taken at build time.
        StaticLayout staticLayout = getStaticLayout(content, currentPaint, layoutWidth, maxlineCount);
        StaticLayout shadowStaticLayout = getStaticLayout(content, currentshadowPaint, layoutWidth, maxlineCount);

        int defaultLineHeight = shadowStaticLayout.getHeight();

        // The gradient runs top to bottom at a fixed x across the shadow layout's height, so
        // multiple text colors change per row, not per character.
        currentPaint.setShader(new LinearGradient(getHorizantolPadding(), getVerticalPadding(), getHorizantolPadding(), shadowStaticLayout.getHeight() - getVerticalPadding(), sentenceText.getTextColors(), null, Shader.TileMode.CLAMP)); //着色
        // 创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888); //空白bitmap
        Canvas canvas = new Canvas(bitmap); //画布
        canvas.drawBitmap(sacleBitmap, 0, 0, null);

        canvas.save();
        // 字幕在可绘制区域内垂直居中
        canvas.translate(paddLeft, imageDrawHeight > defaultLineHeight ? (imageDrawHeight - defaultLineHeight) / 2 + paddTop : paddTop + imageDrawHeight / 2 - defaultLineHeight / 2.0f); //绘制背景和诗词的移动量
        beforDraw(canvas, time, sentenceText, currentPaint, currentshadowPaint, staticLayout, shadowStaticLayout);

        // The shadow layout goes first so the main text paints over it.
        shadowStaticLayout.draw(canvas); //绘制阴影文字.

        staticLayout.draw(canvas); //绘制诗词
        afterDraw(canvas, time, sentenceText, currentPaint, currentshadowPaint, staticLayout, shadowStaticLayout);
        canvas.restore();
        // Only the scaled copy is recycled here, and the cached tempBitmap stays for the next
        // frame.
        BitmapUtil.recycle(sacleBitmap); //清理缩放背景
        return bitmap;
    }

    /**
     * 绘制无背景的横向文本
     */
    private Bitmap drawWithOutBg(long time, long duration, float scael) {
        SentenceText sentenceText = getCurrentSub(time, duration); //获取当前字幕对象
        if (sentenceText == null || TextUtils.isEmpty(sentenceText.getContent())) {
            return null; //字幕内容为空，返回Null
        }
        String content = sentenceText.getContent().trim();
        if (TextUtils.isEmpty(content)) {
            return null; //字幕内容为空，返回Null
        }
        TextPaint currentPaint = getSubPaint(sentenceText, scael); //获取文字画笔
        TextPaint currentshadowPaint = getShadowPaint(sentenceText, scael); //获取阴影画笔
        int defaultWidth = (int) ((drawWidth) * scael); //默认大小
        // Both layouts use the full output width. Their centered alignment is what the offset
        // below relies on.
        StaticLayout staticLayout = getStaticLayout(content, currentPaint, defaultWidth);
        StaticLayout shadowStaticLayout = getStaticLayout(content, currentshadowPaint, defaultWidth);
        currentPaint.setShader(new LinearGradient(getHorizantolPadding(), getVerticalPadding(), getHorizantolPadding(), shadowStaticLayout.getHeight() - getVerticalPadding(), sentenceText.getTextColors(), null, Shader.TileMode.CLAMP)); //着色
        // The width of the whole content on a single line, used to trim empty space from the
        // bitmap.
        float textWidth = currentshadowPaint.measureText(content);//字幕的实际尺寸

        // When the text fits on one line, the bitmap is narrowed to the text width plus padding.
        // The centered layout is then shifted left so its text lands at the left padding. Example:
        // layout width 1000, text 400 and padding 20 give a 440-wide bitmap and drawX = 200 - 500
        // + 20 = -280. The text, centered at 300 in the layout, then starts at x = 20.
        boolean needReDraw = textWidth <= shadowStaticLayout.getWidth();
        int mainBitMapWidth = needReDraw ? ((int) (textWidth + getHorizantolPadding() * 2)) : (shadowStaticLayout.getWidth() + getHorizantolPadding() * 2);
        // The height is always the layout height plus vertical padding on both sides.
        int marinBitmapHeight = shadowStaticLayout.getHeight() + getVerticalPadding() * 2;
        int drawX = needReDraw ? (int) (textWidth / 2 - (shadowStaticLayout.getWidth() / 2) + getHorizantolPadding()) : getHorizantolPadding();
        int drawY = getVerticalPadding();

        // 创建Bitmap

        Bitmap defaultBitmap = Bitmap.createBitmap(mainBitMapWidth, marinBitmapHeight, Bitmap.Config.ARGB_8888); //空白bitmap
        Canvas canvas = new Canvas(defaultBitmap); //画布
        canvas.translate(drawX, drawY); //绘制背景和诗词的移动量
        canvas.save();
        beforDraw(canvas, time, sentenceText, currentPaint, currentshadowPaint, staticLayout, shadowStaticLayout);
        shadowStaticLayout.draw(canvas); //绘制阴影文字
        staticLayout.draw(canvas); //绘制诗词
        afterDraw(canvas, time, sentenceText, currentPaint, currentshadowPaint, staticLayout, shadowStaticLayout);
        canvas.restore();
        return defaultBitmap;
    }

    /**
     * Empty because the content comes only from addTitleEvent through getCurrentSub.
     */
    @Override
    public void setDatas(List<SentenceText> sentenceTexts) {

    }

    /**
     * No-op hook, so nothing is drawn before the shadow and text layouts.
     */
    @Override
    protected void beforDraw(Canvas canvas, long time, @NonNull SentenceText sentenceText, TextPaint currentPaint, TextPaint stroke, StaticLayout all_txtsl, StaticLayout stroke_txtsl) {


    }

    /**
     * Lines are centered and capped at maxLine, and text beyond the cap ends in an ellipsis.
     * getLineSpace is added as extra spacing, and the font padding is included in the height.
     */
    protected StaticLayout getStaticLayout(String text, TextPaint currentPaint, int drawWidth, int maxLine) {
        //创建一个StaticLayout对象
        return StaticLayout.Builder
                .obtain(text, 0, text.length(), currentPaint, drawWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(maxLine) // 设置最大行数
                .setEllipsize(TextUtils.TruncateAt.END) // 设置文本末尾显示省略号
                .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setLineSpacing(getLineSpace(), 1.0F)
                .setIncludePad(true)
                .build();
    }

    /**
     * pos and duration are ignored. The title falls back to the hint when empty, and gradient
     * colors win over the single color when at least one is given.
     */
    @Override
    public SentenceText getCurrentSub(long pos, long duration) {

        if (sentenceText == null) {
            String title = TextUtils.isEmpty(addTitleEvent.getTitle()) ? addTitleEvent.getHint() : addTitleEvent.getTitle();
            sentenceText = new SentenceText(title, addTitleEvent.getStart(), addTitleEvent.getEnd());
            if (addTitleEvent.getGradientColors() != null && addTitleEvent.getGradientColors().length > 0) {
                sentenceText.setTextColors(addTitleEvent.getGradientColors());
            } else {
                sentenceText.setTextColor(addTitleEvent.getColor());
            }

            // The karaoke colors are always copied from the gradient colors, even when that array
            // is null or empty.
            sentenceText.setKarColors(addTitleEvent.getGradientColors());
            sentenceText.setTextSize(addTitleEvent.getSize());
            sentenceText.setAlpha(addTitleEvent.getAlpha());
            sentenceText.setRangeStart(0l);
            if (addTitleEvent.getTextTypeFace() != null) {
                sentenceText.setTextTypeFace(addTitleEvent.getTextTypeFace());
            } else {
                TextTypeFace textTypeFace = new TextTypeFace(addTitleEvent.getFontPath());
                sentenceText.setTextTypeFace(textTypeFace);
            }
            sentenceText.setRangeEnd(addTitleEvent.getDuration());
            sentenceText.setScale(addTitleEvent.getmScael());

        } else {
            String title = TextUtils.isEmpty(addTitleEvent.getTitle()) ? addTitleEvent.getHint() : addTitleEvent.getTitle();
            sentenceText.setStartTime(addTitleEvent.getStart());
            sentenceText.setEndTime(addTitleEvent.getEnd());
            sentenceText.setContent(title);
            if (addTitleEvent.getGradientColors() != null && addTitleEvent.getGradientColors().length > 0) {
                sentenceText.setTextColors(addTitleEvent.getGradientColors());
            } else {
                sentenceText.setTextColor(addTitleEvent.getColor());
            }
            sentenceText.setKarColors(addTitleEvent.getGradientColors());
            sentenceText.setTextSize(addTitleEvent.getSize());
            sentenceText.setAlpha(addTitleEvent.getAlpha());
            sentenceText.setRangeStart(0l);
            if (addTitleEvent.getTextTypeFace() != null) {
                sentenceText.setTextTypeFace(addTitleEvent.getTextTypeFace());
            } else {
                TextTypeFace textTypeFace = new TextTypeFace(addTitleEvent.getFontPath());
                sentenceText.setTextTypeFace(textTypeFace);
            }
            sentenceText.setRangeEnd(addTitleEvent.getDuration());
            sentenceText.setScale(addTitleEvent.getmScael());

        }
        try {
            // The default color applies only when an extra bean appears or is replaced by a
            // different instance. If Color.parseColor throws on the color string, the max font
            // size line below is skipped too, but finally still records the bean.
            if ((extraBean == null && addTitleEvent.getExtraBean() != null) || (addTitleEvent.getExtraBean() != null && extraBean != addTitleEvent.getExtraBean())) {
                //初始化颜色
                addTitleEvent.setColor(Color.parseColor(addTitleEvent.getExtraBean().getDefautColor()));
                sentenceText.setTextColor(Color.parseColor(addTitleEvent.getExtraBean().getDefautColor()));
            }
            if (addTitleEvent != null && addTitleEvent.getExtraBean() != null) {
                // With an extra bean, its max font size overrides the event size. drawWithBg then
                // shrinks the text from the image height regardless.
                sentenceText.setTextSize(addTitleEvent.getExtraBean().getMaxFontSize());
            }
        } catch (Exception e) {

        } finally {
            extraBean = addTitleEvent.getExtraBean();
        }
        // The title is always drawn horizontal, without underline, italic or hollow styles,
        // whatever the event holds.
        getTextStyle().setVertical(false);//强制横向
        getTextStyle().setAlpha(addTitleEvent.getAlpha());
        getTextStyle().setUnderline(false);
        getTextStyle().setItalic(false);
        getTextStyle().setHollow(false);


        // The outline is enabled only for a positive stroke width, and the stroke color and width
        // are updated only then.
        if(addTitleEvent.getStrokeWidth()>0){
            getTextStyle().setStrokeColor(addTitleEvent.getStrokeColor());
            getTextStyle().setStrokeWidth(addTitleEvent.getStrokeWidth());
            getTextStyle().setContour(true);
        }else{
            getTextStyle().setContour(false);
        }

        // A projection color of -1 turns the shadow off, and any other value is used as the shadow
        // color.
        if(addTitleEvent.getProjectionColor()!=-1){
            getTextStyle().setShadow(true);
            getTextStyle().setProjectionColor(addTitleEvent.getProjectionColor());
        }else{
            getTextStyle().setShadow(false);
        }

        return sentenceText;
    }

    public AddTitleEvent getEvent() {
        return addTitleEvent;
    }

    /**
     * The cached sentenceText and extraBean are kept, and the next getCurrentSub call overwrites
     * them from the new event.
     */
    public void setAddTitleEvent(AddTitleEvent addTitleEvent) {
        this.addTitleEvent = addTitleEvent;
    }
}
