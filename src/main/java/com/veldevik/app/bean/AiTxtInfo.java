/*
 * Serializable settings for text and image layout: a type code, fractional crop and mask
 * rectangles, a ratio, a font size and image URLs, with two queries derived from type and
 * headerMask.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AiTxtInfo implements Serializable {

    public int type = 0;
    public String cutout = "";
    public float x = 0.15f; //抠图比例
    public float y = 0.15f; //抠图比例
    public float w = 0.701f; //抠图比例
    public float h = 0.7f; //抠图比例
    public float ratio = 1.0f;  //比例
    public int fontSize = 400;
    public String headerMask = "";   //蒙版

    public String bgUrl = ""; //背景图片

    public String fgUrl = "";//保留人物图片

    public float maskX = 0.0f;
    public float maskY = 0.0f;
    public float maskW = 0.3f;
    public float maskH = 0.3f;

    public int txtLength = 1;


    /**
     * True when headerMask is non-empty or type is 1; for example, type 3 with an empty mask gives
     * false, since the inner test sees the same empty mask.
     */
    public boolean isAddImage() {
       if (TextUtils.isEmpty(headerMask)){
           if (type != 1 && (type != 3 || TextUtils.isEmpty(headerMask))){
               return false;
           }
       }
        return true;
    }

    public boolean isNoTxt(){
         return type == 4 ;
    }
}
