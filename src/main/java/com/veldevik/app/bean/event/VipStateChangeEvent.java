/*
 * Carries a public UserBean, set by the constructor and writable directly afterwards.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.http.UserBean;

/**
 * 功能：VIP 状态变化事件
 */
public class VipStateChangeEvent {

    public UserBean userBean;

    public VipStateChangeEvent(UserBean userBean) {
        this.userBean = userBean;
    }
}
