/*
 * Wraps a list of message entries; the list is public and null until assigned.
 */
package com.veldevik.app.bean;

import java.util.List;

public class MessageListData {
    public List<MessageListBean> list;
}
