/*
 * Serializable holder for the targetH5Link string plus the checkLogin and checkVip flags, all
 * public and set together by one constructor.
 */
package com.veldevik.app.bean.event;

import java.io.Serializable;

/**
 * @类说明：H5 直接跳转到对应的功能
 */
public class WebViewFunctionTargetEvent implements Serializable {

    public String targetH5Link;
    public boolean checkLogin, checkVip;

    public WebViewFunctionTargetEvent(String targetH5Link, boolean checkLogin, boolean checkVip) {
        this.targetH5Link = targetH5Link;
        this.checkLogin = checkLogin;
        this.checkVip = checkVip;
    }

}
