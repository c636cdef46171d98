/*
 * Holds one draw task record with an int taskId, on top of the shared CommonWorkBean fields. Its
 * methods copy the record, tell whether createTime is more than six days old, and decode the JSON
 * kept in data into an AIDrawParam. The methods read fields only and share no state.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.veldevik.app.bean.CommonWorkBean;

import java.io.Serializable;

public class AIDrawData extends CommonWorkBean implements Serializable {

    //复制
    @Override
    public AIDrawData clone(){
        // Creates a new object and assigns the fields one at a time. isSelected is skipped and
        // stays false in the copy. The original is not modified.
        AIDrawData data = new AIDrawData();
        data.id = this.id;
        data.userId = userId;
        data.createTime = this.createTime;
        data.taskId = this.taskId;
        data.estimateTime = this.estimateTime;
        data.taskState = this.taskState;
        data.isRead = this.isRead;
        data.accelTimes = this.accelTimes;
        data.resultUrl = this.resultUrl;
        data.ratioId = this.ratioId;
        data.localPath = this.localPath;
        data.styleName = this.styleName;
        data.data = this.data;
        data.exportResult = this.exportResult;
        data.originalPath = this.originalPath;
        return data;
    }

    public int taskId;
    public int estimateTime;
//    taskState -1 合成失败
//    taskState 0 初始化
//    taskState 1 合成中
//    taskState 3 合成成功
//    taskState 4 加速成功
//    taskState 5 加速次数耗完 达到上限
//    taskState 6 等待合成的，可以加速
    public int isRead; // 0 未读 1 已读
    public int accelTimes;//加速次数
    public String resultUrl;
    public String ratioId;
    public String localPath;//本地存储路径，用于删除文件
    public String styleName;//图片标题，样式名字和时间，
    public String data;//AIDrawParam
    public String exportResult;
    public String originalPath;//原始图片路径

    /**
     * Defaults to false and is not carried over by clone.
     */
    public boolean isSelected = false;

    /**
     * createTime 0 short-circuits to false. With createTime set, the check is now minus createTime
     * greater than six days. For example, five days of age, which is 432,000,000 ms, gives false.
     * A clock set earlier than createTime yields a negative difference and also false.
     */
    public boolean urlOverdue(){
        if (createTime == 0){
            return false;
        }
        // Evaluates to 518,400,000, small enough for int arithmetic before it is stored as long.
        long day3 = 24 * 60 * 60 * 6 * 1000;//6天
        long now = System.currentTimeMillis();
        long dVal = now - createTime;
        return dVal > day3;
    }

    /**
     * Null or empty data returns null without parsing. Malformed JSON makes Gson throw, and the
     * exception is swallowed so the method again returns null. A successful parse yields a new
     * object on every call.
     */
    @Nullable
    public AIDrawParam getAIDrawParam(Gson gson){
        if (TextUtils.isEmpty(data)){
            return null;
        }
        try {
            return gson.fromJson(data,AIDrawParam.class);
        } catch (Exception e) {

        }
        return null;
    }

}
