package com.veldevik.app.bean;

/**
 * Result of a dancing task query. result holds the music and video addresses; remark is the
 * server's message on a failed task.
 */
public class AIDancingTaskResult {
    public String taskid;
    public int taskConduct;
    public AIDancingResultData result;
    public String remark;

    public int getTaskConduct() {
        return taskConduct;
    }

    public void setTaskConduct(int taskConduct) {
        this.taskConduct = taskConduct;
    }
}
