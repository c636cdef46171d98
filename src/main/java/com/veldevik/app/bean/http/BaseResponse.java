/*
 * Generic envelope for a server reply, holding a status string, a message and a typed result. It
 * can be filled through setters or the result constructor, and isOk reports success by looking at
 * status alone.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

public class BaseResponse<D> {

    private String status;
    private String msg;
    private D result;

    public BaseResponse() {}
    /**
     * Sets only result; status and msg stay null, so isOk is false until setStatus("1") is called.
     */
    public BaseResponse(D result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public D getResult() {
        return result;
    }

    public void setResult(D data) {
        this.result = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * True only when status is exactly "1". For example, "0", "01", null or an empty string all
     * give false.
     */
    public boolean isOk() {
        return !TextUtils.isEmpty(status) && TextUtils.equals(status, "1");
    }

}
