/*
 * Records one face swap task on top of the inherited work-bean fields, adding a style id, result
 * URL and local copy, cover, selection flag, timing, swap type, and a JSON extraData string that
 * decodes to AIFaceInfo. clone copies each field declared here plus the inherited id, createTime
 * and taskState. getAIFaceInfo parses extraData on every call, and deleteAllFile removes only the
 * local result file.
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

public class AIFaceSwapTask extends CommonWorkBean implements Serializable, Cloneable {
    /**
     * Declaring userId here hides the userId that CommonWorkBean provides (AIDancingTask's clone
     * reads it from there), so code holding a CommonWorkBean reference sees a different field from
     * this one.
     */
    public long userId; //user id, 留作扩展
    public String taskId; //任务id
    public int mid; //风格id
    public int isRead; //是否已经获取了这个数据，0未获取，1已经获取了
    public String resultPath; //结果——图片位置、超时失败则为统一taskid
    public String resultLocalPath; // 结果保存在本地地址
    public String templateCover;// 模版封面
    public boolean isSelected = false;  //用于界面选择判断
    public int accelTimes;//加速次数 0:默认 1手动加速 2自动加速
    public int estimateTime;   //预估完成时间，单位秒
    public String extraData;  //扩展字段，json，用来存储更多信息
    public int swapType;


    @Override
    @NonNull
    public AIFaceSwapTask clone() {
        AIFaceSwapTask clone = new AIFaceSwapTask();
        clone.id = this.id;
        clone.userId = this.userId;
        clone.createTime = this.createTime;
        clone.taskId = this.taskId;
        clone.mid = this.mid;
        clone.taskState = this.taskState;
        clone.isRead = this.isRead;
        clone.accelTimes = this.accelTimes;
        clone.estimateTime = this.estimateTime;
        clone.swapType = this.swapType;
        clone.resultPath = this.resultPath;
        clone.resultLocalPath = this.resultLocalPath;
        clone.templateCover = this.templateCover;
        clone.isSelected = this.isSelected;
        clone.extraData = this.extraData;
        return clone;
    }

    /**
     * Returns null for empty extraData or any parse error. A null gson is replaced by a new
     * instance, and nothing is cached between calls.
     */
    @Nullable
    public AIFaceInfo getAIFaceInfo(Gson gson) {
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(extraData)) {
            try {
                Type type = new TypeToken<AIFaceInfo>() {}.getType();
                return gson.fromJson(extraData, type);
            }catch (Throwable ignore){

            }
        }
        return null;
    }

    /**
     * Deletes only resultLocalPath; resultPath and anything named in extraData are left alone, and
     * any throwable is swallowed.
     */
    public void deleteAllFile() {
        try {
            FileUtil.deleteFile(resultLocalPath);
        }catch (Throwable ignore){
            String errMsg = ignore.getMessage();
        }
    }

    @Override
    public String toString() {
        return "AIFaceSwapTask{" +
                "id=" + id +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", taskId=" + taskId +
                ", mid=" + mid +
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
