/*
 * Reply to a submitted drawing task, carrying the task id, the average finish time and the polling
 * interval.
 */
package com.veldevik.app.bean;

/**
 * 生成AI绘图图片的返回数据
 */
public class AIDrawTaskResponse {
    public int avg_finish_time;
    public int intervalTime;
    public int task_id;
}
