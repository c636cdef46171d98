/*
 * Provides a tab title view for a MagicIndicator navigator, inflated from layout_template_tag with
 * three parts: a title text, a red count badge and an optional background image. onSelected and
 * onDeselected switch the title color, can toggle fake bold, and flip the selected state of the
 * background image, which lets a state-list drawable react. Selecting a tab also hides its badge,
 * and only setTagCount shows it again. The getContent* methods report the bounds of the title text
 * so a wrap-content indicator can match its width.
 */
package com.veldevik.app.view.magicIndicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ColorTransitionPagerTitleLayout extends FrameLayout implements IMeasurablePagerTitleView {
    /**
     * tagView is the count badge that sits beside the title; it is shown and hidden by setTagCount
     * and hidden again on selection.
     */
    protected TextView titleView, tagView;
    protected int mSelectedColor, mNormalColor;
    protected AppCompatImageView titleBgImage;
    private boolean toggleTextBold;

    public ColorTransitionPagerTitleLayout(Context context) {
        this(context, 0, 0);
    }

    public ColorTransitionPagerTitleLayout(Context context, int paddingH, int paddingV) {
        this(context, paddingH, paddingV, false);
    }

    public ColorTransitionPagerTitleLayout(Context context, int paddingH, int paddingV, boolean toggleTextBold) {
        super(context, null);
        this.toggleTextBold = toggleTextBold;
        init(context, paddingH, paddingV);
    }

    private void init(Context context, int paddingH, int paddingV) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_template_tag, this, true);
        titleView = root.findViewById(R.id.title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // The title is fake-bold from the start, so with toggleTextBold false every tab stays
        // bold.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (paddingH > 0 || paddingV > 0) {
            // The extra padding is added on top of the layout's own padding. A later
            // setTextViewPadding call replaces this sum.
            titleView.setPadding(titleView.getPaddingStart() + paddingH, titleView.getPaddingTop() + paddingV, titleView.getPaddingRight() + paddingH, titleView.getPaddingBottom() + paddingV);
        }

        // The badge starts hidden with white text sized in pixels from ScreenUtils.dp2px(10.0F). Its
        // initial string is replaced as soon as setTagCount shows a number.
        tagView = root.findViewById(R.id.tag);
        tagView.setVisibility(GONE);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dp2px(10.0F));
        tagView.setBackground(context.getDrawable(R.drawable.selector_rounded_red));
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(R.string.text_99_plus);

        // The background image keeps whatever visibility the layout gives it until
        // setTextBgResource makes it visible.
        titleBgImage = root.findViewById(R.id.title_bg);
    }

    /**
     * Counts from 1 to 99 are shown as they are, any count of 100 or more shows the capped text,
     * and zero or negative hides the badge. For example, 5 shows "5" and 150 shows "99+".
     */
    public void setTagCount(int count) {
        if (tagView != null) {
            if (count >= 100) {
                tagView.setVisibility(VISIBLE);
                tagView.setText("99+");
            } else if (count <= 0) {
                tagView.setVisibility(GONE);
            } else {
                tagView.setVisibility(VISIBLE);
                tagView.setText(String.valueOf(count));
            }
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
                getPaint().setFakeBoldText(true);
                // Changing the Paint object does not make the view redraw, so invalidate is called
                // to show the new weight.
                titleView.invalidate();
            }
        }
        if (titleBgImage != null) {
            titleBgImage.setSelected(true);
        }
        if (tagView != null) {
            // Hiding the badge here treats selecting the tab as reading its count. onDeselected
            // does not bring it back.
            tagView.setVisibility(GONE);
        }
    }

    /**
     * The badge is left hidden here; it reappears only after a new setTagCount call with a
     * positive count.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(mNormalColor);
            if (toggleTextBold) {
                getPaint().setFakeBoldText(false);
                titleView.invalidate();
            }
        }
        if (titleBgImage != null) {
            titleBgImage.setSelected(false);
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
        Rect bound = new Rect();
        if (titleView != null) {
            String text;
            // As in the other title layouts, the widest line is taken to be the one with the most
            // characters, and its pixel width is centered on this view.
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
            // For example, getLeft() 50, getWidth() 120 and text width 60 give 50 + 60 - 30 = 80,
            // in the parent's coordinates.
            return getLeft() + getWidth() / 2 - contentWidth / 2;
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (titleView != null) {
            Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
            float contentHeight = metrics.bottom - metrics.top;
            // The height comes from font metrics, not from the glyphs, and the value is measured
            // from this view's top. For example, height 80 with a 38-pixel font extent gives 40 -
            // 19 = 21.
            return (int) (getHeight() / 2 - contentHeight / 2);
        }
        return 0;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        if (titleView != null) {
            String text;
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
            // With the numbers used for getContentLeft this gives 50 + 60 + 30 = 140.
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

    /**
     * This sets absolute padding and discards any padding that init added from paddingH and
     * paddingV.
     */
    public void setTextViewPadding(int paddingH, int paddingT, int paddingE, int paddingB) {
        if (titleView != null) {
            titleView.setPadding(paddingH, paddingT, paddingE, paddingB);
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
     * The background image is made visible every time a resource is set, and nothing in this view
     * hides it again.
     */
    public void setTextBgResource(int resId) {
        if (titleBgImage != null) {
            titleBgImage.setVisibility(View.VISIBLE);
            titleBgImage.setImageResource(resId);
        }
    }

    public void setTextViewBgResource(int resId) {
        if (titleView != null) {
            // This draws a background behind the text view itself, which is separate from the
            // titleBgImage layer.
            titleView.setBackgroundResource(resId);
        }
    }

    public void setTextViewMargin(int leftMargin) {
        if (titleView != null) {
            // The cast requires the title's parent in layout_template_tag to be a
            // ConstraintLayout, or a ClassCastException is thrown. Only the left margin is
            // changed.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            lp.leftMargin = leftMargin;
            titleView.setLayoutParams(lp);
        }
    }

    /**
     * The new setting applies from the next onSelected or onDeselected call.
     */
    public void setToggleTextBold(boolean toggleTextBold) {
        this.toggleTextBold = toggleTextBold;
    }
}
