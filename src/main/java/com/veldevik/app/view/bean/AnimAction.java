/*
 * Defines the selectable animation presets, each carrying an icon resource, a VIP flag, a mutable
 * selected flag and a display name, and offers them to a config adapter through
 * CommonConfigAdapterBean. def is the clearing entry and the only one built selected. getOutGroup
 * and getLoopGroup hand out two lists that are built on first use and then cached, each led by
 * def, while getDefaultAnimRange picks a default length by Type.
 */
package com.veldevik.app.view.bean;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;
import com.veldevik.app.mvp.presenter.Type;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum AnimAction implements Serializable, CommonConfigAdapterBean {

    /**
     * Only def is built with vip false and selected true; every other constant takes its VIP flag
     * from Constant.MATERIAL_VIP.
     */
    def(R.mipmap.icon_preview_config_default, false, true,"清除"),
    leftRotate(R.mipmap.anim_arrow_left, Constant.MATERIAL_VIP, false,"左旋转"),
    rightRotate(R.mipmap.anim_arrow_right, Constant.MATERIAL_VIP, false,"右旋转"),
    zoom_out(R.mipmap.anim_arrow_fd, Constant.MATERIAL_VIP, false,"动画放大"),
    zoom_in(R.mipmap.anim_arrow_sx,  Constant.MATERIAL_VIP, false,"动画缩小"),
    left_in(R.mipmap.anim_arrow_right,  Constant.MATERIAL_VIP, false,"动画右"),
    right_in(R.mipmap.anim_arrow_left,  Constant.MATERIAL_VIP, false,"动画左"),
    top_in(R.mipmap.anim_arrow_down,  Constant.MATERIAL_VIP, false,"动画下"),
    bottom_in(R.mipmap.anim_arrow_up,  Constant.MATERIAL_VIP, false,"动画上"),
    rotate_in(R.mipmap.anim_rotate,  Constant.MATERIAL_VIP, false,"动画旋入"),
    alpha_in(R.mipmap.anim_alpha,  Constant.MATERIAL_VIP, false,"动画渐现"),

    anim_loop_1(R.mipmap.anim_bzd_1,  Constant.MATERIAL_VIP, false,"上下弹跳循环动画"),
    anim_loop_2(R.mipmap.anim_bzd_2,  Constant.MATERIAL_VIP, false,"心跳循环动画"),
    anim_loop_3(R.mipmap.anim_bzd_3,  Constant.MATERIAL_VIP, false,"闪烁循环动画"),
    anim_loop_mirrom(R.mipmap.anim_loop_mirrom,  Constant.MATERIAL_VIP, false,"镜像循环动画"),
    anim_loop_rotate(R.mipmap.anim_loop_rotate,  Constant.MATERIAL_VIP, false,"旋转循环动画"),
    anim_loop_5(R.mipmap.anim_bzd_5,  Constant.MATERIAL_VIP, false,"钟摆循环动画");

    /**
     * Lower and upper values come in pairs, 100 to 3000 for ordinary animation and 100 to 10000
     * for clone; the clone default of 5000 fits only the wider pair.
     */
    public static final long DEFAULT_ANIM_RANGE = 1500;
    public static final long DEFAULT_ANIM_CLONERANGE = 5000;
    public static final long DEFAULT_ANIM_MIN_RANGE = 100;
    public static final long DEFAULT_ANIM_MAX_RANGE = 3000;

    public static final long DEFAULT_CLONEANIM_MIN_RANGE = 100;
    public static final long DEFAULT_CLONEANIM_MAX_RANGE = 10000;

    /**
     * Returns 5000 for Type.repeat_clone and 1500 for every other type, including null.
     */
    public static long getDefaultAnimRange(Type type){
        if(type == Type.repeat_clone){
            return DEFAULT_ANIM_CLONERANGE;
        }
        return DEFAULT_ANIM_RANGE;
    }

    private int res;
    private String animName;
    private boolean vip;
    /**
     * The flag lives on the enum constant itself, so setSelected changes state seen everywhere in
     * the process; Java serializes enum constants by name only, so this flag is not carried
     * through serialization.
     */
    private boolean selected;
    AnimAction(int resId, boolean vip,boolean selected,String animName) {
        this.res = resId;
        this.animName = animName;
        this.vip = vip;
        this.selected = selected;
    }

    public String getAnimName() {
        return animName;
    }

    @Override
    public Object imgRes() {
        return res;
    }

    @Override
    public boolean isClear() {
        return this == AnimAction.def;
    }

    @Override
    public boolean isVip() {
        return vip;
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
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    static List<AnimAction> outGroup = null;
    /**
     * Builds the list on the first call and then reuses it, returning the same list object each
     * time, so an edit by a caller shows up in later calls. leftRotate, rightRotate and the loop
     * presets are not in it.
     */
    public static List<AnimAction> getOutGroup() {
        if(outGroup == null){
            outGroup = new ArrayList<>();
            outGroup.add(AnimAction.def);
            outGroup.add(zoom_out);
            outGroup.add(zoom_in);
            outGroup.add(left_in);
            outGroup.add(bottom_in);
            outGroup.add(right_in);
            outGroup.add(top_in);
            outGroup.add(rotate_in);
            outGroup.add(alpha_in);

        }
        return outGroup;
    }
    static List<AnimAction> loopGroup = null;
    /**
     * Uses the same caching as getOutGroup; anim_loop_5 is added before the mirror and rotate
     * loops, unlike the declaration order.
     */
    public static List<AnimAction> getLoopGroup() {
        if(loopGroup == null){
            loopGroup = new ArrayList<>();
            loopGroup.add(AnimAction.def);
            loopGroup.add(anim_loop_1);
            loopGroup.add(anim_loop_2);
            loopGroup.add(anim_loop_3);
            loopGroup.add(anim_loop_5);
            loopGroup.add(anim_loop_mirrom);
            loopGroup.add(anim_loop_rotate);
        }
        return loopGroup;
    }
}
