/*
 * Public fields for one material tab; the class has no behaviour.
 */
package com.veldevik.app.bean.http;

public class MaterialTypeTab {
    public int tabIndex;
    public int type;
    public int firstPosition;
    public String title;
}
