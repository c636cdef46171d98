/*
 * Carries the detailed content of one message (text, description, icon file, platform type and
 * timestamps) through plain getters and setters; MessageListBean reaches it through its public
 * info field.
 */
package com.veldevik.app.bean;

public class MessageListBeanItem {
    private String content;
    /**
     * created_at and updated_at are longs with no unit fixed here; they pass through unchanged.
     */
    private long created_at;
    private String desc;
    private String icon_file;
    private int id;
    /**
     * Kept as a raw int; no value is checked or mapped in this class.
     */
    private int message_platform_type;
    private long updated_at;

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon_file() {
        return icon_file;
    }

    public int getId() {
        return id;
    }

    public int getMessage_platform_type() {
        return message_platform_type;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_file(String icon_file) {
        this.icon_file = icon_file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage_platform_type(int message_platform_type) {
        this.message_platform_type = message_platform_type;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
