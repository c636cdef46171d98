/*
 * Holder for a queued task: its task id, a queue position and a next-time value. The setter for
 * QueueNum writes the capitalized field directly.
 */
package com.veldevik.app.bean;

public class DyeHairTaskBean {
    int nextTime;
    String taskid;
    int QueueNum;

    public int getNextTime() {
        return nextTime;
    }

    public int getQueueNum() {
        return QueueNum;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public void setQueueNum(int queueNum) {
        QueueNum = queueNum;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
