/*
 * Wraps one MaterialResourceBean as an entry for the main function dispatch model: it reports the
 * picture-edit function type by default, a fixed id of 0 and a null URL, and every instance asks
 * for login before jumping.
 */
package com.veldevik.app.bean;

import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.http.MaterialResourceBean;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

public class PictureEditMaterial implements Serializable, MainFunctionDispachModelBehavior {

    /**
     * Defaults to the picture-edit type, but setFunctionType can replace it and getFunctionType
     * then returns the new value.
     */
    private int functionType = TargetType.TARGET_PICTURE_EDIT.getFunctionType();

    private MaterialResourceBean data;

    public PictureEditMaterial() {
    }

    public PictureEditMaterial(MaterialResourceBean data) {
        this.data = data;
    }

    public MaterialResourceBean getData() {
        return data;
    }

    public void setData(MaterialResourceBean data) {
        this.data = data;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    @Override
    public int getFunctionId() {
        return 0;
    }

    @Override
    public int getFunctionType() {
        return functionType;
    }

    @Override
    public String getFunctionUrl() {
        return null;
    }

    /**
     * Hard-coded true, so login is required regardless of the wrapped data.
     */
    @Override
    public boolean jumpNeedLogin() {
        return true;
    }
}
