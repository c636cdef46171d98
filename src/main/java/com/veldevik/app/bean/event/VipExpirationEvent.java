/*
 * Holds one expiry flag, set by the constructor, changed through setExpire and read with isExpire.
 */
package com.veldevik.app.bean.event;

/**
 * @类说明：VIP 过期事件
 */

public class VipExpirationEvent {

    boolean isExpire;

    public VipExpirationEvent(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
