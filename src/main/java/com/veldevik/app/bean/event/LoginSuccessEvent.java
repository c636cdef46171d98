package com.veldevik.app.bean.event;

/**
 * 功能：登录成功事件
 */
public class LoginSuccessEvent {
}
