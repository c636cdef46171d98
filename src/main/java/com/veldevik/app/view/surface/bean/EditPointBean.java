package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * A handle of the edit frame: where it is and which LayerEditFrameBean.EditPointType it is.
 */
public class EditPointBean implements Serializable {

    private PointF pointF;
    private int type;

    public EditPointBean(PointF pointF, int type) {
        this.pointF = pointF;
        this.type = type;
    }

    public PointF getPointF() {
        return pointF;
    }

    public int getType() {
        return type;
    }
}
