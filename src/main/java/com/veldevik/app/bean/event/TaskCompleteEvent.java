/*
 * Carries an int type, which is 0 from the no-argument constructor, and an onlyMine flag that
 * starts false.
 */
package com.veldevik.app.bean.event;

public class TaskCompleteEvent {

    public int type;
    public boolean onlyMine = false;

    public TaskCompleteEvent() {
    }

    public TaskCompleteEvent(int type) {
        this.type = type;
    }


}
