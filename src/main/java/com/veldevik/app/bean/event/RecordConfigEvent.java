/*
 * Carries an action, either EVENT_CLEAR (1) or EVENT_SELECT (2), together with an int classType
 * and a string type, all set by one constructor.
 */
package com.veldevik.app.bean.event;

public class RecordConfigEvent {

    // 事件
    public static final int EVENT_CLEAR = 1;
    public static final int EVENT_SELECT = 2;

    public int event;

    /**
     * 类型，与具体业务相关
     */
    public int classType;
    public String type;

    public RecordConfigEvent(int classType, String type, int event) {
        this.classType = classType;
        this.type = type;
        this.event = event;
    }

}
