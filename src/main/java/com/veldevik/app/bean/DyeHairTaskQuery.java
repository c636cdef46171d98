/*
 * Pairs a task's DyeHairTaskResult, held in the field named list, with an int taskConduct value.
 * Both are plain fields with accessors.
 */
package com.veldevik.app.bean;

public class DyeHairTaskQuery {
    DyeHairTaskResult list;
    int taskConduct;

    public DyeHairTaskResult getList() {
        return list;
    }

    public int getTaskConduct() {
        return taskConduct;
    }

    public void setList(DyeHairTaskResult list) {
        this.list = list;
    }

    public void setTaskConduct(int taskConduct) {
        this.taskConduct = taskConduct;
    }
}
