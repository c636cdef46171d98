package com.veldevik.app.bean;

import java.io.Serializable;

public class MaterialPayStatus implements Serializable {

    /**
     * isUnlock : 是否已支付， 0 否， 1 是
     * price : 物料单独支付的售价
     */

    public int isUnlock;
    /**
     * The price is kept as text as received; nothing here parses it.
     */
    public String price;
}
