/*
 * Stores one dancing generation task on top of the inherited work-bean fields, adding a polling
 * interval, result locations and a JSON extension string. extraData and the transient extraDataObj
 * mirror each other: the getter parses the string once and caches the object, and the setter
 * stores the object and re-serializes it. Because extraDataObj is transient, Java serialization
 * keeps only the string, and the object is rebuilt on the next getter call.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.Serializable;

public class AIDancingTask extends CommonWorkBean implements Serializable {
    public int isRead = 0; //是否已经获取了这个数据，0未获取，1已经获取了
    public String taskId; //任务id
    public int intervalTime;  //间隔时间，轮询间隔，单位秒
    public String resultUrl;  //任务生成的结果——视频地址
    public String resultPath; //任务生成的本地结果
    public int accelTimes;//加速次数 0:默认 1手动加速 2自动加速

    public String extraData;  //扩展字段，json，用来存储更多信息
    private transient AIDancingTaskExtraData extraDataObj = null;  //提取后的extraData对象

    public AIDancingTask() {
    }


    /**
     * Field-by-field copy in which the clone shares the same extraDataObj instance as the
     * original.
     */
    @Override
    public @NonNull AIDancingTask clone() {
        AIDancingTask clone = new AIDancingTask();
        clone.id = this.id;
        clone.userId = this.userId;
        clone.createTime = this.createTime;
        clone.taskState = this.taskState;
        clone.taskId = this.taskId;
        clone.intervalTime = this.intervalTime;
        clone.resultUrl = this.resultUrl;
        clone.resultPath = this.resultPath;
        clone.isRead = this.isRead;
        clone.accelTimes = this.accelTimes;
        clone.extraData = this.extraData;
        clone.extraDataObj = this.extraDataObj;
        return clone;
    }

    public AIDancingTask(String taskId, int taskState) {
        this.taskId = taskId;
        this.taskState = taskState;
    }

    /**
     * Parse failures are swallowed, so a malformed extraData yields null, and because the cache
     * stays null the parse is retried on every call.
     */
    public @Nullable AIDancingTaskExtraData getExtraDataObj() {
        try {
            if (extraDataObj == null) {
                if (!TextUtils.isEmpty(extraData)) {
                    Gson gson = new Gson();
                    extraDataObj = gson.fromJson(extraData, AIDancingTaskExtraData.class);
                }
            }
        } catch (Exception ignore) {

        }
        return extraDataObj;
    }

    /**
     * A null value clears the cache but leaves extraData unchanged, so a later getExtraDataObj
     * parses the old string again.
     */
    public void setExtraDataObj(AIDancingTaskExtraData value) {
        this.extraDataObj = value;
        if (value != null) {
            try {
                Gson gson = new Gson();
                this.extraData = gson.toJson(value);
            } catch (Exception ignore) {
            }
        }
    }
}
