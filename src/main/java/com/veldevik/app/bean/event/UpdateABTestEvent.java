package com.veldevik.app.bean.event;

/**
 * @类说明：AB 初始化完成之后，发送到不同界面进行数据刷新
 */
public class UpdateABTestEvent {
}
