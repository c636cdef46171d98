package com.veldevik.app.bean.event;

/**
 * Listed in task lifecycle order, from not yet created to completed or error.
 */
public enum TaskState {
    PREPARED, // 未创建任务
    CRATE_TASK, // 新建任务
    TASK_RUNNING, // 任务进行中
    TASK_DOWNLOAD, // 下载进行中
    TASK_COMPLETED, // 完成
    TASK_ERROR, // 错误
}
