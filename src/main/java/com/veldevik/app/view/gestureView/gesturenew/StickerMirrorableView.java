/*
 * Shows a bitmap sticker that flips horizontally each time a gesture ends with an action mode
 * equal to mirrorMode (7). The first flip stores the unflipped drawable in original and builds a
 * flipped copy in mirror. Later toggles only swap between these two cached drawables, and mirrored
 * records which one is shown. updateImageRes loads a new image and clears both caches because they
 * belong to the old bitmap. If the view is mirrored, it rebuilds the flipped copy 200 ms later.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.veldevik.app.App;

/**
 * 贴纸工作简单的镜像
 */
public class StickerMirrorableView extends StickerView<BitmapDrawable> {
    /**
     * Toggled at the end of every matching actionEnd; setMirrored changes only this flag and
     * leaves the displayed drawable as it is.
     */
    private boolean mirrored = false;
    /**
     * Lazily built flipped copy of original, reused by every later toggle until updateImageRes
     * clears it.
     */
    private BitmapDrawable mirror;
    /**
     * First unflipped drawable seen, restored when toggling back from the mirrored state.
     */
    private BitmapDrawable original;

    public StickerMirrorableView(Context context) {
        super(context);
    }

    public StickerMirrorableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerMirrorableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Compared against the actionMode that actionEnd receives; only an exact match toggles the
     * mirror.
     */
    private int mirrorMode = 7;

    public int getMirrorMode() {
        return mirrorMode;
    }

    @Override
    protected void actionEnd(int actionMode, float downX, float downY, float upX, float upY) {
        // The superclass handles the end of the gesture first, then the mirror toggle is applied
        // on top.
        super.actionEnd(actionMode, downX, downY, upX, upY);
        if (actionMode == mirrorMode) {
            if (mirrored) {
                // If no original was ever captured, for example after setMirrored(true) before any
                // flip, the drawable is left unchanged but the flag still toggles below.
                if (original != null) {
                    setCurrentDrawable(original);
                }
            } else {
                // Captured only once, so repeated toggles keep the first unflipped drawable rather
                // than a later flipped one.
                if (original == null) {
                    original = getCurrentDrawable();
                }
                if (mirror == null) {
                    BitmapDrawable currentDrawable = getCurrentDrawable();
                    if (currentDrawable != null) {
                        Bitmap bitmap = currentDrawable.getBitmap();
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(output);

                        Paint paint = new Paint();
                        Matrix matrix = new Matrix();
                        // Scale x by -1, then shift by the width, so a pixel at x lands at width -
                        // x; with width 100, x=0 goes to 100 and x=100 goes to 0, which keeps the
                        // flipped image inside the output bitmap.
                        matrix.setScale(-1, 1);
                        matrix.postTranslate(bitmap.getWidth(), 0);

                        canvas.drawBitmap(bitmap, matrix, paint);

                        mirror = new BitmapDrawable(App.instance.getResources(), output);
                    }
                }
                setCurrentDrawable(mirror);
            }
            // The flag flips after the swap so that the next matching action takes the other
            // branch.
            mirrored = !mirrored;
        }

    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Loads the new resource through the superclass and drops both caches, since they hold the
     * previous bitmap. The flip is rebuilt by a task posted 200 ms later, which reads whatever
     * drawable is current at that moment.
     */
    public void updateImageRes(String res) {
        super.updateImageRes(res, false,true,null);
        mirror = null;
        original = null;
        if (mirrored) {
            postDelayed(() -> {
                if (original == null) {
                    original = getCurrentDrawable();
                }
                if (mirror == null) {
                    BitmapDrawable currentDrawable = getCurrentDrawable();
                    if (currentDrawable != null) {

                        Bitmap bitmap = currentDrawable.getBitmap();
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(output);

                        Paint paint = new Paint();
                        Matrix matrix = new Matrix();
                        matrix.setScale(-1, 1);
                        matrix.postTranslate(bitmap.getWidth(), 0);

                        canvas.drawBitmap(bitmap, matrix, paint);

                        mirror = new BitmapDrawable(App.instance.getResources(), output);
                    }
                }
                if (mirror != null) {
                    setCurrentDrawable(mirror);
                } else {
                    // When no drawable was available to flip, the flag is cleared so it matches
                    // the unflipped image still shown.
                    mirrored = false;
                }
            }, 200L);
        }
    }
}
