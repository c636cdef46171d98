package com.veldevik.app.bean.event;

/**
 * 开屏广告加载完成通知消息
 */
public class AppOpenAdLoadCompleted {
}
