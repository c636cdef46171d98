/*
 * Serializable holder of a link and two float trace coordinates, with plain getters and setters
 * and no validation. The floats read 0 when unset.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class HandWritingConfigBean implements Serializable{

    private float trace_x;
    private float trace_y;
    private String link;

    public float getTrace_x() {
        return trace_x;
    }

    public void setTrace_x(float trace_x) {
        this.trace_x = trace_x;
    }

    public float getTrace_y() {
        return trace_y;
    }

    public void setTrace_y(float trace_y) {
        this.trace_y = trace_y;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
