package com.veldevik.app.bean;

/**
 * Carries only a status code and no result data.
 */
public class AIPhotoTaskQueryStatus {
    public int status;  //任务完成情况，1完成 2失败 0还在继续，3代表正在下载，如果images里有的话就不返回了
}
