// Stand-in for Android-RatioLayout's RatioLayoutDelegate (net.soulwolf.widget.ratiolayout), which no
// registry serves. It turns a view's measure specs into specs that keep the ratio set in code: the
// app declares none of the library's XML attributes, so nothing is read from attrs. With no ratio
// set the specs pass through unchanged. Square and aspect ratio (width / height) size the height
// from the width; setRatio sizes the other side from the datum side (DATUM_AUTO takes the side whose
// spec is exact, the width when both or neither are).
package net.soulwolf.widget.ratiolayout;

import android.util.AttributeSet;
import android.view.View;

public final class RatioLayoutDelegate<T extends View & RatioMeasureDelegate> {

    private RatioDatumMode datumMode = RatioDatumMode.DATUM_AUTO;
    private float widthRatio;
    private float heightRatio;
    private boolean square;
    private float aspectRatio;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    private RatioLayoutDelegate() {
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T target, AttributeSet attrs) {
        return new RatioLayoutDelegate<>();
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T target, AttributeSet attrs, int defStyleAttr) {
        return new RatioLayoutDelegate<>();
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T target, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new RatioLayoutDelegate<>();
    }

    public void update(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (square) {
            this.heightMeasureSpec = exactly(width);
            this.widthMeasureSpec = exactly(width);
        } else if (aspectRatio > 0) {
            this.widthMeasureSpec = exactly(width);
            this.heightMeasureSpec = exactly(Math.round(width / aspectRatio));
        } else if (widthRatio > 0 && heightRatio > 0) {
            boolean fromWidth;
            if (datumMode == RatioDatumMode.DATUM_WIDTH) {
                fromWidth = true;
            } else if (datumMode == RatioDatumMode.DATUM_HEIGHT) {
                fromWidth = false;
            } else {
                fromWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
                        || View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY;
            }
            if (fromWidth) {
                this.widthMeasureSpec = exactly(width);
                this.heightMeasureSpec = exactly(Math.round(width * heightRatio / widthRatio));
            } else {
                this.widthMeasureSpec = exactly(Math.round(height * widthRatio / heightRatio));
                this.heightMeasureSpec = exactly(height);
            }
        }
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        this.datumMode = mode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
