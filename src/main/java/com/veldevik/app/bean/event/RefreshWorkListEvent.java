package com.veldevik.app.bean.event;

/**
 * 功能描述
 *   刷新作品库列表
 */
public final class RefreshWorkListEvent {
}
