/*
 * Keeps a history of video templates in SQLite. Each row stores the id, title and insert time,
 * plus the whole item serialized to JSON by one shared Gson instance. Items are rebuilt only from
 * that JSON, so the id, name and time columns serve for querying and ordering. A failure to open
 * the database in the constructor is not caught, and close() should be called after use.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.veldevik.app.App;
import com.veldevik.app.bean.video.VideoTemplateItem;

import java.util.ArrayList;
import java.util.List;

public class TempHistoryDBManager {

    public static final String TABLE_NAME = "videotemp_history_table";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_NAME = "name";


    public static final String COLUMN_TIME = "time";


    public static final String COLUMN_CONTENT = "content";

    private final SQLiteDatabase database;


    private Gson gson = new Gson();

    public TempHistoryDBManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();

    }


    public void close() {
        try {
            if (database != null) {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        } catch (Exception e) {

        }
    }



    /**
     * 从数据库中查全部的历史
     */
    public List<VideoTemplateItem> queryAll() {

        // No try/catch here, unlike queryById, so a failure while reading propagates. Rows whose
        // JSON cannot be parsed are skipped.
        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, "time desc");

        List<VideoTemplateItem> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    VideoTemplateItem item = cursorToItem(cursor);
                    if (item != null) {
                        list.add(item);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }


    /**
     * 从数据库中查一个
     */
    public VideoTemplateItem queryById(int id) {
        // If the id repeats across rows, the newest one is returned. Read errors are swallowed and
        // give null.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_ID + " =? ", new String[]{"" + id}, null, null, "time desc");
        VideoTemplateItem item = null;
        try {
            if (cursor.moveToFirst()) {
                item = cursorToItem(cursor);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;

    }


    /**
     * 添加历史
     */
    public long insert(VideoTemplateItem item) {
        // A null item gives null values here, and insert then returns -1 without touching the
        // database.
        ContentValues contentValues = toContentValues(item);
        if (contentValues == null) {
            return -1;
        }
        return database.insert(TABLE_NAME, null, contentValues);
    }


    /**
     * 游标转历史数据
     */
    private VideoTemplateItem cursorToItem(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return null;
        }


        int columnIndex = cursor.getColumnIndex(COLUMN_CONTENT);
        if (columnIndex != -1) {
            String content = cursor.getString(columnIndex);
            try {
                // The item comes back entirely from the stored JSON. A parse failure, or a missing
                // content column, returns null, which callers treat as skip or not found.
                return gson.fromJson(content, VideoTemplateItem.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 保存成ContentValues
     */
    private ContentValues toContentValues(VideoTemplateItem bean) {
        if (bean != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, bean.getId());
            values.put(COLUMN_NAME, bean.getTitle());
            // The time is stamped at insert, not taken from the item, and it is what queryAll
            // sorts on.
            values.put(COLUMN_TIME, System.currentTimeMillis());

            values.put(COLUMN_CONTENT, gson.toJson(bean));

            return values;
        }

        return null;
    }


}
