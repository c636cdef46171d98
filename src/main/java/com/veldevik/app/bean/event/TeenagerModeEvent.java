/*
 * Carries one public flag, teenagerModeOpened, set by the constructor.
 */
package com.veldevik.app.bean.event;

public class TeenagerModeEvent {
    public boolean teenagerModeOpened;

    public TeenagerModeEvent(boolean teenagerModeOpened) {
        this.teenagerModeOpened = teenagerModeOpened;
    }
}
