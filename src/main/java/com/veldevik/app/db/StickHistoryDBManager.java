/*
 * Tracks recently used sticker ids, each with a last-used timestamp, in a SQLite table. saveStick
 * first calls findStickId: a known id only has its time refreshed through touch, and a new id is
 * inserted. queryRecentIds returns the 50 most recent ids, newest first. deleteAll removes them id
 * by id and then clears the table.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;

import java.util.ArrayList;
import java.util.List;

public class StickHistoryDBManager {

    public static final String TABLE_NAME = "stick_history_table";

    public static final String COLUMN_STICK_ID = "stickid";

    public static final String COLUMN_TIME = "time";

    private SQLiteDatabase database;

    public StickHistoryDBManager() {
        try {
            database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
        } catch (Exception e) {

        }
    }


    /**
     * 保存贴纸id
     */
    public void saveStick(Long stickid) {
        if (database == null) {
            return;
        }
        // findStickId returns -1 when no row matches. Any other value means the sticker is already
        // recorded, so its time is refreshed and no duplicate row is added.
        if (findStickId(stickid) != -1) {
            touch(stickid);
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STICK_ID, stickid);
        // The current time in milliseconds is what queryRecentIds sorts on.
        contentValues.put(COLUMN_TIME, System.currentTimeMillis());
        database.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * 释放database
     */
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
     * 删除全部历史
     */
    public boolean deleteAll() {
        if (database == null) {
            return false;
        }
        // queryRecentIds returns at most the 50 newest ids, so any older rows are deleted after them.
        // Returns false when there are none.
        List<Long> ids = queryRecentIds();
        if (ids != null && ids.size() > 0) {
            boolean result = deleteByStickIds(ids.toArray(new Long[0]));
            // Runs with no where clause, so the table is emptied whatever the per-id deletes
            // returned. The return value, however, only reflects those per-id deletes.
            database.delete(TABLE_NAME, null, null);
            return result;
        }
        return false;
    }


    public List<Long> queryRecentIds() {
        if (database == null) {
            return new ArrayList<>();
        }
        Cursor cursor = null;
        // Newest first by time, capped at 50 rows.
        cursor = database.query(TABLE_NAME, null, null,
                null, null, null, "time desc", "50");

        ArrayList<Long> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A row without a stickid column is added as -1.
                    list.add(cursorToStickId(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }


    /**
     * 按照stickid删除记录
     */
    private boolean deleteByStickId(Long id) {
        if (database == null) {
            return false;
        }
        // True only when exactly one row had this sticker id. If duplicate rows exist, the count
        // is higher and the result is false even though they were removed.
        return database.delete(TABLE_NAME, "stickid=?",
                new String[]{String.valueOf(id)}
        ) == 1;
    }

    /**
     * 按照id删除
     */
    private boolean deleteByStickIds(Long[] ids) {
        boolean result = true;
        for (int i = 0; i < ids.length; i++) {
            // The non-short-circuit & keeps deleting the remaining ids after a failure.
            result = result & deleteByStickId(ids[i]);
        }
        return result;
    }

    /**
     * 游标转Id
     */
    private long cursorToStickId(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return -1L;
        }

        long stickId = -1L;

        int columnIndex = cursor.getColumnIndex(COLUMN_STICK_ID);
        if (columnIndex != -1) {
            stickId = cursor.getLong(columnIndex);
        }

        return stickId;
    }


    /**
     * 查找stickid的数据
     */
    private Long findStickId(Long stickid) {
        if (database == null) {
            return -1L;
        }
        // The id is bound as a string through "" + stickid. A null Long becomes the text "null".
        Cursor cursor = database.query(TABLE_NAME, null, "stickid =? ", new String[]{"" + stickid}, null, null, "time desc");
        Long stickId = -1L;

        try {
            if (cursor.moveToFirst()) {
                stickId = cursorToStickId(cursor);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stickId;

    }


    /**
     * 更新时间
     */
    private boolean touch(Long stickid) {
        if (database == null) {
            return false;
        }
        // The -1 sentinel from findStickId is never written. An update is true only when exactly
        // one row's time changed.
        if (stickid != -1) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_TIME, System.currentTimeMillis());
            return database.update(TABLE_NAME, values, "stickid=?",
                    new String[]{String.valueOf(stickid)}) == 1;
        }
        return false;
    }


}
