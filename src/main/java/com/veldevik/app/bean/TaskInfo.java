/*
 * Public-field holder for a task's ids, status, source and result URLs, queue number and timing
 * values, with no logic.
 */
package com.veldevik.app.bean;

/**
 * 任务状态数据对象
 */

public class TaskInfo {
    public String url;
    public String id;
    public int status;
    public String resultUrl;
    public String taskid;
    public String request_id;
    public int QueueNum;
    public int intervalTime;
    public int nextTime;
    public int avg_finish_time;
    public int gold_type;
}
