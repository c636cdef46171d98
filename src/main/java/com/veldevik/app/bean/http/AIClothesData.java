/*
 * Holds one task record built on the CommonWorkBean fields, and differs from the sibling records
 * in keeping taskId as a String. clone makes a field-by-field copy, urlOverdue checks whether
 * createTime is more than six days old, and getAIDrawParam turns the JSON text in data into an
 * AIDrawParam. None of these methods changes the object.
 */
package com.veldevik.app.bean.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.veldevik.app.bean.CommonWorkBean;

import java.io.Serializable;

public class AIClothesData extends CommonWorkBean implements Serializable{

    //复制
    @Override
    public AIClothesData clone(){
        // Builds the copy field by field. isSelected is left at its default of false. Any field
        // added later must also be added here, or copies will lose it.
        AIClothesData data = new AIClothesData();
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

    public String taskId;
    public int estimateTime;
//             taskState 是 -1 合成失败 0 初始化 1 合成中 3 合成成功 4 加速成功 5 加速次数耗完 达到上限 6 等待合成的，可以加速
    public int isRead; // 0 未读 1 已读
    public int accelTimes;//加速次数
    public String resultUrl;
    public String ratioId;
    public String localPath;//本地存储路径，用于删除文件
    public String styleName;//图片标题，样式名字和时间，
    public String data;//AIDrawParam
    public String exportResult;
    public String originalPath;

    /**
     * Never copied by clone, so a cloned item always shows as unselected.
     */
    public boolean isSelected = false;

    /**
     * Returns false when createTime is 0. Otherwise it compares the elapsed milliseconds with six
     * days. An age of exactly 518,400,000 ms is still false, because the test is strictly greater.
     */
    public boolean urlOverdue(){
        if (createTime == 0){
            return false;
        }
        // 24*60*60 is 86,400 seconds per day. Times 6 times 1000 gives 518,400,000, which stays
        // below the int limit.
        long day3 = 24 * 60 * 60 * 6 * 1000;//6天
        long now = System.currentTimeMillis();
        long dVal = now - createTime;
        return dVal > day3;
    }

    /**
     * Gives null for a null or empty data string, and also for any exception thrown while parsing.
     * Callers therefore must check for null before use. Each call makes a new AIDrawParam.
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
