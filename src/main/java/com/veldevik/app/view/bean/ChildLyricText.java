/*
 * Holds a start time and an end time as a plain serializable pair of public long fields.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;

public class ChildLyricText implements Serializable {
    public long startTime;
    public long endTime;

    public ChildLyricText() {
    }

    public ChildLyricText(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
