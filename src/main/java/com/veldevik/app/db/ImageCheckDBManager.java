/*
 * Keeps one check result per image path: a state, a message and the file's MD5. save() acts as an
 * upsert. It first calls queryByPath, then runs updateRecord when a row for the path exists and
 * insertRecord when it does not. When the constructor cannot open the database, the field stays
 * null, and save returns false while queryByPath returns null.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.util.FileUtil;
import android.text.TextUtils;

public class ImageCheckDBManager {


    public static final String TABLE_NAME = "imagecheck";

    public static final String COLUMN_PATH = "path";

    public static final String COLUMN_STATE = "state";

    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_FILE_MD5 = "filemd5";
    private SQLiteDatabase database;


    public ImageCheckDBManager() {
        try {
            database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
        } catch (Exception e) {

        }
    }

    /**
     * 从数据库中查保存一条，如果存在修改，不存在添加
     */
    public boolean save(String path, ImageAtionBean image) {
        // An empty path, a null image or no database all return false before anything is queried.
        if (TextUtils.isEmpty(path) || image == null || database == null) {
            return false;
        }

        // queryByPath also returns null after a query error. In that case save falls through to
        // insertRecord.
        ImageAtionBean exist = queryByPath(path);
        if (exist != null) {
            return updateRecord(path, image);
        }
        return insertRecord(path, image);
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
     * 按照path查询
     */
    public ImageAtionBean queryByPath(String path) {
        if (TextUtils.isEmpty(path) || database == null) {
            return null;
        }

        Cursor cursor = null;
        ImageAtionBean record = null;
        try {
            // Only the first matching row is read if more than one row shares the path.
            cursor = database.query(TABLE_NAME, null, COLUMN_PATH + " =? ", new String[]{path}, null, null, null);
            if (cursor.moveToFirst()) {
                record = cursorToBean(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;

    }


    /**
     * 游标转ImageAtionBean
     */
    private ImageAtionBean cursorToBean(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return null;
        }

        // Only state and message are read back. The path and MD5 columns are stored but never
        // loaded into the bean.
        ImageAtionBean record = new ImageAtionBean();
        int columnIndex = cursor.getColumnIndex(COLUMN_STATE);
        if (columnIndex != -1) {
            record.setCheck(cursor.getInt(columnIndex));
        }

        columnIndex = cursor.getColumnIndex(COLUMN_MESSAGE);
        if (columnIndex != -1) {
            record.setMessage(cursor.getString(columnIndex));
        }

        return record;
    }


    /**
     * 添加检查记录
     */
    private boolean insertRecord(String path, ImageAtionBean record) {
        if (database == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PATH, path);
        contentValues.put(COLUMN_STATE, record.getCheck());
        contentValues.put(COLUMN_MESSAGE, record.getMessage());
        // The MD5 is recomputed from the file at the given path on every insert, so its value
        // reflects the file as it is at save time.
        String md5 = FileUtil.getFileMd5(path);
        contentValues.put(COLUMN_FILE_MD5, md5);
        return database.insert(TABLE_NAME, null, contentValues) != -1L;
    }

    /**
     * 更新检查状态
     */
    private boolean updateRecord(String path, ImageAtionBean record) {
        if (database == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PATH, path);
        contentValues.put(COLUMN_STATE, record.getCheck());
        contentValues.put(COLUMN_MESSAGE, record.getMessage());
        String md5 = FileUtil.getFileMd5(path);
        contentValues.put(COLUMN_FILE_MD5, md5);

        // True when at least one row with this path was updated.
        return database.update(TABLE_NAME, contentValues, "path=?", new String[]{path}) > 0;
    }


}
