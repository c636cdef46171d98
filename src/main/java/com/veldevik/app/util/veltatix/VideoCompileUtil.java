/*
 * Helps video export choose settings. isSoftCodingDevice checks whether this device's uppercased
 * brand and model is in a soft-coding list read from the cached system config, and uses a built-in
 * list if reading that config throws. The output size helpers keep dimensions even, and
 * hasHevcEncoder looks for an HEVC encoder among the platform codecs.
 */
package com.veldevik.app.util.veltatix;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import com.google.gson.Gson;
import com.veldevik.app.App;
import com.veldevik.app.bean.http.SystemConfig;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.cache.CacheManager;

public class VideoCompileUtil {
    /**
     * Returns false when no config is cached or it parses to null. Any throwable, including a
     * missing config_info, falls back to the built-in model list.
     */
    public static boolean isSoftCodingDevice() {
        try {
            Gson gson = new Gson();
            SystemConfig systemConfig;
            String configJson = CacheManager.getInstance(App.instance).getString("static_system_config");
            if (!TextUtils.isEmpty(configJson)) {
                systemConfig = gson.fromJson(configJson, SystemConfig.class);
                if (systemConfig != null) {
                    return isInModelList(systemConfig.getConfig_info().getSoftCodingModels());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return isInModelList(null);
        }
        return false;
    }

    private static boolean isInModelList(String models) {
        if (models == null) {
            models = "VIVO_Y30G|OPPO_A8|VIVO_V1901A|HONOR_CMA-AN00|VIVO_V2068A|VIVO_V1934A|VIVO_V2156A|VIVO_V2036A|OPPO_PDBM00|OPPO_PEFM00|XIAOMI_M2006C3LC" +
                    "|VIVO_V2164A|HONOR_ASK-AL00X|VIVO_V1831A|HUAWEI_ART-AL00X";
        }
        String[] entries = models.split("\\|");
        // Builds the key as BRAND_MODEL in uppercase with Locale.ROOT, and it must match a list
        // entry exactly.
        String brandModel = Build.BRAND.toUpperCase(Locale.ROOT) + "_" + Build.MODEL.toUpperCase(Locale.ROOT);
        for (String entry : entries) {
            if (brandModel.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts at 1080, or 1920 on screens at least 1920 tall. For a 4000x3000 image at 1920, the
     * scaled width 2560 is over 1920, so the result becomes 1920*3000/4000 = 1440. Odd results are
     * lowered by one.
     */
    public static int getOutputWidth(int imageWidth, int imageHeight) {
        int outWidth = ScreenUtils.getScreenHeight() < 1920 ? 1080 : 1920;
        if (imageWidth > imageHeight) {
            if ((int) (outWidth * 1.0f / imageHeight * imageWidth) > 1920) {
                outWidth = (int) (1920 * 1.0f / imageWidth * imageHeight);
            }
        }
        if ((outWidth % 2) != 0) {
            outWidth = outWidth - 1;
        }
        return outWidth;
    }

    /**
     * For landscape images the scaled value is over 1080, so a 4000x3000 image gives
     * 1080*3000/4000 = 810. Odd results are made even.
     */
    public static int getOutputHeight(int imageWidth, int imageHeight) {
        int outHeight = 1080;
        if (imageWidth > imageHeight) {
            if ((int) (outHeight * 1.0f / imageHeight * imageWidth) > 1080) {
                outHeight = (int) (1080 * 1.0f / imageWidth * imageHeight);
            }
        }
        if ((outHeight % 2) != 0) {
            outHeight = outHeight - 1;
        }
        return outHeight;
    }

    /**
     * Checks only encoders whose name contains the lowercase text "hevc", and returns on the first
     * match.
     */
    public static boolean hasHevcEncoder() {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            String name = codecInfo.getName();
            if (!codecInfo.isEncoder()) {
                continue;
            }
            if (name.contains("hevc")) {
                return true;
            }
        }

        return false;
    }
}
