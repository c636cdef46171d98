/*
 * Edit frame layer data: an int frame type coded by FrameType, and a list of EditPointBean touch
 * points that starts empty. FrameType codes four frame kinds, and EditPointType codes the eight
 * handles around a frame plus a centre. Both enums turn an int back into a constant with a switch
 * that falls back to their first constant.
 */
package com.veldevik.app.view.surface.bean;

import java.util.ArrayList;
import java.util.List;

public class LayerEditFrameBean extends BaseLayerBean {
    public enum FrameType {//背景类型
        TYPE_2D_FRAME(0),//2D相框
        TYPE_3D_FRAME(1),//3D相框
        TYPE_MODEL_SHOW(2),//模板专用显示编辑框
        TYPE_PAINT(3);//涂鸦背景


        /**
         * 1 to 3 map to their constants and any other value, 0 included, maps to TYPE_2D_FRAME, so
         * each constant comes back from getType(getValue()).
         */
        public static FrameType getType(int typeValue) {
            switch (typeValue) {
                case 1:
                    return TYPE_3D_FRAME;
                case 2:
                    return TYPE_MODEL_SHOW;
                case 3:
                    return TYPE_PAINT;
                default:
                    return TYPE_2D_FRAME;
            }
        }

        FrameType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    public enum EditPointType {//编辑点类型
        TYPE_TOP_LEFT(0),//编辑点类型 - 上左
        TYPE_TOP_MED(1),//编辑点类型 - 上中
        TYPE_TOP_RIGHT(2),//编辑点类型 - 上右
        TYPE_RIGHT_MED(3),//编辑点类型 - 右中
        TYPE_BOTTOM_RIGHT(4),//编辑点类型 - 下右
        TYPE_BOTTOM_MED(5),//编辑点类型 - 下中
        TYPE_BOTTOM_LEFT(6),//编辑点类型 - 左下
        TYPE_LEFT_MED(7),//编辑点类型 - 左中
        CENTER(8);//作为一个中心点

        /**
         * Values 1 to 7 map to their constants; every other value returns TYPE_TOP_LEFT.
         */
        public static EditPointType getType(int typeValue) {
            switch (typeValue) {
                case 1:
                    return TYPE_TOP_MED;
                case 2:
                    return TYPE_TOP_RIGHT;
                case 3:
                    return TYPE_RIGHT_MED;
                case 4:
                    return TYPE_BOTTOM_RIGHT;
                case 5:
                    return TYPE_BOTTOM_MED;
                case 6:
                    return TYPE_BOTTOM_LEFT;
                case 7:
                    return TYPE_LEFT_MED;
                default:
                    return TYPE_TOP_LEFT;
            }
        }

        EditPointType(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Holds a raw code, which is not checked against FrameType here.
     */
    private int frameType;
    private List<EditPointBean> editTouchPoint = new ArrayList<>();//编辑点

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    /**
     * Returns the list itself, so a caller's changes show up in this bean; the setter likewise
     * stores the given list, null included.
     */
    public List<EditPointBean> getEditTouchPoint() {
        return editTouchPoint;
    }

    public void setEditTouchPoint(List<EditPointBean> editTouchPoint) {
        this.editTouchPoint = editTouchPoint;
    }

}
