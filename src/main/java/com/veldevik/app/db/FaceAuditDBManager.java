/*
 * Records image paths in a SQLite table, each tagged with an integer type, and lists or checks
 * them. One writable database opened in the constructor serves every method until close() is
 * called. addPath writes type 0, which is the same type that listAll reads back.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class FaceAuditDBManager {


    public static final String TABLE_NAME = "faceAudit";

    public static final String COLUMN_PATH = "path";

    public static final String COLUMN_TYPE = "type";

    private final SQLiteDatabase database;

    public FaceAuditDBManager() {
        // Unlike the other managers here, an open failure is not caught, so the exception reaches
        // whoever constructs this object.
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    public boolean existsPath(String path) {
        Cursor cursor = null;
        try {
            // True if at least one row stores exactly this path. Any query error is printed and
            // treated as not found.
            cursor = database.query(TABLE_NAME, null, COLUMN_PATH + " =? ", new String[]{path}, null, null, null);
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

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
     * 按照id删除记录
     */
    public boolean deleteById(int id) {
        if (database == null) {
            return false;
        }
        // True only when exactly one row had this id.
        return database.delete(TABLE_NAME, "id=?",
                new String[]{String.valueOf(id)}
        ) == 1;
    }

    public List<ImageBean> listAll() {
        return queryByType(0);
    }

    public List<ImageBean> queryByType(int type) {
        // There is no ORDER BY, and the cursor is walked from last to first. The list therefore
        // comes back in the reverse of the cursor's own order.
        Cursor cursor = database.query(TABLE_NAME, null, "type =? ", new String[]{String.valueOf(type)}, null, null, null);
        List<ImageBean> list = new ArrayList<>();
        try {
            if (cursor.moveToLast()) {
                do {
                    ImageBean imageBean = new ImageBean();
                    // getColumnIndex is used unchecked here, so all three columns must exist in
                    // the table.
                    imageBean.id = cursor.getInt(cursor.getColumnIndex("id"));
                    imageBean.url = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    imageBean.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                    list.add(imageBean);
                } while (cursor.moveToPrevious());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public long addPath(String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        values.put(COLUMN_TYPE, 0);
        return database.insert(TABLE_NAME, null, values);
    }


    public long addPathWithType(String path, int type) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        values.put(COLUMN_TYPE, type);
        return database.insert(TABLE_NAME, null, values);
    }
}
