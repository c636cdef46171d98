/*
 * An EditText that can draw its text with a vertical two-colour gradient instead of normal
 * rendering. In gradient mode, when not editing, onDraw takes the text or else the hint, splits it
 * on newlines, rewraps it to the measured width with Text2BitmapUtils, and draws each line with
 * its own paint mPaint and a fresh LinearGradient. In any other state it falls back to the normal
 * EditText drawing. The colour, font and alignment setters clear focus, turn the editing flag off
 * and update mPaint together with the view's own paint, because the gradient path measures and
 * draws only with mPaint.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.veldevik.app.view.gestureView.Text2BitmapUtils;

/**
 * 样式EditText
 *
 */
public class StyleEditTextView extends AppCompatEditText {
    private String mText;// 要进行渐变设置的字符串
    /**
     * Paint used only by the gradient path; its size, typeface and colour are changed by the
     * setters along with the view's own paint.
     */
    private TextPaint mPaint;
    int colorStart;
    int colorEnd;
    /**
     * Multiplier on font spacing that sets the gradient line pitch; it is also passed to
     * setLineSpacing so normal rendering uses the same spacing.
     */
    private float paddingHeightScale = 1;

    private Rect mTextBound = new Rect();
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    private int alignment = ALIGN_LEFT;
    private LinearGradient mLinearGradient;
    private boolean isLinearGrad = false;
    private float measuredWidth;
    private boolean isEditing = false;

    public boolean isLinearGrad() {
        return isLinearGrad;
    }

    public void setLinearGrad(boolean linear) {
        isLinearGrad = linear;
    }

    public StyleEditTextView(final Context context) {
        super(context, null);
        initParams();
    }

    public StyleEditTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        initParams();
    }

    public StyleEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    private void initParams() {
        mPaint = new TextPaint();
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(60);
        mPaint.setAntiAlias(true);// 抗锯齿

        // setTextSize takes sp units, so the view paint's size is scaled by density, and the next
        // call then sets that paint to 60 pixels directly, the same as mPaint.
        setTextSize(60);
        getPaint().setTextSize(60);

        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isLinearGrad()){
            // While editing, the normal drawing is used so the cursor and typed text are shown.
            if (!isEditing()){
                mText = getText().toString();
                // Empty text falls back to the hint, and if that is empty too, to an empty string.
                if (TextUtils.isEmpty(mText)) {
                    if (TextUtils.isEmpty(getHint())) {
                        mText = "";
                    } else {
                        mText = getHint().toString();
                    }
                }

                String[] strings =mText.split("\\n");
                // Each line is rewrapped to the measured width, and the line count then fixes how
                // many lines the view is sized for.
                strings= Text2BitmapUtils.divideLinesWithConstraintWidth(getMeasuredWidth(),strings,mPaint);
                setLines(strings.length);

                float midWidth = getMeasuredWidth()*1f/2;

                // Line pitch is font spacing times the scale; for example a spacing of 70 and a
                // scale of 1.5 gives 105 px.
                float heightReal = getPaint().getFontSpacing()*paddingHeightScale;

                // Together with the per-line shift below, the net downward offset is the line's
                // glyph height. With a pitch of 105 and a bounds height of 45, the first baseline
                // lands 45 px down, and each later line is 105 px lower.
                canvas.translate(0, heightReal);
                mPaint.setShader(null);
                float startY = 0;
                for (String s : strings) {
                    // save and restore undo each line's own translation, so only the first shift
                    // by the pitch builds up.
                    canvas.save();
                    mPaint.getTextBounds(s, 0, s.length(), mTextBound);
                    canvas.translate(0, mTextBound.height() - heightReal);
                    float startX = 0;

                    // The nudge is a third of the average glyph width; 300 px over 5 characters
                    // gives 20 px.
                    float tranX = mTextBound.width()*1f/s.length()/3f;
                    // Left alignment starts at x = 0 moved right by the nudge. Centre starts half
                    // the line width left of the middle. Right starts one line width before the
                    // right edge, moved left by the nudge.
                    switch (getAlignment()) {
                        case ALIGN_LEFT: {
                            canvas.translate(tranX, 0);
                        }

                        break;
                        case ALIGN_CENTER: {
                            startX = midWidth - (mTextBound.width() * 1f / 2);
                            canvas.translate(0, 0);
                        }
                        break;
                        case ALIGN_RIGHT: {
                            startX = getMeasuredWidth() - mTextBound.width();
                            canvas.translate(-tranX, 0);
                        }

                        break;
                    }
                    // The gradient runs vertically at the horizontal middle, from colorStart at
                    // the line's height above the baseline to colorEnd at the baseline. CLAMP
                    // holds the end colours beyond that span.
                    mLinearGradient = new LinearGradient(midWidth, startY - Text2BitmapUtils.getRealTextHeight(mPaint),
                            midWidth, startY, new int[]{
                            colorStart,
                            colorEnd},
                            null, Shader.TileMode.CLAMP);
                    mPaint.setShader(mLinearGradient);
                    canvas.drawText(s, startX, startY, mPaint);
                    // The next line's baseline moves down by one pitch.
                    startY += heightReal;
                    canvas.restore();
                }
            }else {
                super.onDraw(canvas);
            }

        }else {
            super.onDraw(canvas);
        }

    }

    @Override
    public void clearFocus() {
        super.clearFocus();
    }

    /**
     * Focus and editing are dropped so the next draw takes the gradient path with the new
     * alignment.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
        clearFocus();
        setEditing(false);
        invalidate();
    }

    public int getAlignment() {
        return alignment;
    }

    public void setGradualColor(int colorStart,int colorEnd) {
        clearFocus();
        // The editing flag is cleared before gradient mode is switched on, so setEditing does not
        // turn the text black here.
        setEditing(false);
        setLinearGrad(true);
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;

        // The view's own colour becomes colorStart for the normal drawing used outside the
        // gradient path.
        getPaint().setColor(colorStart);
        setTextColor(colorStart);

        invalidate();

    }

    public void setPureColor(int color) {
        clearFocus();
        setEditing(false);
        setLinearGrad(false);
        mPaint.setColor(color);

        getPaint().setColor(color);
        setTextColor(color);
        invalidate();
    }

    public void setFont(Typeface typeface) {
        clearFocus();
        setEditing(false);
        mPaint.setTypeface(typeface);
        setTypeface(typeface);
        invalidate();
    }


    /**
     * Only the two paints change here; TextView.setTextSize is not called and no invalidate is
     * requested.
     */
    public void setTextSizeCus(float textSize) {
        clearFocus();
        getPaint().setTextSize(textSize);
        mPaint.setTextSize(textSize);
    }


    public void setPaddingHeightScale(float paddingHeightScale) {
        this.paddingHeightScale = paddingHeightScale;
        // A line spacing multiplier equal to the scale makes normal line spacing match the
        // gradient pitch.
        setLineSpacing(0,paddingHeightScale);
        invalidate();
    }

    /**
     * In gradient mode, entering or leaving editing sets the view's text colour to black for
     * normal drawing. mPaint's gradient is not affected.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
        if (isLinearGrad()){
            setTextColor(Color.BLACK);
        }
    }

    public boolean isEditing() {
        return isEditing;
    }
}
