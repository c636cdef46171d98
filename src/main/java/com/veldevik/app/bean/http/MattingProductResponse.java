/*
 * Wraps a single url string, exposed through a getter and setter.
 */
package com.veldevik.app.bean.http;

public class MattingProductResponse {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
