/*
 * Serializable result carrying an int check and a message.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class ImageAtionBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 6686559180617649626L;
    private int check;
    private String message;//提示的信息

    public ImageAtionBean(int check) {
        this.check = check;
    }

    public ImageAtionBean() {
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Constant 1 for check values. No code in this class compares against it.
     */
    public static final int COMPLIANCE = 1;
}
