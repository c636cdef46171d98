/*
 * Records one AI video task on top of the inherited work-bean fields, adding a videoType flag,
 * result URL and local copy, cover, selection flag, timing, and a JSON extraData string that
 * decodes to AIVideoData. getAiVideoData parses that string on each call. deleteAllFile uses the
 * same string to find the source image and removes it along with the local result.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.util.FileUtil;

import java.io.Serializable;
import java.lang.reflect.Type;

public class AIVideoTask extends CommonWorkBean implements Serializable, Cloneable {
    public int videoType;  // 1表示特效视频  0表示智能剪辑（简）
    public String taskId; //任务id
    public int isRead; //是否已经获取了这个数据，0未获取，1已经获取了
    public String resultPath; //结果——视频位置、超时失败则为统一taskid
    public String resultLocalPath; // 结果保存在本地地址
    public String templateCover;// 模版封面
    public boolean isSelected = false;  //用于界面选择判断
    public int accelTimes;//加速次数 0:默认 1手动加速 2自动加速
    public int estimateTime;   //预估完成时间，单位秒
    public String extraData;  //扩展字段，json，用来存储更多信息

    /**
     * Copies every field one by one, including videoType, which toString leaves out.
     */
    @Override
    @NonNull
    public AIVideoTask clone() {
        AIVideoTask clone = new AIVideoTask();
        clone.id = this.id;
        clone.videoType = this.videoType;
        clone.userId = this.userId;
        clone.createTime = this.createTime;
        clone.taskId = this.taskId;
        clone.estimateTime = this.estimateTime;
        clone.taskState = this.taskState;
        clone.isRead = this.isRead;
        clone.accelTimes = this.accelTimes;
        clone.resultPath = this.resultPath;
        clone.resultLocalPath = this.resultLocalPath;
        clone.templateCover = this.templateCover;
        clone.isSelected = this.isSelected;
        clone.extraData = this.extraData;
        return clone;
    }

    /**
     * A null gson is replaced with a new instance. Empty extraData or any parse error returns
     * null, and nothing is cached between calls.
     */
    @Nullable
    public AIVideoData getAiVideoData(Gson gson){
        if(gson == null){
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(extraData)) {
            try {
                Type type = new TypeToken<AIVideoData>() {}.getType();
                return gson.fromJson(extraData, type);
            }catch (Throwable ignore){

            }
        }
        return null;
    }

    /**
     * Deletes resultLocalPath, then the image path from AIVideoData when one is set; resultPath is
     * left alone. A throwable at any step, such as one caused by parsing returning null data,
     * silently skips the rest.
     */
    public void deleteAllFile() {
        try {
            FileUtil.deleteFile(resultLocalPath);
            if (!TextUtils.isEmpty(extraData)) {
                Gson gson = new Gson();
                Type type = new TypeToken<AIVideoData>() {}.getType();
                AIVideoData data = gson.fromJson(extraData, type);
                if(data.getImagePath()!=null){
                    FileUtil.deleteFile(data.getImagePath());
                }
            }
        }catch (Throwable ignore){
            String errMsg = ignore.getMessage();
        }
    }

    /**
     * Omits videoType, so two tasks that differ only in type print the same text.
     */
    @Override
    public String toString() {
        return "AIVideoTask{" +
                "id=" + id +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", taskId=" + taskId +
                ", estimateTime=" + estimateTime +
                ", taskState=" + taskState +
                ", isRead=" + isRead +
                ", accelTimes=" + accelTimes +
                ", resultPath='" + resultPath + '\'' +
                ", resultLocalPath='" + resultLocalPath + '\'' +
                ", templateCover='" + templateCover + '\'' +
                ", isSelected=" + isSelected +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
