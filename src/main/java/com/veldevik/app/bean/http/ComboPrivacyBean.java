/*
 * Plain holder with public fields: text, an int and strings.
 */
package com.veldevik.app.bean.http;

import java.util.List;

public class ComboPrivacyBean {
    public String text;
    public int one_trial;
    public List<String> list;
}
