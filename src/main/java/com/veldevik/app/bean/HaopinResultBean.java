/*
 * Result holder whose isSuccess is true only when code equals 1.
 */
package com.veldevik.app.bean;

public class HaopinResultBean {
    int code;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
