/*
 * Stores AI video and photo generation tasks in the ai_video_task_table SQLite table, telling them
 * apart by the video_type column, with 1 for video and 0 for photo. Each instance opens a writable
 * database in its constructor and uses it for every call until closeDatabase. Rows are turned into
 * AIVideoTask objects by cursorToTask; full writes go through toContentValues, while
 * updateAccelTimes and updateReadState write single columns. The has, queryUnfinished and
 * queryLatest methods share one filter, the user's rows with taskState 0 and a chosen video_type,
 * and differ only in whether they test for a row, list all rows or return the newest one.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AIVideoTask;

import java.util.ArrayList;
import java.util.List;

public class AIVideoTaskManager {

    public static final String TABLE_NAME = "ai_video_task_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_VIDEO_TYPE = "video_type";
    public static final String COLUMN_ESTIMATE_TIME = "estimateTime";
    public static final String COLUMN_TASK_STATE = "taskState";
    public static final String COLUMN_TEMPLATE_COVER = "templateCover";
    public static final String COLUMN_ACCEL_TIMES = "accelTimes";
    public static final String COLUMN_RESULT_PATH = "resultPath";
    public static final String COLUMN_RESULT_LOCAL_PATH = "resultLocalPath";
    public static final String COLUMN_EXTRA_DATA = "extraData";

    public static final String COLUMN_IS_READ = "isRead";

    /**
     * Opened once in the constructor and shared by all methods; calls after closeDatabase act on a
     * closed database.
     */
    private final SQLiteDatabase database;

    public AIVideoTaskManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Maps the row the cursor is positioned on; taskId is read as a string here, unlike the
     * integer taskId of the photo tables. A column missing from the cursor, where getColumnIndex
     * gives -1, leaves its field at the initial value.
     */
    private AIVideoTask cursorToTask(Cursor cursor) {
        AIVideoTask userTask = new AIVideoTask();
        int idIndex = cursor.getColumnIndex(COLUMN_ID);
        if (idIndex != -1) {
            userTask.id = cursor.getInt(idIndex);
        }

        int userIdIndex = cursor.getColumnIndex(COLUMN_USER_ID);
        if (userIdIndex != -1) {
            userTask.userId = cursor.getLong(userIdIndex);
        }
        int createTimeIndex = cursor.getColumnIndex(COLUMN_CREATE_TIME);
        if (createTimeIndex != -1) {
            userTask.createTime = cursor.getLong(createTimeIndex);
        }
        int templateCoverIndex = cursor.getColumnIndex(COLUMN_TEMPLATE_COVER);
        if (templateCoverIndex != -1) {
            userTask.templateCover = cursor.getString(templateCoverIndex);
        }
        int extraDataIndex = cursor.getColumnIndex(COLUMN_EXTRA_DATA);
        if (extraDataIndex != -1) {
            userTask.extraData = cursor.getString(extraDataIndex);
        }
        int taskIdIndex = cursor.getColumnIndex(COLUMN_TASK_ID);
        if (taskIdIndex != -1) {
            userTask.taskId = cursor.getString(taskIdIndex);
        }
        int estimateTimeIndex = cursor.getColumnIndex(COLUMN_ESTIMATE_TIME);
        if (estimateTimeIndex != -1) {
            userTask.estimateTime = cursor.getInt(estimateTimeIndex);
        }
        int videoTypeIndex = cursor.getColumnIndex(COLUMN_VIDEO_TYPE);
        if (videoTypeIndex != -1) {
            userTask.videoType = cursor.getInt(videoTypeIndex);
        }
        int taskStateIndex = cursor.getColumnIndex(COLUMN_TASK_STATE);
        if (taskStateIndex != -1) {
            userTask.taskState = cursor.getInt(taskStateIndex);
        }

        int accelTimesIndex = cursor.getColumnIndex(COLUMN_ACCEL_TIMES);
        if (accelTimesIndex != -1) {
            userTask.accelTimes = cursor.getInt(accelTimesIndex);
        }
        int resultPathIndex = cursor.getColumnIndex(COLUMN_RESULT_PATH);
        if (resultPathIndex != -1) {
            userTask.resultPath = cursor.getString(resultPathIndex);
        }
        int resultLocalPathIndex = cursor.getColumnIndex(COLUMN_RESULT_LOCAL_PATH);
        if (resultLocalPathIndex != -1) {
            userTask.resultLocalPath = cursor.getString(resultLocalPathIndex);
        }
        int readIndex = cursor.getColumnIndex(COLUMN_IS_READ);
        if (readIndex != -1) {
            userTask.isRead = cursor.getInt(readIndex);
        }
        return userTask;
    }

    /**
     * Writes every mapped field, nulls included, so update replaces each stored column with the
     * object's value; a null task gives null and makes insert and update return -1.
     */
    private ContentValues toContentValues(AIVideoTask userTask) {
        if (userTask != null) {
            ContentValues values = new ContentValues();
            if (userTask.id > 0) {//如果没id属性，insert系统自动生成
                values.put(COLUMN_ID, userTask.id);
            }
            values.put(COLUMN_USER_ID, userTask.userId);
            values.put(COLUMN_CREATE_TIME, userTask.createTime);
            values.put(COLUMN_TEMPLATE_COVER, userTask.templateCover);
            values.put(COLUMN_EXTRA_DATA, userTask.extraData);
            values.put(COLUMN_VIDEO_TYPE, userTask.videoType);
            values.put(COLUMN_ESTIMATE_TIME, userTask.estimateTime);
            values.put(COLUMN_TASK_STATE, userTask.taskState);
            values.put(COLUMN_ACCEL_TIMES, userTask.accelTimes);
            values.put(COLUMN_TASK_ID, userTask.taskId);
            values.put(COLUMN_RESULT_PATH, userTask.resultPath);
            values.put(COLUMN_RESULT_LOCAL_PATH, userTask.resultLocalPath);
            values.put(COLUMN_IS_READ, userTask.isRead);
            return values;
        } else {
            return null;
        }
    }

    /**
     * True when the user has at least one row with taskState 0 and video_type 1. For example, a
     * user whose only open row has video_type 0 gets false here and true from
     * hasUnfinishedPhotoTask.
     */
    public boolean hasUnfinishedVideoTask(String userId) {
        Cursor cursor = database.query(
                TABLE_NAME,
                null,
                COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_VIDEO_TYPE + " =? ",
                new String[]{userId, "0", "1"},
                null,
                null,
                COLUMN_CREATE_TIME + " desc"
        );
        boolean ret = cursor.moveToFirst();
        cursor.close();
        return ret;
    }

    /**
     * Same test as hasUnfinishedVideoTask with video_type 0.
     */
    public boolean hasUnfinishedPhotoTask(String userId) {
        Cursor cursor = database.query(
                TABLE_NAME,
                null,
                COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_VIDEO_TYPE + " =? ",
                new String[]{userId, "0", "0"},
                null,
                null,
                COLUMN_CREATE_TIME + " desc"
        );
        boolean ret = cursor.moveToFirst();
        cursor.close();
        return ret;
    }

    /**
     * Ends an open transaction before closing; exceptions from either step are swallowed.
     */
    public void closeDatabase() {
        try {
            if (database != null) {
                if (database.inTransaction()) database.endTransaction();
                database.close();
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * A null task returns false. deleteAllFile runs after the delete call whatever the deleted
     * count was, and the result is true only when exactly one row was removed.
     */
    public boolean deleteTask(AIVideoTask aiVideoTask) {
        if (aiVideoTask != null) {
            int i = database.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{String.valueOf(aiVideoTask.id)});
            aiVideoTask.deleteAllFile();
            if (i == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every task of the user, video and photo alike, newest createTime first, or an empty
     * list; the cursor is closed in finally.
     */
    public List<AIVideoTask> queryByUserId(long userId) {
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? ", new String[]{String.valueOf(userId)}, null, null, COLUMN_CREATE_TIME + " desc");
        List<AIVideoTask> list = new ArrayList<>();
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
     * 查询所有未完成的视频任务（taskState = 0, video_type = 1）
     */
    public List<AIVideoTask> queryUnfinishedVideoTasks(String userId) {
        // The userId string is bound as is. Any exception is printed and the tasks collected so
        // far are returned, so an error shows as a shorter or empty list.
        List<AIVideoTask> taskList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    TABLE_NAME,
                    null,
                    COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_VIDEO_TYPE + " =?",
                    new String[]{userId, "0", "1"},
                    null,
                    null,
                    COLUMN_CREATE_TIME + " DESC"
            );

            // A new cursor starts before the first row, so moveToNext alone also visits the first
            // row.
            while (cursor != null && cursor.moveToNext()) {
                AIVideoTask task = cursorToTask(cursor);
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
     * 查询所有未完成的照片任务（taskState = 0, video_type = 0）
     */
    public List<AIVideoTask> queryUnfinishedPhotoTasks(String userId) {
        // Same as queryUnfinishedVideoTasks but with video_type 0, returning the list even after
        // an exception.
        List<AIVideoTask> taskList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(
                    TABLE_NAME,
                    null,
                    COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_VIDEO_TYPE + " =?",
                    new String[]{userId, "0", "0"},
                    null,
                    null,
                    COLUMN_CREATE_TIME + " DESC"
            );

            while (cursor != null && cursor.moveToNext()) {
                AIVideoTask task = cursorToTask(cursor);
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
     * 查询最近的进行中视频任务
     */
    public AIVideoTask queryLatestVideoTask(String userId) {
        // Maps only the first row of the newest-first result, the open video task with the largest
        // createTime, or returns null; exceptions reach the caller.
        Cursor cursor = database.query(
                TABLE_NAME,
                null,
                COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_VIDEO_TYPE + " =? ",
                new String[]{userId, "0", "1"},
                null,
                null,
                COLUMN_CREATE_TIME + " desc"
        );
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
     * 查询最近的进行中照片任务
     */
    public AIVideoTask queryLatestPhotoTask(String userId) {
        // Same as queryLatestVideoTask with video_type 0.
        Cursor cursor = database.query(
                TABLE_NAME,
                null,
                COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_VIDEO_TYPE + " =? ",
                new String[]{userId, "0", "0"},
                null,
                null,
                COLUMN_CREATE_TIME + " desc"
        );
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
     * The projection is the constant 1, so only the existence of a row with that userId is tested,
     * with no task columns read.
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
            return cursor.moveToFirst(); // 有数据返回 true，否则 false
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the new row id, or -1 when the insert fails or the task is null.
     */
    public long insert(AIVideoTask userTask) {
        ContentValues values = toContentValues(userTask);
        if (values == null) {
            return -1;
        } else {
            return database.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * Returns the number of changed rows for the row whose id equals userTask.id, 0 if none
     * matches, or -1 for a null task.
     */
    public int update(AIVideoTask userTask) {
        ContentValues values = toContentValues(userTask);
        if (values == null) {
            return -1;
        } else {
            return database.update(TABLE_NAME, values, COLUMN_ID + "=?", new String[]{String.valueOf(userTask.id)});
        }
    }

    /**
     * Writes only accelTimes, plus id set to its own value, so other columns keep their stored
     * values; the changed row count is discarded.
     */
    public void updateAccelTimes(AIVideoTask userTask) {
        ContentValues values = new ContentValues();
        if (userTask.id > 0) {
            values.put(COLUMN_ID, userTask.id);
        }
        values.put(COLUMN_ACCEL_TIMES, userTask.accelTimes);
        database.update(TABLE_NAME, values, COLUMN_ID + "=?", new String[]{String.valueOf(userTask.id)});
    }

    /**
     * Writes only isRead, plus id set to the same value it is matched on, leaving all other
     * columns untouched; the result of the update is not returned.
     */
    public void updateReadState(AIVideoTask userTask){
        ContentValues values = new ContentValues();
        if (userTask.id > 0) {
            values.put(COLUMN_ID, userTask.id);
        }
        values.put(COLUMN_IS_READ, userTask.isRead);
        database.update(TABLE_NAME, values, COLUMN_ID + " =? ", new String[]{String.valueOf(userTask.id)});
    }
}
