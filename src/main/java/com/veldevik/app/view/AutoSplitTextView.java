/*
 * Rewraps a TextView's text by inserting its own line breaks, splitting at any character once the
 * measured width would pass the content width. onMeasure does this only when both measure specs
 * are EXACTLY, the view already has a nonzero size and auto-split is enabled. It then replaces the
 * text with the rewrapped copy.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import android.text.TextUtils;

public class AutoSplitTextView extends AppCompatTextView {
    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Switched through setAutoSplitEnabled; text already rewrapped stays as it is.
     */
    private boolean mEnabled = true;

    private String autoSplitText(final AppCompatTextView tv) {
        final String rawText = tv.getText().toString();

        final Paint tvPaint = tv.getPaint();
        // Uses the size from the previous layout pass, minus horizontal padding.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        // Carriage returns are dropped, and each existing line is handled on its own.
        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        final StringBuilder sbNewText = new StringBuilder();

        for (final String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine);
            } else {

                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    final char ch = rawTextLine.charAt(cnt);

                    final float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;

                    // lineWidth == chWidth keeps a character that is wider than the whole line on
                    // a line by itself instead of retrying it forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping cnt back makes the same character get measured again as the
                        // first one on the new line. With width 100 and characters of 30, three
                        // fit (90); the fourth reaches 120, so a break goes in and that character
                        // starts the next line at 30.
                        --cnt;
                    }

                }
            }

            sbNewText.append("\n");
        }
        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // split drops trailing empty strings, so text ending in one or more newlines keeps
            // exactly one.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean widthChanged = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

        boolean heightChanged = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;

        if (widthChanged && heightChanged) {
            if (getWidth() > 0 && getHeight() > 0) {
                if (mEnabled) {
                    String newText = autoSplitText(this);

                    if (!TextUtils.isEmpty(newText)) {
                        setText(newText);
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
