/*
 * Configures a 3D model layer by writing the model file, texture, animation, rotation, scale and
 * translation into its bean for the render to read. init installs a LayerPicture3DBean and does
 * not call super.init, so no id is set; the casts in the setters rely on that bean type. The
 * rotation setters reduce each incoming angle with %, which keeps its sign. changeRotate and
 * changeRotate3D add that reduced delta to the stored angle, so the running total is not wrapped.
 */
package com.veldevik.app.view.surface.layer;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.Utils;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.Layer3DModelBean;
import com.veldevik.app.view.surface.bean.LayerPicture3DBean;

public class GL3DModelLayer extends GLMediaLayer {

    public GL3DModelLayer(BaseRender baseRender) {
        super(baseRender);
    }

    public void changeRotate(float x, float y, float z) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            float current = layerPictureBean.getRotateX();
            // Only the delta is reduced; e.g. a current value of 350 and x of 370 store 350 + 10 =
            // 360.
            layerPictureBean.setRotateX(current + x % 360f);
            current = layerPictureBean.getRotateY();
            layerPictureBean.setRotateY(current + y % 360f);
            current = layerPictureBean.getRotateZ();
            layerPictureBean.setRotateZ(current + z % 360f);
        }
    }


    public void changeRotate3D(float x, float y) {
        // There is no null check here, so a bean must be present; only X and Y change, and Z keeps
        // its value.
        Layer3DModelBean layerPictureBean = (LayerPicture3DBean) layerBean;
        float current = layerPictureBean.getRotateX();
        layerPictureBean.setRotateX(current + x % 360f);
        current = layerPictureBean.getRotateY();
        layerPictureBean.setRotateY(current + y % 360f);
    }

    @Override
    public void init() {
        layerBean = new LayerPicture3DBean();
        layerBean.setType(BaseLayerBean.LayerType.MODEL_3D.getValue());
        layerBean.setUseFboTexture(false);
        layerBean.setCreateNewFBO(true);
    }

    public void setAnimFilePath(String path) {
        Layer3DModelBean layerPictureBean = (LayerPicture3DBean) layerBean;
        // A blank path clears the file name, directory and full path together, so the three fields
        // stay consistent with each other.
        if (!Utils.isBlank(path)) {
            layerPictureBean.setAnimFileName(FileUtil.getFileName(path));
            layerPictureBean.setAnimDir(FileUtil.getParentPath(path));
            layerPictureBean.setAnimPath(path);
        } else {
            layerPictureBean.setAnimFileName(null);
            layerPictureBean.setAnimDir(null);
            layerPictureBean.setAnimPath(null);
        }
    }

    public void setAnimTime(long animTime) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            layerPictureBean.setStartAnimTime(animTime);
        }
    }

    public void setModelFilePath(String path) {
        if (layerBean != null) {
            LayerPicture3DBean layerPictureBean = (LayerPicture3DBean) layerBean;
            // The model fills the parent: its size equals the parent size and its translation is
            // the parent centre by integer division, e.g. a 1081x1920 parent gives (540, 960). The
            // parent size must be set first, or zeros are used.
            layerPictureBean.setWidth(getParentWidth());
            layerPictureBean.setHeight(getParentHeight());
            layerPictureBean.setTransX(getParentWidth() / 2);
            layerPictureBean.setTransY(getParentHeight() / 2);
            // changeRect is called after the size and translation have been updated and before the
            // file fields are set.
            changeRect();
            layerPictureBean.setFileAbsolutePath(path);
            layerPictureBean.setFileName(FileUtil.getFileName(path));
            layerPictureBean.setFileDir(FileUtil.getParentPath(path));
        }
    }

    public void setRotate(float x, float y, float z) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            // These are absolute angles reduced into (-360, 360); e.g. 450 becomes 90 and -450
            // becomes -90.
            layerPictureBean.setRotateX(x % 360f);
            layerPictureBean.setRotateY(y % 360f);
            layerPictureBean.setRotateZ(z % 360f);
        }
    }

    public void setScale(float scale) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            // A single value scales all three axes equally.
            layerPictureBean.setScaleZ(scale);
            layerPictureBean.setScaleX(scale);
            layerPictureBean.setScaleY(scale);
        }
    }

    /**
     * 设置贴图图片的路径
     *
     * @param path
     */
    public void setTexturePath(String path) {
        if (layerBean != null) {
            LayerPicture3DBean layerPicture3DBean = (LayerPicture3DBean) layerBean;
            layerPicture3DBean.setContentPicturePath(path);
        }
    }

    public void setTrans(float x, float y, float z) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            layerPictureBean.setTransX(x);
            layerPictureBean.setTransY(y);
            layerPictureBean.setTransZ(z);
        }
    }

    public void switchAnim(boolean trunOn) {
        if (layerBean != null) {
            Layer3DModelBean layerPictureBean = (Layer3DModelBean) layerBean;
            // This only toggles the flag; the start time and the file come from setAnimTime and
            // setAnimFilePath.
            layerPictureBean.setShowAnim(trunOn);
        }
    }
}
