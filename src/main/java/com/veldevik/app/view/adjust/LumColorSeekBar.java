/*
 * Paints a seek bar's track with a brightness gradient for one of eight fixed hues at half
 * saturation. Each layout at a new view width builds a shader per key and then restores the one
 * last chosen. setBarColor switches barPaint, which comes from AdjustSeekBar, to the gradient for
 * a key. A key is recorded only when its shader already exists, so calls made before the first
 * layout with a nonzero width have no lasting effect.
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

public class LumColorSeekBar extends AdjustSeekBar {

    private static final String TAG = "LumColorSeekBar";

    /**
     * These keys are local to this class. setBarColor only matches 0..7, and ORANGE maps to hue
     * 30.
     */
    private static final int RED      = 0;
    private static final int ORANGE   = 1;
    private static final int YELLOW   = 2;
    private static final int GREEN    = 3;
    private static final int CYAN     = 4;
    private static final int BLUE     = 5;
    private static final int PURPLE   = 6;
    private static final int MAGENTA  = 7;

    private final Map<Integer, LinearGradient> hueShaderMap = new HashMap<>();
    private int lastWidth;
    /**
     * -1 matches no key and means no gradient has been picked yet.
     */
    private int barColorKey = -1;

    public LumColorSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public LumColorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * @param hue  色相，饱和度固定，亮度渐变
     */
    private void addHueShader(int key, int hue) {

        // 100 stops with value i/100, so brightness runs from black at the left to 0.99 at the
        // right; for example, stop 50 of RED is HSV(0, 0.5, 0.5).
        int[] hues = new int[100];
        for (int i = 0; i < 100; i++) {
            hues[i] = Color.HSVToColor(new float[] { hue, 1/2F, i / 100F });
        }

        LinearGradient shader = new LinearGradient(0,
                this.getHeight() / 2F - seekbarWidth / 2F, this.getWidth(),
                this.getHeight() / 2F + seekbarWidth / 2F, hues, null, Shader.TileMode.REPEAT);

        hueShaderMap.put(key, shader);
    }

    private void initHueShader() {
        // Skipping equal widths keeps the shaders, including the one in barPaint, from being
        // recreated on every layout pass; a zero width matches the initial lastWidth and builds
        // nothing.
        if (this.getWidth() == lastWidth) {
            return;
        }
        lastWidth = this.getWidth();

        addHueShader(RED, 0);
        addHueShader(ORANGE, 30);
        addHueShader(YELLOW, 60);
        addHueShader(GREEN, 120);
        addHueShader(CYAN, 180);
        addHueShader(BLUE, 240);
        addHueShader(PURPLE, 300);
        addHueShader(MAGENTA, 330);

        // Reapplied because the shader still in barPaint was sized for the previous width.
        LinearGradient current = hueShaderMap.get(barColorKey);
        if (current != null) {
            barPaint.setShader(current);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initHueShader();
        this.invalidate();
    }


    public void setBarColor(int hslType) {
        // An unknown key is ignored and leaves barColorKey unchanged.
        if (hueShaderMap.get(hslType) == null) {
            return;
        }

        LinearGradient shader = hueShaderMap.get(hslType);
        barColorKey = hslType;
        barPaint.setShader(shader);
        this.invalidate();
    }
}
