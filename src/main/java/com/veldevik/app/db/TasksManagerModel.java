/*
 * Carries one font download entry (id, title, remote url and local path) and turns it into
 * ContentValues for a table with id, name, url and path columns.
 */
package com.veldevik.app.db;

import android.content.ContentValues;

import com.veldevik.app.bean.http.FontBean;

public class TasksManagerModel {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PATH = "path";

    private int id;
    private String title;
    private String url;
    private String localPath;


    public TasksManagerModel bindFont(FontBean font) {
        // Copies the font's fields in one step, taking the font's link as the url. It returns this
        // so calls can be chained.
        this.setId(font.getId());
        this.setTitle(font.getTitle());
        this.setLocalPath(font.getLocalPath());
        this.setUrl(font.getLink());
        return this;
    }


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }


    public String getLocalPath() {
        return localPath;
    }


    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, this.id);
        // The title is stored under the "name" column and localPath under "path", so those column
        // names differ from the field names.
        values.put(COLUMN_NAME, this.title);
        values.put(COLUMN_URL, this.url);
        values.put(COLUMN_PATH, this.localPath);
        return values;
    }
}
