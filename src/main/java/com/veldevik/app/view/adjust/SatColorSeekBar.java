/*
 * Paints a seek bar's track with a saturation gradient at full brightness for one of eight fixed
 * hues. Each layout at a new view width builds a shader per key and then restores the one last
 * chosen. setBarColor switches barPaint, which comes from AdjustSeekBar, to the gradient for a
 * key. A key is recorded only when its shader already exists, so calls made before the first
 * layout with a nonzero width are dropped.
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

/**
 * 饱和度滚动条
 *
 */
public class SatColorSeekBar extends AdjustSeekBar {

    private static final String TAG = "SatColorSeekBar";

    /**
     * Local keys 0 to 7, the only values setBarColor can match.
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

    public SatColorSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public SatColorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * @param hue  色相，亮度固定，饱和度渐变
     */
    private void addHueShader(int key, int hue) {

        // 100 stops with saturation i/100 at full brightness, so the track fades from white to
        // nearly pure hue; for example, stop 50 of BLUE is HSV(240, 0.5, 1).
        int[] hues = new int[100];
        for (int i = 0; i < 100; i++) {
            hues[i] = Color.HSVToColor(new float[] { hue, i / 100F, 1 });
        }

        LinearGradient shader = new LinearGradient(0,
                this.getHeight() / 2F - seekbarWidth / 2F, this.getWidth(),
                this.getHeight() / 2F + seekbarWidth / 2F, hues, null, Shader.TileMode.REPEAT);

        hueShaderMap.put(key, shader);
    }

    private void initHueShader() {
        // Equal widths keep the existing shaders; a zero width matches the initial lastWidth and
        // builds nothing.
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
