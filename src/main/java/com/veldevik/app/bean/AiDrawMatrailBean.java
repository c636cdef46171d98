/*
 * Serializable holder for draw-material data: a name, image URLs, a proportion, an extension
 * string and a free-form extra string, plus selection and playback flags. Fields are public and
 * set directly; the constructors fill only the cover image, or the name and extension.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class AiDrawMatrailBean  implements Serializable {

    public String   name ;

    public String proportion; //比例

    public String extend; //扩展额外

    public String photourl;  //原图

    public String backimage; //背景

    public String linkfile;

    public String thumbimage;//封面图片


    public AiDrawMatrailBean(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public AiDrawMatrailBean() {
    }

    public AiDrawMatrailBean(String name , String extend ) {
        this.name = name;
        this.extend = extend;
    }

    public int id;
    public int type;
    public boolean isCheck;
    public String modelName; //scene
    public boolean isPlay =false;; //播放

    public String extra;//自定义 json 字符串


}
