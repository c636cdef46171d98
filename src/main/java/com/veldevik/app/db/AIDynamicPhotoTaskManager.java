/*
 * Stores and reads AI dynamic photo tasks in a local SQLite table, one row per AIDynamicPhotoTask.
 * The constructor opens a writable database through UserManagerDBOpenHelper, and each method uses
 * that one handle, so close must be the last call on an instance. toContentValues turns a task
 * into column values for insert and update, and readFromCursor maps rows back for listByUserId and
 * findUnfinishedTask. Deleting a task removes its row and then asks the task to delete its own
 * files.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AIDynamicPhotoTask;

import java.util.ArrayList;
import java.util.List;

public class AIDynamicPhotoTaskManager {
    /**
     * Column names are read by readFromCursor and used as keys by toContentValues, so both
     * directions follow these constants.
     */
    public static final String tableName = "ai_dynamic_task_table";

    public static final String idColumn = "id";

    public static final String userIdColumn = "userId";

    public static final String createTimeColumn = "createTime";

    public static final String taskIdColumn = "taskId";

    public static final String estimateTimeColumn = "estimateTime";

    public static final String taskStateColumn = "taskState";

    public static final String templateCoverColumn = "templateCover";

    public static final String accelTimesColumn = "accelTimes";

    public static final String resultPathColumn = "resultPath";
    public static final String extraDataColumn = "extraData";

    public static final String isReadColumn = "isRead";


    /**
     * Opened in the constructor and kept until close is called.
     */
    private final SQLiteDatabase database;

    public AIDynamicPhotoTaskManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Fills a task from the cursor's current row, which the caller positions. Any column missing
     * from the result set gives index -1, and the field keeps its default instead of throwing.
     * Here taskId is read as a string.
     */
    private AIDynamicPhotoTask readFromCursor(Cursor cursor) {
        AIDynamicPhotoTask task = new AIDynamicPhotoTask();
        int idIndex  = cursor.getColumnIndex(idColumn);
        if (idIndex!=-1){
            task.id  = cursor.getInt(idIndex);
        }

        int userIdIndex  = cursor.getColumnIndex(userIdColumn);
        if (userIdIndex!=-1){
            task.userId  = cursor.getLong(userIdIndex);
        }

        int createTimeIndex  = cursor.getColumnIndex(createTimeColumn);
        if (createTimeIndex!=-1){
            task.createTime  = cursor.getLong(createTimeIndex);
        }

        int templateCoverIndex  = cursor.getColumnIndex(templateCoverColumn);
        if (templateCoverIndex!=-1){
            task.templateCover  = cursor.getString(templateCoverIndex);
        }

        int extraDataIndex  = cursor.getColumnIndex(extraDataColumn);
        if (extraDataIndex!=-1){
            task.extraData  = cursor.getString(extraDataIndex);
        }



        int taskIdIndex  = cursor.getColumnIndex(taskIdColumn);
        if (taskIdIndex!=-1){
            task.taskId  = cursor.getString(taskIdIndex);
        }

        int estimateTimeIndex  = cursor.getColumnIndex(estimateTimeColumn);
        if (estimateTimeIndex!=-1){
            task.estimateTime  = cursor.getInt(estimateTimeIndex);
        }

        int taskStateIndex  = cursor.getColumnIndex(taskStateColumn);
        if (taskStateIndex!=-1){
            task.taskState  = cursor.getInt(taskStateIndex);
        }

        int accelTimesIndex  = cursor.getColumnIndex(accelTimesColumn);
        if (accelTimesIndex!=-1){
            task.accelTimes  = cursor.getInt(accelTimesIndex);
        }

        int resultPathIndex  = cursor.getColumnIndex(resultPathColumn);
        if (resultPathIndex!=-1){
            task.resultPath  = cursor.getString(resultPathIndex);
        }

        int isReadIndex  = cursor.getColumnIndex(isReadColumn);
        if (isReadIndex!=-1){
            task.isRead  = cursor.getInt(isReadIndex);
        }

        return task;
    }

    /**
     * Returns null for a null task, which insert and update report as -1. The id is put only when
     * positive, so a new task with id 0 is inserted without an id value, while an existing id is
     * written back as is.
     */
    private ContentValues toContentValues(AIDynamicPhotoTask task) {
        if (task != null) {
            ContentValues values = new ContentValues();
            if (task.id>0){
                values.put(idColumn, task.id);
            }
            values.put(userIdColumn, task.userId);
            values.put(createTimeColumn, task.createTime);
            values.put(templateCoverColumn, task.templateCover);
            values.put(extraDataColumn,task.extraData);

            values.put(estimateTimeColumn, task.estimateTime);
            values.put(taskStateColumn, task.taskState);
            values.put(accelTimesColumn, task.accelTimes);
            values.put(taskIdColumn, task.taskId);
            values.put(resultPathColumn, task.resultPath);
            values.put(isReadColumn, task.isRead);

            return values;
        }
        return null;
    }

    public boolean hasUnfinishedTask(String userId){
        // A taskState of 0 marks a task as unfinished; the user id and "0" are bound as string
        // arguments.
        Cursor cursor = database.query(tableName, null, userIdColumn + " =? and "+taskStateColumn+" =? " , new String[]{userId,"0"}, null, null, createTimeColumn + " desc");
        boolean hasUnfinishedTask = cursor.moveToFirst();
        cursor.close();
        return hasUnfinishedTask;
    }

    /**
     * Ends any open transaction before closing, and swallows any exception so the call never
     * throws.
     */
    public void close(){
        try {
            if (database != null ) {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        }catch (Exception e){

        }

    }

    /**
     * A null task returns false without touching the table. deleteAllFile runs after the row
     * delete whether or not a row was removed, and the result is true only when exactly one row
     * matched the task's id.
     */
    public boolean deleteTask(AIDynamicPhotoTask task) {
        if (task ==null){
            return false;
        }
        int deleteCount = database.delete(tableName, idColumn + "=?", new String[]{String.valueOf(task.id)});
        task.deleteAllFile();
        return deleteCount ==1;
    }

    /**
     * Empty list when the user has no rows; otherwise that user's tasks, newest createTime first.
     */
    public List<AIDynamicPhotoTask> listByUserId(long userId) {
        Cursor cursor = database.query(tableName, null, userIdColumn + " =? ", new String[]{String.valueOf(userId)}, null, null, createTimeColumn + " desc");
        List<AIDynamicPhotoTask> result = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    AIDynamicPhotoTask historyData = readFromCursor(cursor);
                    result.add(historyData);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the newest task of the user with taskState 0, since rows are sorted by createTime
     * descending and only the first is read; null when there is none.
     */
    public AIDynamicPhotoTask findUnfinishedTask(String userId){
        Cursor cursor = database.query(tableName, null, userIdColumn + " =? and "+taskStateColumn+" =? " , new String[]{userId,"0"}, null, null, createTimeColumn + " desc");
        try {
            if (cursor.moveToFirst()) {
               return readFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public long insert(AIDynamicPhotoTask task) {
        ContentValues values = toContentValues(task);
        if (values == null) {
            return -1;
        }
        // Returns the new row id from SQLiteDatabase.insert, or -1 on error.
        return database.insert(tableName, null, values);
    }

    public int update(AIDynamicPhotoTask task) {
        ContentValues values = toContentValues(task);
        if (values == null) {
            return -1;
        }
        // Overwrites every mapped column of the row with the task's id and returns how many rows
        // changed, 0 if that id is not stored.
        return database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(task.id)});
    }

    /**
     * Updates only accelTimes; an id, when put, is the same value used in the match, and no row
     * count is returned.
     */
    public void updateAccelTimes(AIDynamicPhotoTask task) {
        ContentValues values = new ContentValues();
        if (task.id>0){
            values.put(idColumn, task.id);
        }
        values.put(accelTimesColumn, task.accelTimes);
        database.update(tableName,values,idColumn + "=?",new String[]{String.valueOf(task.id)});
    }

    /**
     * Same as updateAccelTimes but for the isRead value only.
     */
    public void updateIsRead(AIDynamicPhotoTask task) {
        ContentValues values = new ContentValues();
        if (task.id>0){
            values.put(idColumn, task.id);
        }
        values.put(isReadColumn, task.isRead);
        database.update(tableName,values,idColumn + " =? ",new String[]{String.valueOf(task.id)});
    }

}
