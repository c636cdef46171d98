/*
 * Records one counted step for a material: an id, the material table id, a step name and a string
 * value. The constants name each step string.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class MaterialCount implements Serializable {
    public int id;
    public int materialTableId;
    public String step;
    public String value;

    public static final String STEP_PREVIEW = "preview";
    public static final String STEP_PREVIEW_INDEX = "previewIndex";
    public static final String STEP_AMOUNT_MONEY = "amountMoney";
    public static final String STEP_PRESERVE = "preserve";
    public static final String STEP_EMPLOY = "employ";
    public static final String STEP_EMPLOY_INDEX = "employIndex";
    public static final String STEP_VIP_SHOW = "pay_page_show";
    public static final String STEP_VIP_SUCCESS = "pay_success";
}
