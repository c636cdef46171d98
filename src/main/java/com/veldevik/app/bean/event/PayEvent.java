/*
 * Reports a payment result: a status code, a message, a source from the FROM_ constants, a combo
 * title and an optional paymentFrom string. The four-argument constructor leaves paymentFrom null.
 * isPaySuccess returns true only when code equals CODE_OK (3).
 */
package com.veldevik.app.bean.event;

/**
 * @类说明：支付结果事件
 */
public class PayEvent {

    String message;
    int code, from;
    String comboTitle;
    /**
     * The CODE_ and FROM_ numbers overlap, since CODE_START and FROM_ALIPAY are both 4, so a value
     * is meaningful only in its own field.
     */
    public static final int CODE_FAILED = 1, CODE_CANCEL = 2, CODE_OK = 3, CODE_START = 4,
            FROM_ALIPAY = 4, FROM_WEIXIN = 5, FROM_WEB = 6, FROM_NONE = 7, FROM_HUAWEI = 8;

    private String paymentFrom;

    public PayEvent(int code, String message, int from, String comboTitle, String paymentFrom) {
        this.code = code;
        this.message = message;
        this.from = from;
        this.comboTitle = comboTitle;
        this.paymentFrom = paymentFrom;
    }

    public PayEvent(int code, String message, int from, String comboTitle) {
        this.code = code;
        this.message = message;
        this.from = from;
        this.comboTitle = comboTitle;
    }

    public int getCode() {
        return code;
    }

    public String getComboTitle() {
        return comboTitle;
    }

    public int getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public boolean isPaySuccess() {
        return code == CODE_OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setComboTitle(String comboTitle) {
        this.comboTitle = comboTitle;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    /**
     * Only code, message and from appear in this text; comboTitle and paymentFrom are left out.
     */
    @Override
    public String toString() {
        return "PayEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", from=" + from +
                '}';
    }

}
