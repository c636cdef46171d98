package com.veldevik.app.util.veltatix.watermark;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.util.BitmapUtil;
import com.meicam.sdk.NvsTimeline;

import java.io.File;

/**
 * Puts the app's mark on a timeline before it is compiled.
 */
public class WaterMarkUtil {

    /** Bottom right, the corner where the result screens show the mark. */
    private static final int POSITION_BOTTOM_RIGHT = 3;

    /**
     * With data, the mark (icon_ai_watermark, edit_waterMark_width x edit_waterMark_height) goes in
     * the bottom right corner; without (the watermark was removed) the timeline carries none.
     */
    public static void addWaterMark(NvsTimeline timeline, WaterMarkData data) {
        if (timeline == null) {
            return;
        }
        timeline.deleteWatermark();
        if (data == null) {
            return;
        }
        Resources res = App.instance.getResources();
        File file = new File(App.instance.getCacheDir(), "watermark.png");
        if (!file.exists()) {
            Bitmap mark = BitmapFactory.decodeResource(res, R.mipmap.icon_ai_watermark);
            if (mark == null || !BitmapUtil.saveBitmap(mark, file.getPath(), Bitmap.CompressFormat.PNG)) {
                return;
            }
        }
        int margin = res.getDimensionPixelSize(R.dimen.edit_waterMark_height) / 2;
        timeline.addWatermark(file.getPath(), res.getDimensionPixelSize(R.dimen.edit_waterMark_width),
                res.getDimensionPixelSize(R.dimen.edit_waterMark_height), 1f, POSITION_BOTTOM_RIGHT, margin, margin);
    }
}
