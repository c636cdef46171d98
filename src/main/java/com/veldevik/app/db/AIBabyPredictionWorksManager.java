/*
 * Stores and reads AI baby prediction work records in the ai_baby_works_table table of the shared
 * local database. Each instance opens its own writable handle in the constructor. fromCursor and
 * toContentValues map between a row and an AIBabyData over the same fifteen columns, and the
 * private query helper returns matches ordered by createTime, newest first. Deleting a record also
 * removes its files, and close should be the last call on an instance.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIBabyData;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages AI baby prediction works stored in the "ai_baby_works_table" table.
 */
public class AIBabyPredictionWorksManager {

    /**
     * Writable handle opened once per manager; every method uses it until close.
     */
    private final SQLiteDatabase database;
    /**
     * The column names below must match the ai_baby_works_table definition in
     * UserManagerDBOpenHelper, where taskId is an INTEGER column.
     */
    public static final String tableName = "ai_baby_works_table";
    public static final String idColumn = "id";
    public static final String userIdColumn = "userId";
    public static final String createTimeColumn = "createTime";
    public static final String localPathColumn = "localPath";
    public static final String ratioIdColumn = "ratioId";
    public static final String styleNameColumn = "styleName";
    public static final String dataColumn = "data";
    public static final String taskIdColumn = "taskId";
    public static final String estimateTimeColumn = "estimateTime";
    public static final String taskStateColumn = "taskState";
    public static final String accelTimesColumn = "accelTimes";
    public static final String resultUrlColumn = "resultUrl";
    public static final String isReadColumn = "isRead";
    public static final String originalPathColumn = "originalPath";
    public static final String exportResultColumn = "exportResult";

    public AIBabyPredictionWorksManager() {
        // Opening the writable database runs the helper's onCreate the first time the file is
        // created, so the table exists before any query here.
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Reads the cursor's current row. getColumnIndexOrThrow throws IllegalArgumentException if a
     * column is absent from the projection, so callers must query all columns.
     */
    private AIBabyData fromCursor(final Cursor cursor) {
        AIBabyData data = new AIBabyData();
        data.id = cursor.getInt(cursor.getColumnIndexOrThrow(idColumn));
        data.userId = cursor.getLong(cursor.getColumnIndexOrThrow(userIdColumn));
        data.createTime = cursor.getLong(cursor.getColumnIndexOrThrow(createTimeColumn));
        data.localPath = cursor.getString(cursor.getColumnIndexOrThrow(localPathColumn));
        data.ratioId = cursor.getString(cursor.getColumnIndexOrThrow(ratioIdColumn));
        data.styleName = cursor.getString(cursor.getColumnIndexOrThrow(styleNameColumn));
        data.data = cursor.getString(cursor.getColumnIndexOrThrow(dataColumn));
        data.taskId = cursor.getInt(cursor.getColumnIndexOrThrow(taskIdColumn));
        data.estimateTime = cursor.getInt(cursor.getColumnIndexOrThrow(estimateTimeColumn));
        data.taskState = cursor.getInt(cursor.getColumnIndexOrThrow(taskStateColumn));
        data.accelTimes = cursor.getInt(cursor.getColumnIndexOrThrow(accelTimesColumn));
        data.resultUrl = cursor.getString(cursor.getColumnIndexOrThrow(resultUrlColumn));
        data.isRead = cursor.getInt(cursor.getColumnIndexOrThrow(isReadColumn));
        data.originalPath = cursor.getString(cursor.getColumnIndexOrThrow(originalPathColumn));
        data.exportResult = cursor.getString(cursor.getColumnIndexOrThrow(exportResultColumn));
        return data;
    }

    private ContentValues toContentValues(final AIBabyData data) {
        ContentValues values = new ContentValues();
        // An id of 0 or less is left out, so an insert lets AUTOINCREMENT assign the key. An
        // update matches on data.id separately, so the stored id is never set to a non-positive
        // value.
        if (data.id > 0)
            values.put(idColumn, data.id);
        values.put(userIdColumn, data.userId);
        values.put(createTimeColumn, data.createTime);
        values.put(localPathColumn, data.localPath);
        values.put(ratioIdColumn, data.ratioId);
        values.put(styleNameColumn, data.styleName);
        values.put(dataColumn, data.data);
        values.put(taskIdColumn, data.taskId);
        values.put(estimateTimeColumn, data.estimateTime);
        values.put(taskStateColumn, data.taskState);
        values.put(accelTimesColumn, data.accelTimes);
        values.put(resultUrlColumn, data.resultUrl);
        values.put(isReadColumn, data.isRead);
        values.put(originalPathColumn, data.originalPath);
        values.put(exportResultColumn, data.exportResult);
        return values;
    }

    private List<AIBabyData> query(String selection, String[] args) {
        List<AIBabyData> list = new ArrayList<>();
        // A null projection returns all columns, which fromCursor needs; results are always sorted
        // by createTime descending.
        Cursor cursor = database.query(tableName, null, selection, args, null, null, createTimeColumn + " desc");
        // The finally block closes the cursor even when fromCursor throws partway through.
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public long insert(final AIBabyData data) {
        // Returns the new row id, or -1 when data is null or the insert fails.
        return data == null ? -1 : database.insert(tableName, null, toContentValues(data));
    }

    public int update(final AIBabyData data) {
        // Returns the number of rows changed, or -1 for null data. A record whose id matches no
        // row changes nothing and returns 0.
        return data == null ? -1 : database.update(tableName, toContentValues(data), idColumn + "=?",
                new String[]{String.valueOf(data.id)});
    }

    /**
     * Removes the row by id, then the result and export files it points at.
     */
    public boolean delete(final AIBabyData data) {
        if (data == null) {
            return false;
        }
        // The row is deleted first. Removing the files afterwards is best-effort, and its failures
        // are swallowed so they never change the result. The files are removed even when no row
        // matched the id.
        int affected = database.delete(tableName, idColumn + "=?", new String[]{String.valueOf(data.id)});
        try {
            FileUtil.deleteFile(data.exportResult);
            FileUtil.deleteFile(data.localPath);
        } catch (Throwable ignored) {
        }
        // True only when exactly one row was removed.
        return affected == 1;
    }

    public List<AIBabyData> queryByUserId(long userId) {
        return query(userIdColumn + " =? ", new String[]{String.valueOf(userId)});
    }

    /**
     * Pending (taskState 0) works of the user, newest first.
     */
    public List<AIBabyData> getBabyTasks(String userId) {
        // Unlike queryByUserId, userId arrives here as a String and is bound as given, next to the
        // pending state 0.
        return query(userIdColumn + " =? and " + taskStateColumn + " =? ", new String[]{userId, "0"});
    }

    public boolean hasRunningTask(String userId) {
        // Loads and maps every pending row just to test whether the list is empty.
        return !getBabyTasks(userId).isEmpty();
    }

    public boolean hasWorks(long userId) {
        // Selects the constant 1 instead of real columns; moveToFirst is true as soon as one row
        // for the user exists.
        Cursor cursor = database.query(tableName, new String[]{"1"}, userIdColumn + " = ?",
                new String[]{String.valueOf(userId)}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void close() {
        // Closes the handle and ignores any error, so it can be called more than once; the manager
        // must not be used afterwards.
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception ignored) {
        }
    }
}
