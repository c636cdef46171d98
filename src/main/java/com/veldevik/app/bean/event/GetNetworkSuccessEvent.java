package com.veldevik.app.bean.event;

/**
 * 获取配置成功
 */
public class GetNetworkSuccessEvent {
}
