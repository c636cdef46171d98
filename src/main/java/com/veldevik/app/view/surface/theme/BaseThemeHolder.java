/*
 * Maps a ThemeMode to colors, dimension resource ids and bubble image ids for chat drawing, and
 * builds a rounded clip path for the head image. The static lookups need no instance and return
 * either an ARGB color int or a resource id. Only the instance method that resolves dimensions,
 * and the clip-path method that uses it, depend on the Context and scale. Those calls therefore
 * need the two-argument constructor, because the no-argument one leaves context null.
 */
package com.veldevik.app.view.surface.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import com.veldevik.app.R;
import com.veldevik.app.bean.enu.ThemeMode;

public class BaseThemeHolder {

    private Context context;
    /**
     * Multiplier applied to every dimension that getDimension resolves. For example, a 12px
     * resource with a scale of 1.5 yields 18px.
     */
    private float scale;
    private int defaultTextColor = Color.parseColor("#333333");

    public BaseThemeHolder() {
    }

    public BaseThemeHolder(Context context, float scale) {
        this.context = context;
        this.scale = scale;
    }


    // -------------------- STATIC -----------------------

    public static int getDefaultBackgoundColor(ThemeMode mode) {
        // Switching on a null mode throws NullPointerException, which holds for every static
        // lookup below.
        switch (mode) {
            case QQ:
                return Color.parseColor("#EAECF7");
            case WEIXIN:
                return Color.parseColor("#ECEDEE");
            case DING:
                return Color.parseColor("#F1F2F3");
            case DOUYING:
                return Color.parseColor("#F8F8F7");
            default:
                return Color.parseColor("#EEEEEE");
        }
    }

    /**
     * Every mode gets the same color because the switch has only a default branch.
     */
    public static int getDefaultLeftColor(ThemeMode mode) {
        switch (mode) {
            default:
                return Color.parseColor("#333333");
        }
    }

    public static int getdefaultRightColor(ThemeMode mode) {
        switch (mode) {
            case QQ:
                return Color.WHITE;
            case WEIXIN:
                return Color.parseColor("#333333");
            case DING:
                return Color.parseColor("#333333");
            case DOUYING:
                return Color.WHITE;
            case WEIBO:
                return Color.WHITE;
            default:
                return Color.parseColor("#333333");
        }
    }


    /**
     * Returns a dimen resource id rather than a pixel size, so callers still pass it through
     * getDimension.
     */
    public static int getHeadAndContentDistance(ThemeMode mode) {
        switch (mode) {
            case WEIXIN:
                return R.dimen.dp_6;
            case DING:
                return R.dimen.dp_6;
            case QQ:
                return R.dimen.dp_3;
            case DOUYING:
                return R.dimen.dp_10;
            case WEIBO:
                return R.dimen.dp_3;
            case TAOBAO:
                return R.dimen.dp_10;
            default:
                return Color.parseColor("#EEEEEE");
        }
    }

    /**
     * Returns a mipmap id. Modes not listed fall through the switch to the return after it.
     */
    public static int getDefaultLeftBubble(ThemeMode mode) {
        switch (mode) {
            case QQ:
                return R.mipmap.icon_bubble_qq_left;
            case WEIXIN:
                return R.mipmap.bg_left_chat;
            case DING:
                return R.mipmap.icon_bubble_ding_left;
            case DOUYING:
                return R.mipmap.icon_bubble_douying_left;
            case WEIBO:
                return R.mipmap.icon_bubble_weibo_left;
            case TAOBAO:
                return R.mipmap.icon_bubble_taobao_left;
        }
        return R.mipmap.icon_bubble_douying_left;
    }
    /**
     * Mirrors getDefaultLeftBubble with the right-side images and the same fallback after the
     * switch.
     */
    public static int getDefaultRightBubble(ThemeMode mode) {
        switch (mode) {
            case QQ:
                return R.mipmap.icon_bubble_qq_right;
            case WEIXIN:
                return R.mipmap.bg_right_chat;
            case DING:
                return R.mipmap.icon_bubble_ding_right;
            case DOUYING:
                return R.mipmap.icon_bubble_douying_right;
            case WEIBO:
                return R.mipmap.icon_bubble_weibo_right;
            case TAOBAO:
                return R.mipmap.icon_bubble_taobao_right;
        }
        return R.mipmap.icon_bubble_douying_right;
    }

    /**
     * Returns the dimen id for the head corner radius. Unlisted modes reach the dp_6 return after
     * the switch.
     */
    public static int getHeadRound(ThemeMode mode) {
        switch (mode) {
            case QQ:
                return R.dimen.dp_18;
            case WEIXIN:
                return R.dimen.dp_6;
            case DING:
                return R.dimen.dp_6;
            case DOUYING:
                return R.dimen.dp_18;
            case WEIBO:
                return R.dimen.dp_18;
            case TAOBAO:
                return R.dimen.dp_18;
        }
        return R.dimen.dp_6;
    }

    // -------------------- CALCULATE -----------------------

    protected float getDimension(int id) {
        // Resources.getDimension gives the value in pixels for the current display metrics, which
        // is then scaled. For example, 20px at a scale of 0.5 gives 10px.
        return context.getResources().getDimension(id) * scale;
    }

    // 圆角矩形
    public Path getHeadClipPath(RectF rectF, ThemeMode mode) {
        Path path = new Path();
        // Resolves the mode's head-round dimen id to a scaled pixel radius.
        float round = getDimension(getHeadRound(mode));
        // The same radius for x and y makes each corner a circular arc inside rectF.
        path.addRoundRect(rectF, round, round, Path.Direction.CCW);
        return path;
    }

}
