/*
 * Shows a blurred bitmap in a RoundImageView. intBitmap keeps a copy of the source at one fifth of
 * its size. Each setBlurRadius call blurs that copy with FastBlur, displays the result and
 * recycles the previous blurred bitmap. Blurring the small copy costs less, and the blur looks
 * wider once the image is scaled up.
 */
package com.veldevik.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.veldevik.app.util.BitmapUtil;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class BlurAnimationView extends RoundImageView {

    private Paint mPaint;
    private int mBlurRadius = 5;
    private Bitmap mBitmap, mBlurredBitmap;


    /**
     * Runs from 5 to 15; destroyDrawingCache cancels it.
     */
    ValueAnimator animator = ValueAnimator.ofInt(5, 15);

    public BlurAnimationView(Context context) {
        super(context);
        init();
    }

    public BlurAnimationView(Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlurAnimationView(Context context, @Nullable final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();

    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        animator.cancel();
    }

    public void intBitmap(Bitmap bmp) {

        // A 1000x600 source gives a 200x120 bitmap. A side under 5 pixels becomes 0, and
        // createBitmap then throws.
        int bw = bmp.getWidth();
        int bh = bmp.getHeight();

        // 按比例缩小查看
        Bitmap bitmap =
                Bitmap.createBitmap(bw / 5, bh / 5, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(bitmap);

        // Scaling the canvas by 1/5 lets drawBitmap at 0,0 fit the whole source into the small
        // bitmap, and FILTER_BITMAP_FLAG smooths the downsampling.
        tempCanvas.scale(1 / 5f, 1 / 5f);

        Paint mPaint = new Paint();
        mPaint.setFlags(Paint.FILTER_BITMAP_FLAG);

        tempCanvas.drawBitmap(bmp, 0, 0, mPaint);

        mBitmap = bitmap;
    }

    /**
     * Until intBitmap has run, only the radius is stored.
     */
    public void setBlurRadius(int radius) {
        mBlurRadius = radius;
        if (mBitmap != null) {
            Bitmap oldBlurredBitmap = mBlurredBitmap;
            // false makes FastBlur work on a copy, so mBitmap stays sharp for later radii.
            mBlurredBitmap = FastBlur.blur(mBitmap, mBlurRadius, false);
            this.setImageBitmap(mBlurredBitmap);

            // The old bitmap is recycled only after the view already shows the new one.
            BitmapUtil.recycle(oldBlurredBitmap);

        }
    }


}
