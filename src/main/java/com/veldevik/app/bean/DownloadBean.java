/*
 * Download request made of an id, a url and an output path. extra stays null until the caller
 * assigns it.
 */
package com.veldevik.app.bean;

public class DownloadBean {
    public int id;
    public String url;
    public String outPath;
    public Object extra;

    public DownloadBean(int id, String url, String outPath) {
        this.id = id;
        this.url = url;
        this.outPath = outPath;
    }
}
