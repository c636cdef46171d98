/*
 * Holds a task id string and an int named MaxQueryTime, each with a getter and setter, and has no
 * other logic.
 */
package com.veldevik.app.bean;

public class CartoonStyleTaskBean {

    private String taskid;
    private int MaxQueryTime;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public int getMaxQueryTime() {
        return MaxQueryTime;
    }

    public void setMaxQueryTime(int MaxQueryTime) {
        this.MaxQueryTime = MaxQueryTime;
    }
}
