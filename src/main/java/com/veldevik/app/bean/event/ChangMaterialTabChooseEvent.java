/*
 * Names a tab by typeId with an optional list position; the one-argument constructor leaves
 * position at 0.
 */
package com.veldevik.app.bean.event;

/**
 * 通知选择active_tab,  type_id对应
 */
public class ChangMaterialTabChooseEvent {
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    private  int typeId;
    private int position;


    public ChangMaterialTabChooseEvent(int typeId) {
        this.typeId = typeId;
    }

    public ChangMaterialTabChooseEvent(int typeId, int position) {
        this.typeId = typeId;
        this.position = position;
    }
}
