/*
 * Mutable image entry with url, selection flag, id and type; id and type default to 0.
 */
package com.veldevik.app.bean;

public class ImageBean {

    public String url;
    public boolean select;
    public int id;
    public int type;

    public ImageBean(boolean select, String url) {
        this.select = select;
        this.url = url;
    }

    public ImageBean() {
    }
}
