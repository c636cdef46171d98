/*
 * Background layer data for the main picture: a rotation, a scale that starts at 0 and an offset
 * held as a PointF. Java serialization writes the floats by default and sends the offset through
 * EditPointBean's helpers.
 */
package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LayerBackgroundBean extends LayerMediaBean {
    private float rotateMainPicture;//主图旋转
    private float scaleMainPicture;//主图缩放
    private transient PointF transMainPicture;//主图移动xy

    public float getRotateMainPicture() {
        return rotateMainPicture;
    }

    public void setRotateMainPicture(float rotateMainPicture) {
        this.rotateMainPicture = rotateMainPicture;
    }

    public float getScaleMainPicture() {
        return scaleMainPicture;
    }

    public void setScaleMainPicture(float scaleMainPicture) {
        this.scaleMainPicture = scaleMainPicture;
    }

    public PointF getTransMainPicture() {
        return transMainPicture;
    }

    public void setTransMainPicture(PointF transMainPicture) {
        this.transMainPicture = transMainPicture;
    }

    // PointF is not Serializable, so it goes as EditPointBean writes a point.
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The default fields go first, then the point, and readObject reads them back in the same
        // order, so the two methods must change together.
        out.defaultWriteObject();
        EditPointBean.writePoint(out, transMainPicture);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        transMainPicture = EditPointBean.readPoint(in);
    }

}
