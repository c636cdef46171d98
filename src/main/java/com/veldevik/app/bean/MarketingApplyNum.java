/*
 * Pairs a date string with an integer count in two public fields.
 */
package com.veldevik.app.bean;

public class MarketingApplyNum {
    public String date;
    public int num;
}
