/*
 * Carries one UserBean, set by the constructor; there is no setter, so it can only be read
 * afterwards.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.http.UserBean;

public class UserInfoRefreshEvent {

    private UserBean userBean;

    public UserInfoRefreshEvent(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
