/*
 * Public-field holder for a task id, request id, two timing values and a queue number.
 */
package com.veldevik.app.bean;

public class TaskAiClothingInfo {
    public String taskid;
    public String request_id;
    public int intervalTime;
    public int nextTime;
    public int QueueNum;
}
