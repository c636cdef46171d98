/*
 * Describes one task update: a TaskState given to the constructor, plus a content string, a list
 * of contents, an int progress and a group id, all set later through setters. Until they are set,
 * content and contents are null and progress and groupId are 0. The list is kept as the reference
 * passed in.
 */
package com.veldevik.app.bean.event;

import java.util.List;

public class TaskEvent {

    private String content;
    private List<String> contents;
    private int progress;
    private TaskState state;
    private int groupId;

    public TaskEvent(TaskState state) {
        this.state = state;
    }



    public String getContent() {
        return content;
    }

    public List<String> getContents() {
        return contents;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getProgress() {
        return progress;
    }

    public TaskState getState() {
        return state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(TaskState state) {
        this.state = state;
    }



}
