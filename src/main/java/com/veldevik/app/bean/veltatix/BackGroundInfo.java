package com.veldevik.app.bean.veltatix;

import com.veldevik.app.bean.PictureBaseDataBean;

/**
 * A background layer behind the picture: a solid colour (type 0, "#aarrggbb"), an image file
 * (type 1) or a blur of the given radius (type 2), with its own scale, translation and rotation.
 * A make ratio other than 0 is the aspect id the picture is made at.
 */
public class BackGroundInfo extends PictureBaseDataBean {
    private int type;
    private String colorValue;
    private String filePath;
    private float value;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float transX;
    private float transY;
    private float rotation;
    private int makeRatio;

    public BackGroundInfo() {
        layerType = LAYER_BACKGROUND;
    }

    @Override
    public BackGroundInfo clone() {
        BackGroundInfo info = new BackGroundInfo();
        super.clone(info);
        info.type = type;
        info.colorValue = colorValue;
        info.filePath = filePath;
        info.value = value;
        info.scaleX = scaleX;
        info.scaleY = scaleY;
        info.transX = transX;
        info.transY = transY;
        info.rotation = rotation;
        info.makeRatio = makeRatio;
        return info;
    }

    public int getType() {
        return type;
    }

    public String getColorValue() {
        return colorValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getValue() {
        return value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public float getRotation() {
        return rotation;
    }

    public int getMakeRatio() {
        return makeRatio;
    }
}
