package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.veldevik.app.bean.IndicatorBean;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;

/**
 * 缓存指示器的辅助类
 */
public class IndicatorUtil {

    /**
     * Created lazily on the first getInstance call. It caches one bitmap for one path at a time.
     */
    private static IndicatorUtil instance;

    /**
     * 指示器缓存图片
     */
    private Bitmap indicatorBitmap = null;

    /**
     * 指示器缓存图片的路径
     */
    private String indicatorPath = null;

    public static IndicatorUtil getInstance() {
        if (instance == null) {
            instance = new IndicatorUtil();
        }
        return instance;
    }

    /**
     * A null bean returns null. size is passed as both decode dimensions. For the same
     * path, the cached bitmap is reused unless the BitmapUtil.isValid check on it fails, in which case
     * it is decoded again.
     */
    public Bitmap decodeIndicatorBitmap(IndicatorBean indicatorBean, int size) {
        if (indicatorBean == null) {
            return null;
        }

        if (!FileUtil.isFileExists(indicatorBean.getLocalPath())) {
            return null;
        }

        if (TextUtils.equals(indicatorPath, indicatorBean.getLocalPath())) {
            if (!BitmapUtil.isValid(indicatorBitmap)) {
                indicatorBitmap = BitmapUtil.decodeBitmap(indicatorBean.getLocalPath(), size, size);
            }
        } else {
            // The path is stored before decoding, so the next call with this path takes the reuse
            // branch above.
            indicatorPath = indicatorBean.getLocalPath();
            indicatorBitmap = BitmapUtil.decodeBitmap(indicatorBean.getLocalPath(), size, size);
        }

        return indicatorBitmap;
    }
}
