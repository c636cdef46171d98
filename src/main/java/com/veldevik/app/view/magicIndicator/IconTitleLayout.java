/*
 * Serves as one tab title for a MagicIndicator CommonNavigator. It inflates a layout into this
 * FrameLayout that holds a text view and an icon view. The navigator calls onSelected and
 * onDeselected, which switch the text between the two stored colors, optionally toggle fake bold,
 * and set the icon's selected state. The getContent* methods report where the title text sits
 * inside this view, for indicators that size themselves to the text.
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

public class IconTitleLayout extends FrameLayout implements IMeasurablePagerTitleView {

    protected AppCompatTextView titleView;
    protected AppCompatImageView iconImageView;

    protected int mSelectedColor;
    protected int mNormalColor;
    protected int iconRes;

    /**
     * When true, selecting turns fake bold on and deselecting turns it off. When false, the text
     * keeps whatever bold state it has, and init turns it on.
     */
    private boolean toggleTextBold;

    public IconTitleLayout(Context context) {
        this(context, 0, 0);
    }

    public IconTitleLayout(Context context, int widthPadding, int heightPadding) {
        this(context, widthPadding, heightPadding, false);
    }

    public IconTitleLayout(Context context, int widthPadding, int heightPadding, boolean toggleTextBold) {
        super(context, null);
        this.toggleTextBold = toggleTextBold;
        init(context, widthPadding, heightPadding);
    }

    private void init(Context context, int widthPadding, int heightPadding) {
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this layout itself, so the lookups below search its children.
        View view =LayoutInflater.from(context).inflate(R.layout.layout_icon_title, this, true);
        titleView = view.findViewById(R.id.tab_title_tv);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // Bold is on from the start whatever toggleTextBold is, and only a deselection with
        // toggling enabled clears it.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The extra padding is added to the layout's existing padding on both horizontal sides and
        // both vertical sides; e.g. widthPadding 10 on a start and right padding of 8 gives 18 on
        // each side.
        if (widthPadding > 0 || heightPadding > 0) {
            titleView.setPadding(titleView.getPaddingStart() + widthPadding, titleView.getPaddingTop() + heightPadding,
                    titleView.getPaddingRight() + widthPadding, titleView.getPaddingBottom() + heightPadding);
        }

        iconImageView =  view.findViewById(R.id.tab_icon_im);
        if (iconRes != 0) {
            iconImageView.setImageResource(iconRes);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    /**
     * Colors are applied only here and in onDeselected, so setSelectedColor and setNormalColor
     * take effect at the next selection change.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(mSelectedColor);
            if (toggleTextBold) {
                titleView.getPaint().setFakeBoldText(true);
            }
        }
        if (iconImageView != null) {
            // The selected state lets a state-list drawable on the icon switch its image.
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

    /**
     * Measures the longest line of the title by character count, where the first of equal lengths
     * wins. It then centers that width in this view's horizontal span in parent coordinates; e.g.
     * left 100, width 200 and text width 60 give 100 + 100 - 30 = 170.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        if (titleView != null) {
            String text;
            if(titleView.getText().toString().contains("\n")){
                String[] texts = titleView.getText().toString().split("\\n");
                 text = "";
                for (String str:texts){
                    if(str.length()>text.length()){
                        text = str;
                    }
                }
            }else{
                text = titleView.getText().toString();
            }
            // getTextBounds gives the tight bounds of the drawn glyphs, not the advance width of
            // the text.
            titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
            int contentWidth = bound.width();
            return getLeft() + getWidth() / 2 - contentWidth / 2;
        }
        return getLeft();
    }

    /**
     * Centers the font's full top-to-bottom line height within this view's height, measured from
     * this view's own top rather than the parent's; e.g. height 48 and line height 20 give 24 - 10
     * = 14.
     */
    @Override
    public int getContentTop() {
        if (titleView != null) {
            Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
            float contentHeight = metrics.bottom - metrics.top;
            return (int) (getHeight() / 2 - contentHeight / 2);
        }
        return 0;
    }

    /**
     * Measures the same longest line as getContentLeft but adds half its width; with the numbers
     * there it gives 230.
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        if (titleView != null) {
            String text;
            if(titleView.getText().toString().contains("\n")){
                String[] texts = titleView.getText().toString().split("\\n");
                 text = "";
                for (String str:texts){
                    if(str.length()>text.length()){
                        text = str;
                    }
                }
            }else{
                text = titleView.getText().toString();
            }
            titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
            int contentWidth = bound.width();
            return getLeft() + getWidth() / 2 + contentWidth / 2;
        }
        return 0;
    }

    /**
     * Uses the same centering as getContentTop but returns the lower edge; height 48 and line
     * height 20 give 34.
     */
    @Override
    public int getContentBottom() {
        if (titleView != null) {
            Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
            float contentHeight = metrics.bottom - metrics.top;
            return (int) (getHeight() / 2 + contentHeight / 2);
        }
        return 0;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    /**
     * Returns the title's own TextPaint, so changes made to it affect how the title draws.
     */
    public Paint getPaint() {
        if(titleView != null){
            return titleView.getPaint();
        }else{
            return null;
        }
    }

    public void setTextSize(int unit, int size) {
        if(titleView != null){
            titleView.setTextSize(unit,size);
        }
    }

    public void setText(String text) {
        if(titleView != null){
            titleView.setText(text);
        }
    }

    public void setToggleTextBold(boolean toggleTextBold) {
        this.toggleTextBold = toggleTextBold;
    }

    /**
     * Stores the resource and applies it at once when the icon view exists; 0 is never applied, so
     * passing 0 does not clear an earlier image.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (null != iconImageView && iconRes != 0) {
            iconImageView.setImageResource(iconRes);
        }
    }
}
