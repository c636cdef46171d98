/*
 * Provides a pager indicator that draws a single rounded bar under the tabs of a MagicIndicator
 * navigator. The navigator supplies a PositionData entry for each tab through
 * onPositionDataProvide. Each onPageScrolled call then works out the bar's edges for the current
 * and next tab under the chosen mode, blends them by the scroll offset, chooses a paint that is
 * either a two-color gradient or a color cycled by tab index, and invalidates. onDraw only paints
 * the rectangle computed last, and the setters take effect at the next scroll callback.
 */
package com.veldevik.app.view.magicIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 类 {@link androidx.viewpager.widget.ViewPager} 的线性指标
 */

public class GradientLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;            // 直线宽度 == title宽度 - 2 * mXOffset
    public static final int MODE_WRAP_CONTENT = 1;          // 直线宽度 == title内容宽度 - 2 * mXOffset
    public static final int MODE_EXACTLY = 2;               // 直线宽度 == mLineWidth

    /**
     * The default value 0 is MODE_MATCH_EDGE. setMode rejects any value other than the three
     * constants.
     */
    private int mMode;
    private Paint mPaint;

    private float mYOffset;
    private float mXOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * The left and right edges have separate interpolators, so one edge can lead the other during
     * a swipe and make the bar stretch and shrink.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    private List<Integer> mColors;
    /**
     * When it holds at least two entries this takes precedence over mColors, and only the first
     * two colors are used.
     */
    private List<Integer> mGradientColors;
    private List<PositionData> mPositionDataList;

    /**
     * The bar rectangle is reused and rewritten on every scroll callback. It stays at 0 on all
     * sides until the first one arrives.
     */
    private RectF mLineRect = new RectF();

    public GradientLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults come from UIUtil.dip2px with 3 and 10. mLineWidth is read only in MODE_EXACTLY.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until onPositionDataProvide supplies tab data the bar is not moved and nothing is
        // invalidated.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        // position + 1 goes past the last tab when the last page is current, so the next tab's
        // data is also fetched through getImitativePositionData rather than by indexing the list.
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        int nextPosition = position + 1;

        if (mMode == MODE_MATCH_EDGE) {  // matchEdge
            // The bar spans the whole tab minus mXOffset on each side. For example, a tab from 0
            // to 100 with mXOffset 10 gives 10 to 90.
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {  // wrapContent
            // In this mode the edges come from the content bounds that the title views reported,
            // so the bar follows the text width instead of the tab width.
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {  // middle
            // The bar has a fixed width and is centered. With current.mLeft 0, current.width() 100 and
            // mLineWidth 20 it spans 40 to 60.
            leftX = current.mLeft + ((current.width() - mLineWidth) / 2);
            nextLeftX = next.mLeft + ((next.width() - mLineWidth) / 2);
            rightX = current.mLeft + ((current.width() + mLineWidth) / 2);
            nextRightX = next.mLeft + ((next.width() + mLineWidth) / 2);
        }

        // Each edge moves from the current tab's value toward the next tab's value by the
        // interpolated offset. For example, leftX 40, nextLeftX 140 and a linear offset of 0.5
        // give 90.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar is placed mYOffset above the bottom of this view. For example, height 40,
        // mLineHeight 6 and mYOffset 4 put it from 30 to 36.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;

        if (mGradientColors != null && mGradientColors.size() >= 2) {
            // A new gradient is built on every scroll because it runs along the diagonal of the
            // bar's current rectangle, which changes each time.
            LinearGradient gradient = new LinearGradient(mLineRect.left, mLineRect.top, mLineRect.right, mLineRect.bottom,
                    mGradientColors.get(0), mGradientColors.get(1), Shader.TileMode.MIRROR);
            mPaint.setShader(gradient);
        } else if (mColors != null && mColors.size() > 0) {
            // Colors cycle by tab index: with 3 colors, position 4 uses index 1. The current and
            // next colors are passed with positionOffset to ArgbEvaluatorHolder.eval.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(nextPosition) % mColors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            // The shader is cleared so that an earlier gradient does not hide the flat color.
            mPaint.setShader(null);
            mPaint.setColor(color);
        }

        // The rectangle and paint are updated here, so this call is what makes the new position
        // appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The round radius defaults to 0, which draws square corners.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept as given and is read on each scroll. Replacing it does not move the bar
        // until the next onPageScrolled.
        mPositionDataList = dataList;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        // This setter and the ones below only store their value and do not invalidate, so the bar
        // changes on the next scroll callback.
        mYOffset = yOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 设置LinePagerIndicator 的显示模式，支持：
     * MODE_MATCH_EDGE, 直线宽度 == title宽度 - 2 * mXOffset
     * MODE_WRAP_CONTENT, 直线宽度 == title内容宽度 - 2 * mXOffset
     * MODE_EXACTLY, 直线宽度 == mLineWidth
     */
    public void setMode(int mode) {
        // Any value other than the three mode constants throws, which keeps the branch in
        // onPageScrolled down to those cases.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        // Passing null falls back to linear motion, so onPageScrolled never calls a null
        // interpolator.
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList returns a fixed-size list backed by the varargs array. Calling this with
        // no arguments gives an empty list, and then the bar keeps its current paint color.
        mColors = Arrays.asList(colors);
    }

    public void setGradientColors(Integer... colors) {
        mGradientColors = Arrays.asList(colors);
    }

    public Paint getPaint() {
        return mPaint;
    }
}
