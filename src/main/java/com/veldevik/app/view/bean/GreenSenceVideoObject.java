/*
 * Finds the most common colour in the four corners of a bitmap, or of a video's middle frame, and
 * returns it as an RGB entry with r, g and b scaled to 0–1. decodeVideoMostColor grabs the frame
 * and passes it to decodeMostColor. That method cuts four corner rectangles and runs
 * calSparrColors on each with one shared count table, so the leader from one corner is the
 * starting leader for the next. The outer class only adds a stored PicInPicBean to
 * SubEditVideoObject.
 */
package com.veldevik.app.view.bean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.util.SparseIntArray;

import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.bean.http.PicInPicBean;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.ScreenUtils;

import java.io.IOException;

public class GreenSenceVideoObject extends SubEditVideoObject {
    private PicInPicBean mainFrameBean;

    public PicInPicBean getMainFrameBean() {
        return mainFrameBean;
    }

    public void setMainFrameBean(PicInPicBean mainFrameBean) {
        this.mainFrameBean = mainFrameBean;
    }

    /**
     * Colour entry for an adapter list whose defaults describe pure green (r 0, g 1, b 0,
     * Color.GREEN) and whose image is a ColorDrawable of color.
     */
    public static class RGB implements CommonConfigAdapterBean {
        public static final float DEFAULT_SMOOTH = 0.04f;
        public static final float DEFAULT_SENSITIVITY = 0.08f;
        public float r = 0;
        public float g = 1;
        public float b = 0;
        public int color = Color.GREEN;
        public int count = 0;
        public float smooth = DEFAULT_SMOOTH;
        public float thresholdSensitivity = DEFAULT_SENSITIVITY;
        public boolean isSelect = false;

        @Override
        public boolean isVip() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return isSelect;
        }

        @Override
        public void setSelected(boolean select) {
            isSelect = select;
        }

        @Override
        public boolean isMore() {
            return false;
        }

        @Override
        public boolean isExtra() {
            return false;
        }

        @Override
        public boolean isClear() {
            return false;
        }

        @Override
        public int contentPadding() {
            // Selected entries get 5 dp of padding converted to pixels, and unselected ones get
            // none.
            if (isSelected()) {
                return ScreenUtils.dp2px(5);
            }
            return 0;
        }

        @Override
        public Object imgRes() {
            return new ColorDrawable(color);
        }

        @Override
        public String toString() {
            return "RGB{" +
                    "r=" + r +
                    ", g=" + g +
                    ", b=" + b +
                    ", color=" + color +
                    ", count=" + count +
                    ", smooth=" + smooth +
                    ", thresholdSensitivity=" + thresholdSensitivity +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }

    /**
     * Counts each pixel of r into sparseIntArray and returns the leading colour after this region,
     * starting from curr with its stored count (0 if absent). A colour's first sighting only
     * stores 1, so it can take the lead only from its second sighting, and only with a strictly
     * higher count; ties keep the earlier leader. Example: pixels A, A, B, A with an empty table
     * give A=1, A=2 (leader A), B=1, A=3, and A is returned.
     */
    public static int calSparrColors(Bitmap bitmap, SparseIntArray sparseIntArray, Rect r, int curr) {
        int color = curr;
        int count = sparseIntArray.get(color);
        for (int x = 0; x < r.width(); x++) {
            for (int y = 0; y < r.height(); y++) {
                int currColor = bitmap.getPixel(r.left + x, r.top + y);
                if (sparseIntArray.indexOfKey(currColor) >= 0) {
                    int newCount = sparseIntArray.get(currColor) + 1;
                    sparseIntArray.put(currColor, newCount);
                    if (newCount > count) {
                        color = currColor;
                        count = newCount;
                    }
                } else {
                    sparseIntArray.put(currColor, 1);
                }
            }
        }
        return color;
    }

    public static RGB decodeMostColor(Bitmap bitmap, boolean recycle) {
        RGB rgb = new RGB();
        try {
            int color = 0;
            // Each corner spans a tenth of the width and height, truncated; for 1920×1080, lt is
            // (0,0,192,108) and rt is (1728,0,1920,108). Below 10 pixels a side the rectangles are
            // empty and the result stays colour 0.
            Rect lt = new Rect(0, 0, (int) (bitmap.getWidth() / 10f), (int) (bitmap.getHeight() / 10f));
            Rect rt = new Rect((int) (bitmap.getWidth() - (bitmap.getWidth() / 10f)), 0, bitmap.getWidth(), (int) (bitmap.getHeight() / 10f));
            Rect lb = new Rect(0, (int) (bitmap.getHeight() - (bitmap.getHeight() / 10f)), (int) (bitmap.getWidth() / 10f), bitmap.getHeight());
            Rect rb = new Rect((int) (bitmap.getWidth() - (bitmap.getWidth() / 10f)), (int) (bitmap.getHeight() - (bitmap.getHeight() / 10f)), bitmap.getWidth(), bitmap.getHeight());

            SparseIntArray sparseIntArray = new SparseIntArray();
            color = calSparrColors(bitmap, sparseIntArray, lt, color);
            color = calSparrColors(bitmap, sparseIntArray, rt, color);
            color = calSparrColors(bitmap, sparseIntArray, lb, color);
            color = calSparrColors(bitmap, sparseIntArray, rb, color);
            // Recycling waits until all four corners are read, because getPixel needs a live
            // bitmap.
            if (recycle) {
                BitmapUtil.recycle(bitmap);
            }

            rgb.color = color;
            rgb.r = Color.red(rgb.color) / 255f;
            rgb.g = Color.green(rgb.color) / 255f;
            rgb.b = Color.blue(rgb.color) / 255f;
        } catch (Exception e) {
        }
        // Any exception, such as from a null bitmap, leaves rgb at its green defaults.
        return rgb;
    }

    public static RGB decodeVideoMostColor(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(filePath);
            // Duration metadata is in milliseconds and getFrameAtTime takes microseconds, hence the
            // ×1000. The frame is taken at the midpoint. A missing duration throws to the caller.
            long time = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            bitmap = retriever.getFrameAtTime((long) (time / 2.0f));
        } finally {
            try {
                // Runs even when setDataSource or the duration parse throws; an IOException from
                // release is rethrown unchecked.
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // A null frame from getFrameAtTime reaches decodeMostColor, which catches the exception
        // and returns the default green RGB.
        return decodeMostColor(bitmap, true);
    }
}
