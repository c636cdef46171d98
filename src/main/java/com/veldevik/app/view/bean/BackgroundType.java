/*
 * Enumerates background kinds such as colour, image, GIF, blur or video, serialized by constant
 * name.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;

public enum  BackgroundType implements Serializable {

    color,// 颜色
    bitmap,
    custom_bitmap,// 自定义图片
    gif,
    blur,//模糊
    video,//视频
    mv,
    default_ksong_pic,
    drawable,
    gifdrawable,
}
