/*
 * Stores and reads AI drawing history records in a local SQLite table, one row per AIDrawData
 * object. The constructor opens a writable database through UserManagerDBOpenHelper, and each
 * query and write then goes through that one handle, so close must come after every other call on
 * the instance. Writes turn an object into ContentValues with toContentValues, and reads map each
 * cursor row back with readFromCursor, matching columns by the names declared below. Listings are
 * filtered by user id and sorted newest first by creation time.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIDrawData;

import java.util.ArrayList;
import java.util.List;

public class AIDrawHistoryManager {
    /**
     * readFromCursor looks columns up by these names and toContentValues uses them as keys, so
     * both directions stay in step through these constants.
     */
    public static final String tableName = "ai_draw_history_table";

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


    /**
     * Opened once in the constructor and held for the manager's whole lifetime; close releases it.
     */
    private final SQLiteDatabase database;

    public AIDrawHistoryManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Builds one object from the row the cursor is already positioned on; the caller moves the
     * cursor. A column absent from the result set gives index -1 and its field keeps its default
     * value, so a query with a narrower projection still maps without throwing.
     */
    private AIDrawData readFromCursor(Cursor cursor) {
        AIDrawData drawData = new AIDrawData();
        int idIndex  = cursor.getColumnIndex(idColumn);
        if (idIndex!=-1){
            drawData.id  = cursor.getInt(idIndex);
        }

        int userIdIndex  = cursor.getColumnIndex(userIdColumn);
        if (userIdIndex!=-1){
            drawData.userId  = cursor.getLong(userIdIndex);
        }

        int createTimeIndex  = cursor.getColumnIndex(createTimeColumn);
        if (createTimeIndex!=-1){
            drawData.createTime  = cursor.getLong(createTimeIndex);
        }

        int localPathIndex  = cursor.getColumnIndex(localPathColumn);
        if (localPathIndex!=-1){
            drawData.localPath  = cursor.getString(localPathIndex);
        }

        int ratioIdIndex  = cursor.getColumnIndex(ratioIdColumn);
        if (ratioIdIndex!=-1){
            drawData.ratioId  = cursor.getString(ratioIdIndex);
        }

        int styleNameIndex  = cursor.getColumnIndex(styleNameColumn);
        if (styleNameIndex!=-1){
            drawData.styleName  = cursor.getString(styleNameIndex);
        }

        int dataIndex  = cursor.getColumnIndex(dataColumn);
        if (dataIndex!=-1){
            drawData.data  = cursor.getString(dataIndex);
        }


        int taskIdIndex  = cursor.getColumnIndex(taskIdColumn);
        if (taskIdIndex!=-1){
            drawData.taskId  = cursor.getInt(taskIdIndex);
        }

        int estimateTimeIndex  = cursor.getColumnIndex(estimateTimeColumn);
        if (estimateTimeIndex!=-1){
            drawData.estimateTime  = cursor.getInt(estimateTimeIndex);
        }

        int taskStateIndex  = cursor.getColumnIndex(taskStateColumn);
        if (taskStateIndex!=-1){
            drawData.taskState  = cursor.getInt(taskStateIndex);
        }

        int accelTimesIndex  = cursor.getColumnIndex(accelTimesColumn);
        if (accelTimesIndex!=-1){
            drawData.accelTimes  = cursor.getInt(accelTimesIndex);
        }

        int resultUrlIndex  = cursor.getColumnIndex(resultUrlColumn);
        if (resultUrlIndex!=-1){
            drawData.resultUrl  = cursor.getString(resultUrlIndex);
        }

        int isReadIndex  = cursor.getColumnIndex(isReadColumn);
        if (isReadIndex!=-1){
            drawData.isRead  = cursor.getInt(isReadIndex);
        }

        return drawData;
    }

    /**
     * Returns null for a null object, which insert and update turn into -1. The id is put only
     * when positive, so a new object with id 0 is inserted without an id value, while a stored id
     * is written back unchanged.
     */
    private ContentValues toContentValues(AIDrawData drawData) {
        if (drawData != null) {
            ContentValues values = new ContentValues();
            if (drawData.id>0){
                values.put(idColumn, drawData.id);
            }
            values.put(userIdColumn, drawData.userId);
            values.put(createTimeColumn, drawData.createTime);
            values.put(localPathColumn, drawData.localPath);
            values.put(ratioIdColumn, drawData.ratioId);
            values.put(styleNameColumn, drawData.styleName);
            values.put(dataColumn, drawData.data);

            values.put(estimateTimeColumn, drawData.estimateTime);
            values.put(taskStateColumn, drawData.taskState);
            values.put(accelTimesColumn, drawData.accelTimes);
            values.put(taskIdColumn, drawData.taskId);
            values.put(resultUrlColumn, drawData.resultUrl);
            values.put(isReadColumn, drawData.isRead);

            return values;
        }
        return null;
    }

    public boolean hasUnfinishedTask(String userId){
        // Unfinished means a taskState of 0; both values are bound as strings, so user "42"
        // selects rows where userId = '42' and taskState = '0'.
        Cursor cursor = database.query(tableName, null, userIdColumn + " =? and "+taskStateColumn+" =? " , new String[]{userId,"0"}, null, null, createTimeColumn + " desc");
        // True when at least one matching row exists; the sort order does not change the result.
        boolean hasUnfinishedTask = cursor.moveToFirst();
        cursor.close();
        return hasUnfinishedTask;
    }

    /**
     * Ends any open transaction before closing the handle and ignores any exception, so the call
     * never throws; the manager cannot be used afterward.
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

    public boolean deleteById(int id) {
        // An id of 0 is treated as a row never stored, so the delete is skipped and false is
        // returned.
        if (id ==0){
            return false;
        }
        int deleteCount = database.delete(tableName, idColumn + "=?", new String[]{String.valueOf(id)});
        // True only when exactly one row with that id was removed; 0 rows gives false.
        return deleteCount ==1;
    }

    /**
     * Gives an empty list when the user has no rows, otherwise every row of that user, newest
     * createTime first.
     */
    public List<AIDrawData> listByUserId(long userId) {
        Cursor cursor = database.query(tableName, null, userIdColumn + " =? ", new String[]{String.valueOf(userId)}, null, null, createTimeColumn + " desc");
        List<AIDrawData> result = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    AIDrawData historyData = readFromCursor(cursor);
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

    public long insert(AIDrawData drawData) {
        ContentValues values = toContentValues(drawData);
        if (values == null) {
            return -1;
        }
        // Passes through the result of SQLiteDatabase.insert: the new row id, or -1 on error.
        return database.insert(tableName, null, values);
    }

    public int update(AIDrawData drawData) {
        ContentValues values = toContentValues(drawData);
        if (values == null) {
            return -1;
        }
        // Matches on id, so every mapped column of that row is overwritten; returns the number of
        // rows changed, which is 0 when no row has that id.
        return database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(drawData.id)});
    }

    /**
     * Writes only accelTimes; the id, when put, equals the matched id and so stays the same, and
     * all other columns keep their stored values. The changed-row count is not returned.
     */
    public void updateAccelTimes(AIDrawData drawData) {
        ContentValues values = new ContentValues();
        if (drawData.id>0){
            values.put(idColumn, drawData.id);
        }
        values.put(accelTimesColumn, drawData.accelTimes);
        database.update(tableName,values,idColumn + "=?",new String[]{String.valueOf(drawData.id)});
    }

    /**
     * Same pattern as updateAccelTimes, but only the isRead value is written.
     */
    public void updateIsRead(AIDrawData drawData) {
        ContentValues values = new ContentValues();
        if (drawData.id>0){
            values.put(idColumn, drawData.id);
        }
        values.put(isReadColumn, drawData.isRead);
        database.update(tableName,values,idColumn + " =? ",new String[]{String.valueOf(drawData.id)});
    }

}
