package com.veldevik.app.view;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class CutAndRotateUtil {

    /**
     * Cuts out of bitmap the part under frame, where content is the rect the whole bitmap is shown
     * in (frame and content in the same coordinates). The cut is kept inside the bitmap; null when
     * nothing of it is left.
     */
    public static Bitmap getBitmap(RectF frame, RectF content, Bitmap bitmap) {
        float sx = bitmap.getWidth() / content.width();
        float sy = bitmap.getHeight() / content.height();
        int left = Math.max(0, Math.round((frame.left - content.left) * sx));
        int top = Math.max(0, Math.round((frame.top - content.top) * sy));
        int right = Math.min(bitmap.getWidth(), Math.round((frame.right - content.left) * sx));
        int bottom = Math.min(bitmap.getHeight(), Math.round((frame.bottom - content.top) * sy));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
