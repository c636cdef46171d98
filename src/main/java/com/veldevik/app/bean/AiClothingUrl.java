/*
 * Pairs an integer type code with a URL string in two public, mutable fields.
 */
package com.veldevik.app.bean;

public class AiClothingUrl {

    public int type;

    public String url ;

    public AiClothingUrl(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
