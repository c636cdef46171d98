package com.veldevik.app.bean;

/**
 * Result of an AI painting task query (getTask, aiPaintingGet, babyPredictionGet).
 * taskConduct: 1 running, 0 done, -1 failed. aipaintingQueueTime is the wait in seconds before the next query.
 */
public class AIDrawTaskResultBean {
    public static class Item {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    private int taskConduct;
    private int aipaintingQueueTime;
    /**
     * Despite its name, list holds a single Item, not a collection.
     */
    private Item list;

    public int getTaskConduct() {
        return taskConduct;
    }

    public void setTaskConduct(int taskConduct) {
        this.taskConduct = taskConduct;
    }

    public int getAipaintingQueueTime() {
        return aipaintingQueueTime;
    }

    public void setAipaintingQueueTime(int aipaintingQueueTime) {
        this.aipaintingQueueTime = aipaintingQueueTime;
    }

    public Item getList() {
        return list;
    }

    public void setList(Item list) {
        this.list = list;
    }
}
