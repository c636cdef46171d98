/*
 * Holds one entry of a message list as plain fields, with a nested info item, and exposes its link
 * fields through the dispatch interface so callers can route the entry without knowing this class.
 * getFunctionType, getFunctionId and getFunctionUrl return linktype, linkid and linkurl unchanged,
 * so setting those three fields also changes what the dispatch methods report.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

public class MessageListBean implements MainFunctionDispachModelBehavior {
    private int     linkid;
    private int    linktype;
    private String linkurl;
    private int c_id;
    private long created_at;
    private int id;
    private int type;
    private long updated_at;
    private int user_id;
    private String order_code;
    private int read_state;

    /**
     * Public and without a setter, so whatever fills the bean assigns it directly; it stays null
     * until then.
     */
    public MessageListBeanItem info;

    public int getC_id() {
        return c_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getLinkid() {
        return linkid;
    }

    public int getLinktype() {
        return linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public int getRead_state() {
        return read_state;
    }

    public int getType() {
        return type;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkid(int linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setRead_state(int read_state) {
        this.read_state = read_state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Maps the interface's function type onto linktype; a bean never given a linktype reports the
     * int default 0.
     */
    @Override
    public int getFunctionType() {
        return linktype;
    }

    @Override
    public int getFunctionId() {
        return linkid;
    }

    /**
     * Returns linkurl as stored, which is null if it was never set.
     */
    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }
}
