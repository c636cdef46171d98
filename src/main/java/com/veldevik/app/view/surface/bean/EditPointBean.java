package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A handle of the edit frame: where it is and which LayerEditFrameBean.EditPointType it is.
 */
public class EditPointBean implements Serializable {

    private transient PointF pointF;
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeBoolean(pointF != null);
        if (pointF != null) {
            out.writeFloat(pointF.x);
            out.writeFloat(pointF.y);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            float x = in.readFloat();
            float y = in.readFloat();
            pointF = new PointF(x, y);
        }
    }
}
