/*
 * Grid frame layouts, each pairing a thumbnail resource and a label with a row and column count,
 * the number of horizontal and vertical divider lines and a ratio. The constructor only stores
 * these values and the setters change them one at a time, so the relations between them hold only
 * while callers keep them consistent.
 */
package com.veldevik.app.view.bean.template;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

import java.io.Serializable;

/**
 * 宫格边框
 */
public enum FramesGongGeEnum implements CommonConfigAdapterBean,Serializable {
    /**
     * In every entry lineHNum is row - 1, lineVNum is column - 1 and ratio is column / row: for
     * 6宫格, 2 rows and 3 columns give 1 and 2 lines and a ratio of 3 / 2 = 1.5.
     */
    gongge_2(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_gongge_2,"2宫格", 2f,1,2,0,1),
    /**
     * The 3宫格 entry is the only one that starts selected.
     */
    gongge_3(true, Constant.MATERIAL_VIP, R.mipmap.icon_frames_gongge_3,"3宫格", 3f,1,3,0,2),
    gongge_4(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_gongge_4,"4宫格", 1f,2,2,1,1),
    gongge_6(false, Constant.MATERIAL_VIP, R.mipmap.icon_frames_gongge_6,"6宫格", 1.5f,2,3,1,2);

    /**
     * Held on the shared enum constants, so setSelected and setVip are seen by every code path
     * using that constant.
     */
    private boolean selected;
    private boolean vip;
    private String tag;
    private int bg,row,column,lineHNum,lineVNum;
    private float ratio;

    FramesGongGeEnum(boolean selected, boolean vip, int bg,String tag, float ratio, int row, int column, int lineHNum, int lineVNum){
        this.selected = selected;
        this.vip = vip;
        this.bg = bg;
        this.tag=tag;
        this.ratio = ratio;
        this.row = row;
        this.column = column;
        this.lineHNum = lineHNum;
        this.lineVNum = lineVNum;
    }

    public int getBg() {
        return bg;
    }

    public int getColumn() {
        return column;
    }

    public int getLineHNum() {
        return lineHNum;
    }

    public int getLineVNum() {
        return lineVNum;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRow() {
        return row;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean isClear() {
        return false;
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

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setLineHNum(int lineHNum) {
        this.lineHNum = lineHNum;
    }

    public void setLineVNum(int lineVNum) {
        this.lineVNum = lineVNum;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public Integer imgRes() {
        // Boxes bg, the same resource id that getBg returns.
        return bg;
    }
}
