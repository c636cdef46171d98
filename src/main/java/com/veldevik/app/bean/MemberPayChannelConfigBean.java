/*
 * Wraps one channel entry in the nested class List. Its helpers test the string fields enabled and
 * sort_type against fixed codes and turn them into booleans.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

/*
  个人中心会员渠道配置
 */
public class MemberPayChannelConfigBean implements Serializable {


    /**
     * The type here is the nested List class, not java.util.List, so this field holds a single
     * entry rather than a collection.
     */
    private List list;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public static class List implements Serializable {
        private String channel;//渠道
        private String user_type;//用户类型
        private String content;//标签文字
        private String cornerImage;
        private String enabled;
        private int id;
        private String sort_type;//支付渠道排序

        public String getChannel() {
            return channel;
        }

        public String getContent() {
            return content;
        }

        public String getCornerImage() {
            return cornerImage;
        }

        public String getEnabled() {
            return enabled;
        }

        public int getId() {
            return id;
        }

        public String getSort_type() {
            return sort_type;
        }

        public String getUser_type() {
            return user_type;
        }

        /**
         * TextUtils.equals is null-safe, so a null sort_type gives false here and in isWxFirst.
         * Any value other than "0" or "1", such as "2", makes both methods return false.
         */
        public boolean isAliFirst() {
            // 0 支付宝在先
            return TextUtils.equals("0", sort_type);
        }

        /**
         * True only for the exact string "1"; "true", " 1" and null all give false.
         */
        public boolean isEnable() {
            return TextUtils.equals(enabled, "1");
        }

        public boolean isWxFirst() {
            // 1 微信在先
            return TextUtils.equals("1", sort_type);
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCornerImage(String cornerImage) {
            this.cornerImage = cornerImage;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort_type(String sort_type) {
            this.sort_type = sort_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }


}
