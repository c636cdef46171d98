/*
 * Carries a single path string, set once by its constructor.
 */
package com.veldevik.app.bean.event;

public class MatterCancelEvent {

    public String path;

    public MatterCancelEvent(String path) {
        this.path = path;
    }

}
