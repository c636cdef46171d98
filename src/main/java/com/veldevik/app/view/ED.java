/*
 * An AppCompatEditText that always hands null to the parent's restore, so its saved text and state
 * are not put back when the view is recreated.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ED extends AppCompatEditText {
    public ED(Context context) {
        super(context);
    }

    public ED(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ED(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override

    public void onRestoreInstanceState(Parcelable state) {
        //不恢复输入框的状态
        super.onRestoreInstanceState(null);
    }
}
