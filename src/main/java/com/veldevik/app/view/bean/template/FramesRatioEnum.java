/*
 * Enumerates the frame aspect ratios offered as picker items, each holding a preview icon
 * resource, a label, a pixel width and height, the ratio both as an integer pair and as a float,
 * and vip and selected flags, served through CommonConfigAdapterBean. All fields sit on the enum
 * constants, so setSelected and the setters change one shared instance that every caller sees for
 * the rest of the process.
 */
package com.veldevik.app.view.bean.template;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

import java.io.Serializable;

public enum FramesRatioEnum implements CommonConfigAdapterBean, Serializable {
    /**
     * Width over height equals the float ratio in each entry, e.g. 768/1024 = 0.75 = 3/4 and
     * 1280/720 ≈ 1.78 = 16/9; free alone starts selected, takes a plain false vip flag and
     * defaults to 720x1280, which is 9:16.
     */
    ratio_3_4(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_ratio_3_4, "抖音", 768, 1024, new int[]{3, 4}, 3.0f / 4.0f)
    , ratio_16_9(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_ratio_16_9, "16:9", 1280, 720, new int[]{16, 9}, 16 / 9.0f)
    , ratio_1_1(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_ratio_1_1, "1:1", 720, 720, new int[]{1, 1}, 1.0f)
    , ratio_4_3(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_ratio_4_3, "4:3", 1024, 768, new int[]{4, 3}, 4 / 3.0f)
    , free(true, false, R.mipmap.icon_frames_ratio_clear, "自由", 720, 1280, new int[]{9, 16}, 9 / 16.0f)
    ;
    private float width;
    private float height;
    private float ratio;
    private int []radios;
    private int bg;
    private boolean vip;
    private String tag;
    private boolean selected;

    FramesRatioEnum(boolean selected, boolean vip, int bg, String tag, float width, float height, int[] radios, float ratio) {
        this.selected = selected;
        this.vip = vip;
        this.bg = bg;
        this.tag = tag;
        this.width = width;
        this.height = height;
        this.radios = radios;
        this.ratio = ratio;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public Integer imgRes() {
        return bg;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isClear() {
        // Only free reports itself as the clear item.
        return this == FramesRatioEnum.free;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getBg() {
        return bg;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Returns the constant's own array, so writing into it changes the pair for every user of this
     * entry.
     */
    public int[] getRadios() {
        return radios;
    }

    public float getRatio() {
        return ratio;
    }

    public String getTag() {
        return tag;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Each setter changes one field only; width, height and ratio are not recomputed from each
     * other, so a caller changing one must set the others to keep the entry consistent.
     */
    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
