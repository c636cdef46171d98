/*
 * Specializes StickerView for BitmapDrawable content; each constructor only passes its arguments
 * to the matching superclass constructor, so all behavior comes from StickerView.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.veldevik.app.view.gestureView.gesturenew.StickerView;

public class CaptionRectView extends StickerView<BitmapDrawable> {
    public CaptionRectView(Context context) {
        super(context);


    }


    public CaptionRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptionRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
