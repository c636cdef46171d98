/*
 * Provides a tab title view for a MagicIndicator navigator, built from the layout_title_bg layout
 * with a single-line, centered, ellipsized text view. onSelected and onDeselected switch the text
 * between the two stored colors and can toggle fake bold. The getContent* methods report the area
 * of the title text, which indicators use to size themselves to the text rather than to the whole
 * tab. The colors must be set before the first selection callback, because they are read only at
 * that point.
 */
package com.veldevik.app.view.magicIndicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevik.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Selection changes are applied all at once in onSelected and onDeselected; onEnter and onLeave
 * are empty, so nothing changes gradually while the pager scrolls.
 */
public class ChooseBgLayout extends FrameLayout implements IMeasurablePagerTitleView {
    protected AppCompatTextView titleView;
    /**
     * Both colors stay 0 until their setters run, and a setter changes nothing on screen until the
     * next onSelected or onDeselected.
     */
    protected int iconRes, mSelectedColor, mNormalColor;
    protected AppCompatImageView iconImageView;
    /**
     * Fake bold is switched by selection only when this is true.
     */
    private boolean toggleTextBold;

    public ChooseBgLayout(Context context) {
        this(context, 0, 0);
    }

    public ChooseBgLayout(Context context, int paddingH, int paddingV) {
        this(context, paddingH, paddingV, false);
    }

    public ChooseBgLayout(Context context, int paddingH, int paddingV, boolean toggleTextBold) {
        super(context, null);
        this.toggleTextBold = toggleTextBold;
        init(context, paddingH, paddingV);
    }

    private void init(Context context, int paddingH, int paddingV) {
        // With attachToRoot true the layout is added into this FrameLayout, so root is this view
        // and findViewById searches the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_title_bg, this, true);
        titleView = root.findViewById(R.id.tab_title_tv);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // The text starts fake-bold whatever toggleTextBold says, so with toggling off every tab
        // stays bold.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (paddingH > 0 || paddingV > 0) {
            // The extra padding is added to the padding the layout already has, on both sides of
            // each axis. The block is skipped only when neither value is positive.
            titleView.setPadding(titleView.getPaddingStart() + paddingH, titleView.getPaddingTop() + paddingV, titleView.getPaddingRight() + paddingH, titleView.getPaddingBottom() + paddingV);
        }
        if (iconRes != 0) {
            iconImageView.setImageResource(iconRes);
        }
    }

    public Paint getPaint() {
        return titleView != null ? titleView.getPaint() : null;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(mSelectedColor);
            if (toggleTextBold) {
                titleView.getPaint().setFakeBoldText(true);
            }
        }
        if (iconImageView != null) {
            iconImageView.setSelected(true);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(mNormalColor);
            if (toggleTextBold) {
                titleView.getPaint().setFakeBoldText(false);
            }
        }
        if (iconImageView != null) {
            iconImageView.setSelected(false);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        // The width comes from the longest line by character count, measured with the title's
        // paint and centered on this view's horizontal middle.
        Rect bound = new Rect();
        if (titleView != null) {
            String text = "";
            if (titleView.getText().toString().contains("\n")) {
                String[] texts = titleView.getText().toString().split("\\n");
                text = "";
                for (String str : texts) {
                    if (str.length() > text.length()) {
                        text = str;
                    }
                }
            } else {
                text = titleView.getText().toString();
            }
            titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
            int contentWidth = bound.width();
            // The value is in parent coordinates because getLeft() is added. For example,
            // getLeft() 100, getWidth() 200 and text width 80 give 100 + 100 - 40 = 160.
            return getLeft() + getWidth() / 2 - contentWidth / 2;
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (titleView != null) {
            // The height is the font's full top-to-bottom extent rather than the bounds of the
            // actual glyphs, so every tab reports the same height for the same text size.
            Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
            float contentHeight = metrics.bottom - metrics.top;
            // The value is measured from this view's own top edge. For example, height 100,
            // metrics.top -30 and metrics.bottom 8 give 50 - 19 = 31.
            return (int) (getHeight() / 2 - contentHeight / 2);
        }
        return 0;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        if (titleView != null) {
            String text = "";
            if (titleView.getText().toString().contains("\n")) {
                String[] texts = titleView.getText().toString().split("\\n");
                text = "";
                for (String str : texts) {
                    if (str.length() > text.length()) {
                        text = str;
                    }
                }
            } else {
                text = titleView.getText().toString();
            }
            titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
            int contentWidth = bound.width();
            // This mirrors getContentLeft: with the same numbers, 100 + 100 + 40 = 240.
            return getLeft() + getWidth() / 2 + contentWidth / 2;
        }
        return 0;
    }

    @Override
    public int getContentBottom() {
        if (titleView != null) {
            Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
            float contentHeight = metrics.bottom - metrics.top;
            return (int) (getHeight() / 2 + contentHeight / 2);
        }
        return 0;
    }

    /**
     * The new text changes the content bounds reported to the indicator the next time they are
     * read.
     */
    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTextSize(int unit, int size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    /**
     * The image is set only when the icon view exists and the id is non-zero, so passing 0 leaves
     * any current image in place.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconImageView != null && iconRes != 0) {
            iconImageView.setImageResource(iconRes);
        }
    }

    public void setToggleTextBold(boolean toggleTextBold) {
        this.toggleTextBold = toggleTextBold;
    }
}
