/*
 * Carries a task id and its result URL. The int id field has no accessor and is only reachable
 * within the package.
 */
package com.veldevik.app.bean;

public class DyeHairTaskResult {
    int id;
    String resultUrl;
    String taskid;

    public String getResultUrl() {
        return resultUrl;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
