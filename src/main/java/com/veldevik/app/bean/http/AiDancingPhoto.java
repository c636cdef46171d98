/*
 * Describes one selectable photo, with a path, an optional example id and name, and a display
 * ratio. The ratio stays 0 until setProportion parses a width*height string, and any bad input
 * falls back to 0.5625.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

public class AiDancingPhoto {

    public String path;
    public boolean isSelected;

    public int isExampleId;
    public String name;

    public float ratio;
    // proportion is "width*height"; falls back to 9:16 when missing or invalid
    public void setProportion(String proportion) {
        try {
            if (!TextUtils.isEmpty(proportion)) {
                // "1080*1920" splits into two parts and gives 1080/1920 = 0.5625. Parts beyond the
                // second are ignored. Text without a star leaves a single part, and reading
                // record[1] then throws, which the catch turns into the default.
                String[] record = proportion.split("\\*");
                int width = Integer.parseInt(record[0]);
                int height = Integer.parseInt(record[1]);
                if (width > 0 && height > 0) {
                    // Multiplying by 1.0f first forces float division, so 3*4 gives 0.75 rather
                    // than 0.
                    ratio = 1.0f*width /height;
                } else {
                    ratio = 0.5625f;
                }
            } else {
                ratio = 0.5625f;
            }
        } catch (Throwable e) {
            ratio = 0.5625f;
        }
    }

    /**
     * Leaves ratio at 0 and isSelected false; call setProportion to get a usable ratio.
     */
    public AiDancingPhoto(String path, int isExampleId, String name) {
        this.path = path;
        this.isExampleId = isExampleId;
        this.name = name;
    }

    public AiDancingPhoto(String path) {
        this.path = path;
    }
}
