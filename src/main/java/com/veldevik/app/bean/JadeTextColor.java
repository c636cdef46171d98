/*
 * Describes a gradient fill for text and turns it into an Android Shader. The current model holds
 * a type (linear or radial), four direction percentages relative to a bounding box, and matching
 * colors and positions arrays that are passed straight to LinearGradient or RadialGradient.
 * convertToStringV2 writes this model as "type;d0/d1/d2/d3;colors;positions", and the String
 * constructor parses that form back. The deprecated startColor, endColor and type fields are kept
 * for the older two-color form, which convertToV2 maps onto the current model.
 */
package com.veldevik.app.bean;

import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.Serializable;

public class JadeTextColor implements Serializable {
    //线性方法 水平、垂直
    public static final int GRADIENT_TYPE_LIN_HOR = 0;
    /**
     * Values 0 to 2 are the older types, read only by convertToV2; values 3 and 4 are the type_V2
     * values that getShader acts on.
     */
    public static final int GRADIENT_TYPE_LIN_VER = 1;
    public static final int GRADIENT_TYPE_RADIAL = 2;

    //线性变向 & 径向变向
    public static final int GRADIENT_V2_TYPE_LIN = 3;
    public static final int GRADIENT_V2_TYPE_RAD = 4;
    /**
     * colors and positions are handed unchanged to the Android gradient constructors. Those need
     * at least two colors and, when positions is non-null, arrays of the same length, or they
     * throw IllegalArgumentException.
     */
    private int[] colors;
    /**
     * Each entry is a percentage from 0 to 100; getShader(Rect) and getShader(RectF) scale it by
     * the box width or height.
     */
    private int[] direction;    //直线的起始、结束位置。 圆形的，前两个是圆心，后两个点为圆上的任意一点。
    private float[] positions;//渐变的中心点相对 位置 除以100 。 对应colors
    private int type_V2 = GRADIENT_V2_TYPE_LIN;
    /**
     * @deprecated
     */
    private int startColor;
    /**
     * @deprecated
     */
    private int endColor;
    /**
     * @deprecated
     */
    private int type;

    /**
     * Defaults to a vertical two-stop gradient from the top center (50,0) to the bottom center
     * (50,100). The decimal colors are the same ints as the hex literals 0xFFCCCCCC and 0xFF333333
     * used in the String constructor.
     */
    public JadeTextColor() {
        this.startColor = -3355444;
        this.endColor = -13421773;
        this.colors = new int[]{-3355444, -13421773};
        this.direction = new int[]{50, 0, 50, 100};
        this.positions = new float[]{0f, 1f};
        this.type_V2 = GRADIENT_V2_TYPE_LIN;
    }

    /**
     * The arguments go only into colors; the deprecated startColor and endColor keep their
     * defaults, so getStartColor does not return the startColor argument.
     */
    public JadeTextColor(int startColor, int endColor) {
        this.startColor = -3355444;
        this.endColor = -13421773;
        this.direction = new int[]{50, 0, 50, 100};
        this.type_V2 = GRADIENT_V2_TYPE_LIN;
        this.positions = new float[]{0f, 1f};
        this.colors = new int[]{startColor, endColor};
    }

    /**
     * Stores the three arrays by reference, so later changes to the caller's arrays show up in
     * this object.
     */
    public JadeTextColor(int type, int[] direction, int[] colors, float[] positions) {
        this.startColor = -3355444;
        this.endColor = -13421773;
        this.type_V2 = type;
        this.direction = direction;
        this.colors = colors;
        this.positions = positions;
    }

    /**
     * Parses "type;direction;colors;positions", with the values in each section separated by "/".
     * For example, "3;50/0/50/100;-3355444/-13421773;0.0/1.0" rebuilds the default gradient.
     * Defaults are set first. If there are fewer than four sections, IndexOutOfBoundsException is
     * caught and the defaults stay. A non-numeric value throws NumberFormatException to the
     * caller, and a null argument throws NullPointerException.
     */
    public JadeTextColor(String converted) {
        this.startColor = -3355444;
        this.endColor = -13421773;
        this.colors = new int[]{0xFFCCCCCC, 0xFF333333};
        this.direction = new int[]{50, 0, 50, 100};
        this.type_V2 = GRADIENT_V2_TYPE_LIN;
        this.positions = new float[]{0f, 1f};
        String[] strings = converted.split(";");
        int[] colors = null;
        int[] direction = null;
        float[] positions = null;
        try {
            int typeV2 = Integer.parseInt(strings[0]);
            direction = stringToInt(strings[1].split("/"));
            colors = stringToInt(strings[2].split("/"));
            positions = stringToFloat(strings[3].split("/"));
            // Both setters run only after all four sections have parsed, so the object ends up
            // either all defaults or all parsed values, never a mix.
            setV2Direction(typeV2, direction);
            setV2Colors(colors, positions);
        } catch (IndexOutOfBoundsException e) {
            // incomplete string: keep the defaults
        }

    }

    @Deprecated
    public JadeTextColor(int type, int start, int end) {
        this.colors = new int[]{-3355444, -13421773};
        this.direction = new int[]{50, 0, 50, 100};
        this.positions = new float[]{0f, 1f};
        this.type_V2 = GRADIENT_V2_TYPE_LIN;
        this.type = type;
        this.startColor = start;
        this.endColor = end;
        convertToV2(type, start, end);
    }

    /**
     * Maps an older type and two colors onto the current model, with stops at 0 and 1. Horizontal,
     * and the values 3 and 4, run left to right from (0,50) to (100,50). Vertical runs top to
     * bottom. Radial puts the center at (50,50) with a circle point at (100,100). An unknown type
     * leaves direction unchanged. For a 200x100 radial box that gives a center of (100,50), an
     * edge of (200,100) and a radius of about 111.8.
     */
    private void convertToV2(int type, int start, int end) {
        this.positions = new float[]{0f, 1f};
        this.colors = new int[]{start, end};
        switch (type) {
            case GRADIENT_TYPE_LIN_HOR:
            case GRADIENT_V2_TYPE_LIN:
            case GRADIENT_V2_TYPE_RAD:
                // Writes into the existing direction array rather than replacing it, so direction
                // must already be a four-element array; the deprecated constructor allocates it
                // just before this call.
                direction[0] = 0;
                direction[1] = 50;
                direction[2] = 100;
                direction[3] = 50;
                break;
            case GRADIENT_TYPE_LIN_VER:
                direction[0] = 50;
                direction[1] = 0;
                direction[2] = 50;
                direction[3] = 100;

                break;
            case GRADIENT_TYPE_RADIAL:
                direction[0] = 50;
                direction[1] = 50;
                direction[2] = 100;
                direction[3] = 100;

                break;
        }
        // Only the older radial value 2 becomes radial; a type of 4 passed here still ends up
        // linear.
        if (type == GRADIENT_TYPE_RADIAL) {
            this.type_V2 = GRADIENT_V2_TYPE_RAD;
        } else {
            this.type_V2 = GRADIENT_V2_TYPE_LIN;
        }
    }

    /**
     * Produces the text form that the String constructor parses. Floats print in Java's default
     * form, such as "0.0/1.0". Each of the three arrays must be non-null, or appendArray throws
     * NullPointerException.
     */
    public String convertToStringV2() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getType_V2()).append(";");
        //direction
        int[] direction = getDirection();
        appendArray(direction, stringBuilder);
        stringBuilder.append(";");
        //colors
        int[] colors = getColors();
        appendArray(colors, stringBuilder);
        stringBuilder.append(";");
        float[] positions = getPositions();
        appendArray(positions, stringBuilder);
        return stringBuilder.toString();
    }

    public JadeTextColor copy() {
        // Passes the same array references to the new instance, so the copy and the original share
        // direction, colors and positions.
        return new JadeTextColor(type_V2, direction, colors, positions);
    }

    public int[] getColors() {
        return colors;
    }

    public int[] getDirection() {
        return direction;
    }

    public int getEndColor() {
        return endColor;
    }

    public float[] getPositions() {
        return positions;
    }

    public Shader getShader(float startX, float startY, float endX, float endY) {
        if (type_V2 == GRADIENT_V2_TYPE_RAD) {
            //半径为 圆上任意一点到圆心的距离
            float radius = (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
            // RadialGradient rejects a radius of 0 or less, so coincident start and end points are
            // clamped to 0.1 instead of throwing.
            radius = Math.max(radius, 0.1f);
            return new RadialGradient(startX, startY, radius,
                    colors, positions, Shader.TileMode.CLAMP);
        } else if (type_V2 == GRADIENT_V2_TYPE_LIN) {
            return new LinearGradient(startX, startY, endX, endY,
                    colors, positions, Shader.TileMode.CLAMP);
        }
        // Any type_V2 other than 3 or 4 yields no shader.
        return null;
    }

    public Shader getShader(PointF start, PointF end) {
        return getShader(start.x, start.y, end.x, end.y);
    }

    public Shader getShader(Rect textBound) {
        // The int product width*percent is taken first, then divided as a float. For example, left
        // 10, width 200 and direction[0] 50 give 10 + 10000/100f = 110.
        float startX = textBound.left + textBound.width() * direction[0] / 100f;
        float startY = textBound.top + textBound.height() * direction[1] / 100f;
        float endX = textBound.left + textBound.width() * direction[2] / 100f;
        float endY = textBound.top + textBound.height() * direction[3] / 100f;
        return getShader(startX, startY, endX, endY);
    }


    public Shader getShader(RectF textBound) {
        // Same percentage scaling as the Rect version, but on float bounds.
        float startX = textBound.left + textBound.width() * direction[0] / 100f;
        float startY = textBound.top + textBound.height() * direction[1] / 100f;
        float endX = textBound.left + textBound.width() * direction[2] / 100f;
        float endY = textBound.top + textBound.height() * direction[3] / 100f;
        return getShader(startX, startY, endX, endY);
    }

    public int getStartColor() {
        return startColor;
    }

    public int getType() {
        return type;
    }

    public int getType_V2() {
        return type_V2;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores both arrays without copying, unlike setV2Direction, so their lengths should match
     * before the next getShader call.
     */
    public void setV2Colors(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    public void setV2Direction(int type_V2, int[] direction) {
        this.type_V2 = type_V2;
        // Clones the array so later changes to the caller's array do not move this gradient;
        // getDirection still hands out the internal array.
        this.direction = direction.clone();
    }

    /**
     * Parses each piece with Float.parseFloat; an empty or non-numeric piece throws
     * NumberFormatException.
     */
    float[] stringToFloat(String[] str) {
        float[] result = new float[str.length];
        for (int i = 0; i < str.length; i++) {
            result[i] = Float.parseFloat(str[i]);
        }
        return result;
    }

    /**
     * Parses each piece with Integer.parseInt; an empty or non-numeric piece throws
     * NumberFormatException.
     */
    int[] stringToInt(String[] str) {
        int[] result = new int[str.length];
        for (int i = 0; i < str.length; i++) {
            result[i] = Integer.parseInt(str[i]);
        }
        return result;
    }

    /**
     * Joins the values with "/" and no trailing separator; an empty array appends nothing.
     */
    private void appendArray(float[] arr, StringBuilder stringBuilder) {
        for (int i = 0; i < arr.length; i++) {
            stringBuilder.append(arr[i]);
            if (i < arr.length - 1) {
                stringBuilder.append("/");
            }
        }
    }

    private void appendArray(int[] arr, StringBuilder stringBuilder) {
        for (int i = 0; i < arr.length; i++) {
            stringBuilder.append(arr[i]);
            if (i < arr.length - 1) {
                stringBuilder.append("/");
            }
        }
    }
}
