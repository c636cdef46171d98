/*
 * Records one 3D dynamic photo task: server task id, timing, state, result location, and a JSON
 * extraData string that decodes to AIDynamicPhotoData. clone copies every field one by one,
 * getItemType folds the running state into the completed value, getPhotoData decodes extraData on
 * demand without caching, and deleteAllFile removes the result file and the files listed in that
 * data. Unlike the other task beans here, this class declares id, userId, createTime and taskState
 * itself instead of inheriting them.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.util.FileUtil;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 3D动态照片任务
 */
public class AIDynamicPhotoTask implements Serializable, Cloneable {
    public int id; //就是主键
    public long userId; //user id
    public long createTime; //创建时间
    public String taskId; //任务id
    public int estimateTime; //预估完成时间，单位秒
    public int taskState; //任务状态，0等待1进行中2完成3超时4错误
    public int isRead; //是否已经获取了这个数据，0未获取，1已经获取了
    public int accelTimes;//加速次数 0:默认 1手动加速 2自动加速
    public String resultPath; //结果——视频位置、超时失败则为统一taskid
    public String templateCover;// 模版上方大图封面
    public boolean isSelected = false;//用于界面选择判断
    public String extraData;  //扩展字段，json，用来存储更多信息
    @Override
    public @NonNull AIDynamicPhotoTask clone() {
        AIDynamicPhotoTask clone = new AIDynamicPhotoTask();
        clone.id = this.id;
        clone.userId = this.userId;
        clone.createTime = this.createTime;
        clone.taskId = this.taskId;
        clone.estimateTime = this.estimateTime;
        clone.taskState = this.taskState;
        clone.isRead = this.isRead;
        clone.accelTimes = this.accelTimes;
        clone.resultPath = this.resultPath;
        clone.templateCover = this.templateCover;
        clone.isSelected = this.isSelected;
        clone.extraData = this.extraData;
        return clone;
    }

    /**
     * Maps state 1 to 2 and returns every other state unchanged. With the documented codes, a
     * running task (1) reports as complete (2), while 0, 3 and 4 pass through as they are.
     */
    public int getItemType() {
        if(taskState == 1){
            return 2;
        }
        return taskState;
    }

    /**
     * A null gson is replaced with a fresh instance. Empty extraData or a parse error returns
     * null, and each call parses again because nothing is cached.
     */
    public AIDynamicPhotoData getPhotoData(Gson gson) {
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(extraData)) {
            try {
                Type type = new TypeToken<AIDynamicPhotoData>() {}.getType();
                return gson.fromJson(extraData, type);
            }catch (Throwable ignore){

            }
        }
        return null;
    }

    /**
     * Deletes resultPath first, then each entry of imageUrls from the decoded data; imagePaths is
     * not used. Any throwable, including one caused by parsing returning null data, silently stops
     * the remaining deletions.
     */
    public void deleteAllFile() {
        try {
            FileUtil.deleteFile(resultPath);
            if(!TextUtils.isEmpty(extraData)){
                Gson gson = new Gson();
                Type type = new TypeToken<AIDynamicPhotoData>() {}.getType();
                AIDynamicPhotoData data = gson.fromJson(extraData, type);
                if(data.imageUrls != null){
                    for (String imageUrl : data.imageUrls) {
                        FileUtil.deleteFile(imageUrl);
                    }
                }
            }
        }catch (Throwable ignore){
            String errMsg = ignore.getMessage();
        }
    }

    @Override
    public String toString() {
        return "AIDynamicPhotoTask{" +
                "id=" + id +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", taskId=" + taskId +
                ", estimateTime=" + estimateTime +
                ", taskState=" + taskState +
                ", isRead=" + isRead +
                ", accelTimes=" + accelTimes +
                ", resultPath='" + resultPath + '\'' +
                ", templateCover='" + templateCover + '\'' +
                ", isSelected=" + isSelected +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
