// Stand-in for GradientTextView (com.flyjingfish.gradienttextviewlib), which no registry serves: the
// app only places it in a layout, so it draws as a plain text view (no gradient).
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
