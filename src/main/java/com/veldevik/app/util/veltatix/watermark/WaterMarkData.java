package com.veldevik.app.util.veltatix.watermark;

/**
 * The watermark a result screen puts on its timeline before saving.
 */
public class WaterMarkData {
}
