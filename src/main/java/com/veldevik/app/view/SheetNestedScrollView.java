/*
 * NestedScrollView that answers that it cannot scroll vertically in either direction while nested
 * scrolling is disabled, and otherwise answers as usual.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SheetNestedScrollView extends NestedScrollView {
    public SheetNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public SheetNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Negative direction means up and positive means down; both get false when nested
        // scrolling is off.
        if(isNestedScrollingEnabled()){
            return super.canScrollVertically(direction);
        }
        return false;
    }
}
