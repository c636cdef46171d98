package com.veldevik.app.bean.event;

/**
 * 功能描述
 *   删除作品事件
 */
public final class RemoveWorkTypeEvent {
}
