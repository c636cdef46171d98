package com.veldevik.app.util.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.veldevik.app.bean.PictureEffectBean;

public class EffectUtils {

    /**
     * The picture with the effect applied. The effects are the video SDK's, whose image renderer
     * is not part of this build, so the picture comes back as it is (null effect included).
     */
    public static Bitmap applyEffect(Context context, PictureEffectBean effectBean, Bitmap bitmap) {
        return bitmap;
    }
}
