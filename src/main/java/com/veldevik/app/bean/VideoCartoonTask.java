/*
 * Public-field record of one task: ids, local and remote paths, result, state, user id, creation
 * time and an acceleration flag.
 */
package com.veldevik.app.bean;

public class VideoCartoonTask {
    public long createTime;
    public int id;
    public String task_id;
    public String localPath;
    public String result;
    public String path;
    public int state;
    public long userId;
    public int accelerate;//是否加速
}
