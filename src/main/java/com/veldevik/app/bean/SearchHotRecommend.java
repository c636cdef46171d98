/*
 * Pairs a name with a list of MaterialData items for a hot-search recommendation group.
 */
package com.veldevik.app.bean;

import java.util.List;

public class SearchHotRecommend {

    /**
     * These fields are package-private, so classes in the same package can read or replace them
     * without going through the accessors.
     */
    List<MaterialData> mediaList;
    String name;

    public List<MaterialData> getMediaList() {
        return mediaList;
    }

    public String getName() {
        return name;
    }

    public void setMediaList(List<MaterialData> mediaList) {
        this.mediaList = mediaList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
