/*
 * Query reply holding the progress code taskConduct and a single Item with id, result URL, status
 * and uid.
 */
package com.veldevik.app.bean;

public class AIFaseTaskInfo {
    /**
     * Item is an inner, non-static class, so code that creates one with new needs an enclosing
     * AIFaseTaskInfo instance.
     */
    public class Item {
        private int id;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        private String resultUrl;
        public String getResultUrl() {
            return resultUrl;
        }
        public void setResultUrl(String resultUrl) {
            this.resultUrl = resultUrl;
        }
        private int status;
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        private int uid;
        public int getUid() {
            return uid;
        }
        public void setUid(int uid) {
            this.uid = uid;
        }

    }

    private int taskConduct;
    public int getTaskConduct() {
        return taskConduct;
    }
    public void setTaskConduct(int taskConduct) {
        this.taskConduct = taskConduct;
    }
    /**
     * Despite its name, list holds one Item, not a collection.
     */
    private Item list;
    public Item  getList() {
        return list;
    }
    public void setList(Item  list) {
        this.list = list;
    }
}
