/*
 * Wraps a single public boolean, isFirstIn, fixed at construction.
 */
package com.veldevik.app.bean.event;

/**
 * 是否第一个进入频道tab
 */

public class FirstInEvent {

   public boolean isFirstIn;

    public FirstInEvent(boolean isFirstIn) {
        this.isFirstIn = isFirstIn;
    }
}
