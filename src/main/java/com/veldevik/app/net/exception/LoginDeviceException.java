package com.veldevik.app.net.exception;

import com.veldevik.app.bean.http.UserBean;

/**
 * Login refused because the account reached its device limit (status "-3055"); the reply still carries the user.
 */
public class LoginDeviceException extends ApiCodeException {
    private final UserBean result;

    public LoginDeviceException(String status, String msg, UserBean result) {
        super(status, msg);
        this.result = result;
    }

    public UserBean getResult() {
        return result;
    }
}
