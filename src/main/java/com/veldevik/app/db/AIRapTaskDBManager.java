/*
 * Keeps AI rap task records in the ai_rap_table SQLite table, reusing AIPhotoTask as the row
 * object. Each instance opens a writable database in its constructor and uses it for all calls
 * until closeDatabase. Rows become objects through cursorToTask and objects become column values
 * through toContentValues. Only queryByUserId also decodes the JSON held in the data column into
 * the task's result list.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.App;
import com.veldevik.app.bean.AIPhotoTask;
import com.veldevik.app.bean.AIPhotoTaskQueryResult;
import com.veldevik.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AIRapTaskDBManager {

    public static final String TABLE_NAME = "ai_rap_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_TYPE_ID = "typeId";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_COVER_PATH = "coverPath";
    public static final String COLUMN_ORG_PATH = "orgPath";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_NAME = "name";
    private Gson gson = new Gson();

    /**
     * Opened once in the constructor and shared by every method; calls after closeDatabase act on
     * a closed database.
     */
    private final SQLiteDatabase database;

    public AIRapTaskDBManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Reads the columns of this table into the current row's task; unlike the photo table it has a
     * type column and no accelerate, extra or second path column, so those AIPhotoTask fields stay
     * at their initial values. A column absent from the cursor, where getColumnIndex gives -1, is
     * skipped.
     */
    private AIPhotoTask cursorToTask(Cursor cursor) {
        AIPhotoTask userTask = new AIPhotoTask();
        int idIndex = cursor.getColumnIndex(COLUMN_ID);
        if (idIndex != -1) {
            userTask.id = cursor.getInt(idIndex);
        }
        int taskIdIndex = cursor.getColumnIndex(COLUMN_TASK_ID);
        if (taskIdIndex != -1) {
            userTask.taskId = cursor.getInt(taskIdIndex);
        }
        int userIdIndex = cursor.getColumnIndex(COLUMN_USER_ID);
        if (userIdIndex != -1) {
            userTask.userId = cursor.getLong(userIdIndex);
        }
        int createTimeIndex = cursor.getColumnIndex(COLUMN_CREATE_TIME);
        if (createTimeIndex != -1) {
            userTask.createTime = cursor.getLong(createTimeIndex);
        }
        int typeIdIndex = cursor.getColumnIndex(COLUMN_TYPE_ID);
        if (typeIdIndex != -1) {
            userTask.typeId = cursor.getInt(typeIdIndex);
        }
        int taskStateIndex = cursor.getColumnIndex(COLUMN_STATE);
        if (taskStateIndex != -1) {
            userTask.taskState = cursor.getInt(taskStateIndex);
        }

        int coverPathIndex = cursor.getColumnIndex(COLUMN_COVER_PATH);
        if (coverPathIndex != -1) {
            userTask.coverPath = cursor.getString(coverPathIndex);
        }

        int picPathIndex = cursor.getColumnIndex(COLUMN_ORG_PATH);
        if (picPathIndex != -1) {
            userTask.orgPath = cursor.getString(picPathIndex);
        }

        int dataIndex = cursor.getColumnIndex(COLUMN_DATA);
        if (dataIndex != -1) {
            userTask.data = cursor.getString(dataIndex);
        }

        int typeIndex = cursor.getColumnIndex(COLUMN_TYPE);
        if (typeIndex != -1) {
            userTask.type = cursor.getInt(typeIndex);
        }

        int nameIndex = cursor.getColumnIndex(COLUMN_NAME);
        if (nameIndex != -1) {
            userTask.name = cursor.getString(nameIndex);
        }
        return userTask;
    }

    /**
     * Writes every mapped field, nulls included, so update replaces each stored column; a null
     * task yields null and makes insert and update return -1.
     */
    private ContentValues toContentValues(AIPhotoTask userTask) {
        if (userTask != null) {
            ContentValues values = new ContentValues();
            if (userTask.id > 0) {//如果没id属性，insert系统自动生成
                values.put(COLUMN_ID, userTask.id);
            }
            values.put(COLUMN_USER_ID, userTask.userId);
            values.put(COLUMN_TYPE_ID, userTask.typeId);
            values.put(COLUMN_TASK_ID, userTask.taskId);
            values.put(COLUMN_STATE, userTask.taskState);
            values.put(COLUMN_CREATE_TIME, userTask.createTime);
            values.put(COLUMN_COVER_PATH, userTask.coverPath);
            values.put(COLUMN_DATA, userTask.data);
            values.put(COLUMN_ORG_PATH, userTask.orgPath);
            values.put(COLUMN_TYPE, userTask.type);
            values.put(COLUMN_NAME, userTask.name);
            return values;
        } else {
            return null;
        }
    }

    /**
     * Ends an open transaction before closing; exceptions from either step are swallowed.
     */
    public void closeDatabase() {
        try {
            if (database != null) {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Id 0 returns false with no query; true only when exactly one row was deleted.
     */
    public boolean deleteById(int id) {
        if(id == 0){
            return false;
        }
        int deleted = database.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        return deleted == 1;
    }

    /**
     * Returns the user's tasks newest createTime first, each with results filled from its data
     * column when that parses. An empty result gives an empty list, and the cursor is closed in
     * finally.
     */
    public List<AIPhotoTask> queryByUserId(long userId) {
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? ", new String[]{String.valueOf(userId)}, null, null, COLUMN_CREATE_TIME + " desc");
        List<AIPhotoTask> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    AIPhotoTask task = cursorToTask(cursor);
                    // Blank data is not parsed, leaving results unset.
                    if(task != null && !Utils.isBlank(task.data)){
                        try {
                            // The TypeToken keeps the generic element type so Gson builds
                            // AIPhotoTaskQueryResult items rather than plain maps. A parse failure
                            // is printed, results stays unset and the task is still added.
                            task.results = new Gson().fromJson(task.data, new TypeToken<List<AIPhotoTaskQueryResult>>() {}.getType());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    list.add(task);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Matches the row id column and returns null when none matches; data is not decoded here, so
     * results stays unset on the returned task.
     */
    public AIPhotoTask queryById(long taskId) {
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_ID + " =? ", new String[]{String.valueOf(taskId)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursorToTask(cursor);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the new row id, or -1 when the insert fails or the task is null.
     */
    public long insert(AIPhotoTask userTask) {
        ContentValues values = toContentValues(userTask);
        if (values == null) {
            return -1;
        } else {
            return database.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * Replaces all mapped columns of the row whose id equals userTask.id and returns the changed
     * row count, or -1 for a null task.
     */
    public long update(AIPhotoTask userTask) {
        ContentValues values = toContentValues(userTask);
        if (values == null) {
            return -1;
        } else {
            return database.update(TABLE_NAME, values, COLUMN_ID + "=?", new String[]{String.valueOf(userTask.id)});
        }
    }
}
