/*
 * Holds a gradient style and a colour list and turns them into an Android Shader spanning a given
 * box. getShader reads both fields at call time, so type and colour setters take effect on the
 * next call. The colour setters grow the array when it is too short and otherwise overwrite in
 * place. Parcel support writes the type ordinal (or -1 for null) followed by the colour array, and
 * the Parcel constructor reads them back in that order.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GradientColor implements Serializable, Parcelable {
    private GradientType type;
    private int[] colors;
    public static int COLOR_GRAY = Color.argb(0xFF, 0x65, 0x65, 0x65);

    /**
     * Defaults to CLEAR with white to grey, so getShader returns null until a drawing type is set.
     */
    public GradientColor() {
        this(GradientType.CLEAR);
    }


    public GradientColor(GradientType type) {
        this(type, Color.WHITE, COLOR_GRAY);
    }

    public GradientColor(GradientType type, int startColor, int endColor) {
        this.type = type;
        colors = new int[]{
                startColor,
                endColor
        };
    }

    /**
     * Keeps the caller's array itself, so later writes to it, including those made by
     * setStartColor or setEndColor, are shared with the caller.
     */
    public GradientColor(GradientType type, int[] colors) {
        this.type = type;
        this.colors = colors;
    }

    public int getEndColor() {
        if (colors == null || colors.length < 2) {
            // With no second colour this returns 1 rather than throwing.
            return 1;
        }
        return colors[1];
    }

    public int getStartColor() {
        if (colors == null || colors.length == 0) {
            return 1;
        }
        return colors[0];
    }

    public GradientType getType() {
        return type;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Index 1 is treated as the end colour even with three or more colours, e.g. [red, green,
     * blue] becomes [red, black, blue] after setEndColor(black); shorter arrays are replaced,
     * padding a missing start with white.
     */
    public void setEndColor(int endColor) {
        if (colors == null || colors.length == 0) {
            this.colors = new int[]{
                    Color.WHITE,
                    endColor
            };
        } else if (colors.length == 1) {
            this.colors = new int[]{
                    colors[0],
                    endColor
            };
        } else {
            colors[1] = endColor;
        }

    }

    public void setStartColor(int startColor) {
        // A new one-element array still leaves getShader returning null until an end colour is
        // added.
        if (colors == null || colors.length == 0) {
            this.colors = new int[]{
                    startColor
            };
        } else {
            colors[0] = startColor;
        }
    }

    public void setType(GradientType type) {
        this.type = type;
    }

    /**
     * Returns null for CLEAR or when fewer than two colours are held. The coordinates describe a box whose
     * start and end are opposite corners.
     */
    public Shader getShader(float startX, float startY, float endX, float endY) {
        if (type == GradientType.CLEAR || colors == null || colors.length < 2)
            return null;
        Shader shader = null;

        switch (type) {
            case HORIZONTAL:
                // The line runs at the box's vertical middle, e.g. (0,0)-(100,50) gives (0,25) to
                // (100,25).
                shader = new LinearGradient(startX, (startY + endY) / 2, endX, (startY + endY) / 2, colors, null, Shader.TileMode.CLAMP);
                break;
            case VERTICAL:
                shader = new LinearGradient((startX + endX) / 2, startY, (startX + endX) / 2, endY, colors, null, Shader.TileMode.CLAMP);
                break;
            case DIAGONAL:
                // Runs from (endX, startY) to (startX, endY), the box's other diagonal; for
                // (0,0)-(100,50) that is (100,0) to (0,50).
                shader = new LinearGradient(endX, startY, startX, endY, colors, null, Shader.TileMode.CLAMP);
                break;
            case RADIAL:
                int radioColors []= colors;
                // a two-colour radial gradient puts the end colour at the centre
                if (radioColors.length == 2) {
                    int middleColor = radioColors[0];
                    int startColor = radioColors[1];
                    // A fresh array keeps the stored colours in their original order.
                    radioColors = new int[2];
                    radioColors[0] = startColor;
                    radioColors[1] = middleColor;
                }
                // Radius is half the box diagonal, e.g. (0,0)-(60,80) gives 100/2 = 50; the 0.1
                // floor keeps a zero-size box from passing a zero radius, which RadialGradient
                // rejects.
                shader = new RadialGradient((endX + startX) / 2, (endY + startY) / 2, Math.max(((float) Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2))) / 2f, 0.1f), radioColors, null, Shader.TileMode.CLAMP);
                break;
            case SWEEP:
                shader = new SweepGradient((endX + startX) / 2, (endY + startY) / 2, colors, null);
                break;
            case SYMMETRY:
                int symmetryColors [] = colors;
                // Two colours are mirrored to [start, end, start] so both edges match and the end
                // colour sits in the middle; three or more are used as given.
                if (colors.length == 2){
                    symmetryColors = new int []{
                        colors[0],
                        colors[1],
                        colors[0],
                    };
                }
                shader = new LinearGradient(startX, (startY + endY) / 2, endX, (startY + endY) / 2, symmetryColors, null, Shader.TileMode.CLAMP);
                break;
        }
        return shader;
    }

    public GradientColor(Parcel in) {
        int tmpType = in.readInt();
        // Decodes by position in values(), not by GradientType's type field, so reordering the
        // constants changes what stored parcels decode to; -1 restores a null type.
        this.type = tmpType == -1 ? null : GradientType.values()[tmpType];
        this.colors = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeIntArray(colors);
    }

    public static final Creator<GradientColor> CREATOR = new Creator<GradientColor>() {
        @Override
        public GradientColor createFromParcel(Parcel in) {
            return new GradientColor(in);
        }

        @Override
        public GradientColor[] newArray(int size) {
            return new GradientColor[size];
        }
    };
}
