/*
 * Carries the settings of a draw request. The task records parse this class from the JSON in their
 * data field through getAIDrawParam. Most members are plain values. getDescContent combines prompt
 * and keywords into one text, and urlOverdue returns false for every instance.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

import com.veldevik.app.bean.PushActionData;

import java.io.Serializable;

public class AIDrawParam implements Serializable {
    public String ratio;
    public String style;
    public String keywords;
    public String prompt;
    public String styleId;
    public String color;

    public String originalPath;

    public PushActionData pushActionData;//推送进来


    public String imagePath;


    public String local_engine;
    public String txt;
    public String errorMsg;

    /**
     * Returns keywords when prompt is null or empty, in which case the result may itself be null
     * or empty. Returns prompt when keywords is null or empty. Otherwise it joins the two with a
     * full-width comma, so prompt "cat" and keywords "cute" give "cat，cute".
     */
    public String getDescContent(){
        if (TextUtils.isEmpty(prompt)){
            return keywords;
        }
        if (TextUtils.isEmpty(keywords)){
            return prompt;
        }
        return prompt + "，" + keywords;
    }

    public int addTime;//加用时间
    public int intervalTime;//推送间隔时间

    public boolean push_make;

    public String gender;
    public String modelName;
    public String engine;
    public String clothesId;
    public String requestId;
    public float iegibility;
    public String templateThumb;//预览图
    public String templateUrl;//效果视频链接
    public String init_image;
    public String motherPath;
    public String fatherPath;
    public String styleName;
    public String licPath;//授权码下载地址
    public String templatePath;//出图下载地址
    public String range;
    public String classifyName;
    public String relevance;//标签
    public String reportName;
    /**
     * Unlike the task records, this check does not look at any time; it always answers false.
     */
    public boolean urlOverdue() {
        return false;
    }
}
