/*
 * Holds an integer request_id and a string taskid from a task reply, each read and written through
 * its own getter and setter.
 */
package com.veldevik.app.bean;

public class AIRapTaskResult {
    private int request_id;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    private String taskid;
}
