/*
 * Stores and reads photo task records in the photograph_history_table SQLite table, converting
 * each row to and from an AIPhotoTask. Each instance opens its own writable database in the
 * constructor and keeps it for every later query and write until closeDatabase is called. All
 * reads go through cursorToTask and all full writes through toContentValues, so a new column needs
 * a constant and an entry in both. deleteTaskAndFiles removes the row first and only then the
 * result files the task lists.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AIPhotoTask;
import com.veldevik.app.bean.AIPhotoTaskQueryResult;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AIPhotoTaskDBManager {

    public static final String TABLE_NAME = "photograph_history_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_TYPE_ID = "typeId";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_COVER_PATH = "coverPath";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_ORG_PATH = "orgPath";
    public static final String COLUMN_ORG_PATH2 = "orgPath2";
    public static final String COLUMN_ACCELERATE = "accelerate";
    public static final String COLUMN_EXTRA_DATA = "extra_data";
    public static final String COLUMN_NAME = "name";

    /**
     * Opened once in the constructor and shared by all methods; calls made after closeDatabase run
     * against a closed database.
     */
    private final SQLiteDatabase database;

    public AIPhotoTaskDBManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Copies the row the cursor is already positioned on into a new AIPhotoTask, without moving or
     * closing the cursor. getColumnIndex gives -1 for a column absent from the result, so a
     * missing column leaves that field at its initial value instead of throwing.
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
        int typeIndex = cursor.getColumnIndex(COLUMN_TYPE_ID);
        if (typeIndex != -1) {
            userTask.typeId = cursor.getInt(typeIndex);
        }
        int taskStateIndex = cursor.getColumnIndex(COLUMN_STATE);
        if (taskStateIndex != -1) {
            userTask.taskState = cursor.getInt(taskStateIndex);
        }
        int accelerateIndex = cursor.getColumnIndex(COLUMN_ACCELERATE);
        if (accelerateIndex != -1) {
            userTask.accelerate = cursor.getInt(accelerateIndex);
        }
        int coverPathIndex = cursor.getColumnIndex(COLUMN_COVER_PATH);
        if (coverPathIndex != -1) {
            userTask.coverPath = cursor.getString(coverPathIndex);
        }

        int extraIndex = cursor.getColumnIndex(COLUMN_EXTRA_DATA);
        if (extraIndex != -1) {
            userTask.extra = cursor.getString(extraIndex);
        }

        int picPathIndex = cursor.getColumnIndex(COLUMN_ORG_PATH);
        if (picPathIndex != -1) {
            userTask.orgPath = cursor.getString(picPathIndex);
        }
        int picPathIndex2 = cursor.getColumnIndex(COLUMN_ORG_PATH2);
        if (picPathIndex2 != -1) {
            userTask.orgPath2 = cursor.getString(picPathIndex2);
        }
        int dataIndex = cursor.getColumnIndex(COLUMN_DATA);
        if (dataIndex != -1) {
            userTask.data = cursor.getString(dataIndex);
        }
        int nameIndex = cursor.getColumnIndex(COLUMN_NAME);
        if (nameIndex != -1) {
            userTask.name = cursor.getString(nameIndex);
        }
        return userTask;
    }

    /**
     * Puts every mapped field, nulls included, so an update overwrites each stored column with the
     * object's current value. A null task gives null, which insert and update turn into -1.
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
            values.put(COLUMN_ACCELERATE, userTask.accelerate);
            values.put(COLUMN_COVER_PATH, userTask.coverPath);
            values.put(COLUMN_DATA, userTask.data);
            values.put(COLUMN_ORG_PATH, userTask.orgPath);
            values.put(COLUMN_ORG_PATH2, userTask.orgPath2);
            values.put(COLUMN_NAME, userTask.name);
            values.put(COLUMN_EXTRA_DATA, userTask.extra);
            return values;
        } else {
            return null;
        }
    }

    /**
     * Changes only the accelerate column and returns the count of changed rows: markAccelerated(7)
     * returns 1 if a row with id 7 exists, otherwise 0.
     */
    public long markAccelerated(int id) {
        ContentValues cvalue = new ContentValues();
        cvalue.put(COLUMN_ACCELERATE, 1);
        return database.update(TABLE_NAME, cvalue, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * Ends any open transaction before closing the connection; an exception from either step is
     * swallowed and never reaches the caller.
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
     * Files are removed only when deleteById reports exactly one deleted row, so a task with id 0
     * or an already missing row keeps its files. A null result list skips file removal.
     */
    public void deleteTaskAndFiles(AIPhotoTask task){
        boolean suc = deleteById(task.id);
        if(suc){
            List<AIPhotoTaskQueryResult> list = task.getResultList();
            if(list != null){
                for(AIPhotoTaskQueryResult aiPhotoTaskQueryResult : list){
                    FileUtil.deleteFile(aiPhotoTaskQueryResult.localPath);
                }
            }
        }
    }

    /**
     * An id of 0 returns false without querying. Otherwise true means exactly one row was deleted.
     */
    public boolean deleteById(int id) {
        if(id == 0){
            return false;
        }
        int deleted = database.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        return deleted == 1;
    }

    /**
     * Returns the user's tasks newest createTime first, or an empty list; the cursor is closed in
     * finally even if mapping throws.
     */
    public List<AIPhotoTask> queryByUserId(long userId) {
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? ", new String[]{String.valueOf(userId)}, null, null, COLUMN_CREATE_TIME + " desc");
        List<AIPhotoTask> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursorToTask(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Takes userId as a string bound as is and keeps only rows whose state is 0. Any exception is
     * printed and the tasks collected so far are returned, so the caller may get a shorter list
     * instead of an error.
     */
    public List<AIPhotoTask> queryPendingByUserId(String userId) {
        List<AIPhotoTask> taskList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    TABLE_NAME,
                    null,
                    COLUMN_USER_ID + " =? AND " + COLUMN_STATE + " =? ",
                    new String[]{userId, "0"},
                    null,
                    null,
                    COLUMN_CREATE_TIME + " DESC"
            );

            // A new cursor starts before the first row, so moveToNext alone visits the first row
            // too.
            while (cursor != null && cursor.moveToNext()) {
                AIPhotoTask task = cursorToTask(cursor);
                if (task != null) {
                    taskList.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskList;
    }

    /**
     * Matches the row id column, not taskId, and returns null when nothing matches.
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
     * Uses the same filter and order as queryPendingByUserId but maps only the first row, the
     * state 0 task with the largest createTime, or returns null; exceptions here reach the caller.
     */
    public AIPhotoTask queryLatestPending(String userId){
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_STATE + " =? ", new String[]{userId, "0"}, null, null, COLUMN_CREATE_TIME + " desc");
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
     * The projection is the constant 1, so no task columns are read; moveToFirst is true as soon
     * as one row exists.
     */
    public boolean hasTasksForUser(long userId) {
        Cursor cursor = null;
        try {
            cursor = database.query(
                    TABLE_NAME,
                    new String[]{"1"},
                    COLUMN_USER_ID + " = ?",
                    new String[]{String.valueOf(userId)},
                    null,
                    null,
                    null
            );

            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails or the task is null.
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
     * Rewrites all mapped columns of the row whose id equals userTask.id and returns the number of
     * rows changed, 0 if none matches.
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
