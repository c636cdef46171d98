/*
 * Glide transformation that cuts the centred square out of the source and paints it as a circle.
 * When built with a border, it also strokes a ring just inside the circle's edge.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleWithBorder extends BitmapTransformation {

    private Paint mBorderPaint;
    private float mBorderWidth;

    /**
     * Leaves mBorderPaint null and the width 0, so circleCrop draws no ring.
     */
    public GlideCircleWithBorder(Context context) {
    }

    public GlideCircleWithBorder(Context context, float borderWidth, @ColorInt int borderColor) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // Converts dp to pixels and adds 0.5, which stays in the float: 2 dp at density 3 becomes
        // 6.5 px.
        mBorderWidth = (borderWidth * density + 0.5f);
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true); // 防抖动 抖动 (dither)  抗锯齿
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        // The side is the shorter dimension minus half the border, truncated. A 300 × 400 source
        // with a 6.5 px border gives 296, cut at offsets 2 and 52.
        int size = ((int) (Math.min(source.getWidth(), source.getHeight())
                - (mBorderWidth / 2)));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of that size when Glide has one, and allocates one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderPaint != null) {
            // A stroke is centred on its circle, so shrinking the radius by half the width keeps
            // the ring's outer edge on the bitmap's edge.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

}
