package com.veldevik.app.bean.enu;

import java.io.Serializable;

/**
 * Enums serialize by name, so renaming a constant breaks saved values.
 */
public enum AdjustFilterType implements Serializable {
    FILTER_BRIGHTNESS, // 亮度
    FILTER_CONTRAST, // 对比度
    FILTER_SATURATION, // 饱和度
    FILTER_WHITE_BALANCE, // 白平衡
    FILTER_SHARPEN, // 锐化
    FILTER_HUE, // 色调
    FILTER_EXPOSURE; // 曝光

}
