package com.veldevik.app.bean.web;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

/**
 * A function a web page asks the app to open (the bridge's jumpClientFunction JSON): its function
 * type, url and id, routed like any home function.
 */
public class WebClientFunctionBragerBean implements MainFunctionDispachModelBehavior {

    private int type;

    private String url;

    private int id;

    @Override
    public int getFunctionType() {
        return type;
    }

    @Override
    public String getFunctionUrl() {
        return url;
    }

    @Override
    public int getFunctionId() {
        return id;
    }
}
