/*
 * Paints a seek bar's track with a hue gradient chosen by an HSL color key. Each layout at a new
 * view width rebuilds one gradient per key, each covering a hue window around that color.
 * setBarColor puts the matching gradient into barPaint, which comes from AdjustSeekBar. The last
 * requested key is remembered, so every layout can reapply it after the shaders are rebuilt.
 */
package com.veldevik.app.view.adjust;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HueColorSeekBar extends AdjustSeekBar {

    private static final String TAG = "HueColorSeekBar";

    /**
     * Keyed by HSLColorEnum values; all eight shaders are replaced together whenever the width
     * changes.
     */
    private final Map<Integer, LinearGradient> hueShaderMap = new HashMap<>();
    private int lastWidth;
    /**
     * Null until setBarColor is first called; after that, it holds the key that layout reapplies.
     */
    @Nullable
    private Integer currentHslType;

    public HueColorSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public HueColorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void addHueShader(int key, int startDegree, int endDegree) {

        // One opaque, fully saturated color per whole degree in [startDegree, endDegree), and i %
        // 360 wraps hues past 360. For example, RED (300 to 420) gives 120 stops running from
        // magenta through red to hue 59. With null positions, the stops are spread evenly across
        // the width.
        int[] hues = new int[endDegree - startDegree];
        for (int i = startDegree; i < endDegree; i++) {
            float h = i % 360;
            hues[i - startDegree] = Color.HSVToColor(new float[] { h, 1, 1 });
        }

        LinearGradient shader = new LinearGradient(0,
                this.getHeight() / 2F - seekbarWidth / 2F, this.getWidth(),
                this.getHeight() / 2F + seekbarWidth / 2F, hues, null, Shader.TileMode.REPEAT);

        hueShaderMap.put(key, shader);
    }

    private void initHueShader() {
        // lastWidth starts at 0, so a layout at zero width builds nothing and setBarColor finds no
        // shader yet.
        if (lastWidth == this.getWidth()) {
            return;
        }
        lastWidth = this.getWidth();

        addHueShader(HSLColorEnum.RED.getValue(), 300, 420);
        addHueShader(HSLColorEnum.ORANGE.getValue(), 330, 420);
        addHueShader(HSLColorEnum.YELLOW.getValue(), 0, 150);
        addHueShader(HSLColorEnum.GREEN.getValue(), 60, 180);
        addHueShader(HSLColorEnum.CYAN.getValue(), 150, 240);
        addHueShader(HSLColorEnum.BLUE.getValue(), 180, 300);
        addHueShader(HSLColorEnum.PURPLE.getValue(), 240, 330);
        addHueShader(HSLColorEnum.MAGENTA.getValue(), 270, 390);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initHueShader();
        // The rebuilt map holds new shader objects, so barPaint would keep drawing the gradient
        // sized for the old width unless the key is applied again.
        if (currentHslType != null) {
            setBarColor(currentHslType);
        }
        this.invalidate();
    }


    public void setBarColor(int hslType) {
        // Unknown keys, or calls before the first nonzero layout, leave the current shader
        // untouched; the key is kept so layout can apply it once shaders exist.
        currentHslType = hslType;
        if (hueShaderMap.get(hslType) == null) {
            return;
        }

        LinearGradient shader = hueShaderMap.get(hslType);
        barPaint.setShader(shader);
        this.invalidate();
    }
}
