/*
 * Fixed list of barrage choices offered through CommonConfigAdapterBean, each with a position, an
 * image resource, a vip flag, a selected flag and a display name. The selected and vip flags live
 * on the enum constants themselves, so setSelected or setVip changes them for every holder in the
 * process.
 */
package com.veldevik.app.view.bean.template;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

public enum BarrageEnum implements CommonConfigAdapterBean {
    /**
     * The clear entry uses pos -1, starts selected and is the only constant for which isClear is
     * true; entries 2 to 4 take vip from Constant.MATERIAL_VIP.
     */
    barrage_clear(-1,R.mipmap.icon_preview_config_default,false,true,"清除弹幕"),
    barrage_1(1,R.mipmap.anim_arrow_left,false,false,"弹幕1"),
    barrage_2(2,R.mipmap.anim_arrow_right, Constant.MATERIAL_VIP,false,"弹幕2"),
    barrage_3(3,R.mipmap.anim_arrow_up, Constant.MATERIAL_VIP,false,"弹幕3"),
    barrage_4(4,R.mipmap.anim_arrow_down, Constant.MATERIAL_VIP,false,"弹幕4");

    boolean selected,vip;
    int pos;
    int res;
    String barrageName;

    BarrageEnum(int pos,int res, boolean vip,boolean selected, String barrageName) {
        this.vip = vip;
        this.res = res;
        this.selected = selected;
        this.pos = pos;
        this.barrageName =barrageName;
    }

    public String getBarrageName() {
        return barrageName;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public Object imgRes() {
        return res;
    }

    @Override
    public boolean isClear() {
        return this==barrage_clear;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
