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
        writePoint(out, pointF);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        pointF = readPoint(in);
    }

    // PointF is not Serializable, so a point goes as a presence flag and its two floats. The
    // layer beans write their points the same way.
    static void writePoint(ObjectOutputStream out, PointF p) throws IOException {
        out.writeBoolean(p != null);
        if (p != null) {
            out.writeFloat(p.x);
            out.writeFloat(p.y);
        }
    }

    static PointF readPoint(ObjectInputStream in) throws IOException {
        return in.readBoolean() ? new PointF(in.readFloat(), in.readFloat()) : null;
    }
}
