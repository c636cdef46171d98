package com.veldevik.app.bean.event;

/**
 * 通知跳转下一个通化tab的通知
 */
public class AutoJumpNextType {
}
