/*
 * Stores AIDrawData works as rows of one SQLite table and reads them back for a given user. Every
 * method uses one writable database handle that the constructor opens. Rows are read through
 * cursorToDrawData and written through drawDataToValues, so columns must stay in step between the
 * two. "Pending" means taskState 0 and ignores any type, and lists come newest createTime first.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIDrawData;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AIFilterWorksManager {
    
    // Table name
    public static final String tableName = "ai_filter_works_table";
    
    // Column names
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
    
    /**
     * Opened once for each manager instance and shared by every method below until closeDatabase
     * closes it.
     */
    private final SQLiteDatabase database;

    public AIFilterWorksManager() {
        UserManagerDBOpenHelper dbHelper = new UserManagerDBOpenHelper(App.instance);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Copies the current row into a new AIDrawData, skipping any column whose getColumnIndex is -1
     * so that field keeps its default. taskId is read as an int here. Always returns a non-null
     * object.
     */
    private AIDrawData cursorToDrawData(Cursor cursor) {
        AIDrawData drawData = new AIDrawData();
        
        int index = cursor.getColumnIndex(idColumn);
        if (index != -1) {
            drawData.id = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(userIdColumn);
        if (index != -1) {
            drawData.userId = cursor.getLong(index);
        }
        
        index = cursor.getColumnIndex(createTimeColumn);
        if (index != -1) {
            drawData.createTime = cursor.getLong(index);
        }
        
        index = cursor.getColumnIndex(localPathColumn);
        if (index != -1) {
            drawData.localPath = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(ratioIdColumn);
        if (index != -1) {
            drawData.ratioId = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(styleNameColumn);
        if (index != -1) {
            drawData.styleName = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(dataColumn);
        if (index != -1) {
            drawData.data = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(taskIdColumn);
        if (index != -1) {
            drawData.taskId = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(estimateTimeColumn);
        if (index != -1) {
            drawData.estimateTime = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(taskStateColumn);
        if (index != -1) {
            drawData.taskState = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(accelTimesColumn);
        if (index != -1) {
            drawData.accelTimes = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(resultUrlColumn);
        if (index != -1) {
            drawData.resultUrl = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(isReadColumn);
        if (index != -1) {
            drawData.isRead = cursor.getInt(index);
        }

        index = cursor.getColumnIndex(originalPathColumn);
        if (index != -1) {
            drawData.originalPath = cursor.getString(index);
        }

        index = cursor.getColumnIndex(exportResultColumn);
        if (index != -1) {
            drawData.exportResult = cursor.getString(index);
        }
        
        return drawData;
    }

    /**
     * Returns null only for null input, which insertWork and updateWork report as -1. All fields
     * other than id are written, nulls included.
     */
    private ContentValues drawDataToValues(AIDrawData drawData) {
        if (drawData == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // An id of 0 or less leaves id out of the row, so an insert gets its stored id from the
        // table definition.
        if (drawData.id > 0) {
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
        values.put(originalPathColumn, drawData.originalPath);
        values.put(exportResultColumn, drawData.exportResult);
        return values;
    }

    // ==================== CRUD Methods ====================

    public long insertWork(AIDrawData drawData) {
        ContentValues values = drawDataToValues(drawData);
        if (values == null) {
            return -1;
        }
        // Returns the new row id, or -1 on failure. The id is not copied back into drawData.id.
        return database.insert(tableName, null, values);
    }

    public int updateWork(AIDrawData drawData) {
        ContentValues values = drawDataToValues(drawData);
        if (values == null) {
            return -1;
        }
        // Overwrites every mapped column of the row whose id equals drawData.id. Returns the
        // number of rows changed, 0 when no row has that id.
        return database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(drawData.id)});
    }

    public boolean deleteWork(AIDrawData drawData) {
        if (drawData == null) {
            return false;
        }
        // Files are handled after the row delete, whether or not a row matched. Only exportResult
        // and localPath are passed to FileUtil.deleteFile, not originalPath.
        int result = database.delete(tableName, idColumn + "=?", new String[]{String.valueOf(drawData.id)});
        try {
            // Any Throwable from either file delete is swallowed, so a file error never changes
            // the returned result.
            FileUtil.deleteFile(drawData.exportResult);
            FileUtil.deleteFile(drawData.localPath);
        } catch (Throwable e) {
        }
        return result == 1;
    }

    public List<AIDrawData> getWorksByUserId(long userId) {
        // The long userId is bound as decimal text. Rows come newest createTime first, and an
        // empty result gives an empty list.
        Cursor cursor = database.query(tableName, null, 
                userIdColumn + " =? ", new String[]{String.valueOf(userId)}, 
                null, null, createTimeColumn + " desc");
        List<AIDrawData> worksList = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    worksList.add(cursorToDrawData(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return worksList;
    }

    public AIDrawData getLatestPendingWork(String userId) {
        // Matches user and taskState 0, newest first, and returns the first row. Null means the
        // user has no pending work.
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? ", userIdColumn, taskStateColumn),
                new String[]{userId, "0"},
                null, null, createTimeColumn + " desc");
        AIDrawData drawData = null;
        try {
            if (cursor.moveToFirst()) {
                drawData = cursorToDrawData(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return drawData;
    }

    /**
     * Get all pending works (taskState=0)
     */
    public List<AIDrawData> getPendingWorks(String userId) {
        String selection = String.format("%s =? AND %s =? ", userIdColumn, taskStateColumn);
        String[] selectionArgs = new String[] { userId, "0" };
        List<AIDrawData> works = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, createTimeColumn + " DESC");
            // moveToNext from the starting position reaches the first row as well. A failure while
            // querying or mapping is only printed, and whatever was collected is returned.
            while (cursor != null && cursor.moveToNext()) {
                AIDrawData works_item = cursorToDrawData(cursor);
                if (works_item != null) {
                    works.add(works_item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return works;
    }

    public boolean hasWorksByUserId(long userId) {
        Cursor cursor = null;
        try {
            // Projects the constant 1, so the result depends only on whether a row exists for the
            // user.
            cursor = database.query(tableName, new String[]{"1"},
                    userIdColumn + " = ?", new String[]{String.valueOf(userId)},
                    null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean hasPendingWorks(String userId) {
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? ", userIdColumn, taskStateColumn),
                new String[]{userId, "0"},
                null, null, createTimeColumn + " desc");
        // Only whether a first row exists is used. The projection and ordering do not affect the
        // result.
        boolean hasWorks = cursor.moveToFirst();
        cursor.close();
        return hasWorks;
    }

    /**
     * Writes the caller's current isRead value to the row with drawData.id, so the caller sets
     * isRead first. A positive id is written back unchanged.
     */
    public void markWorkRead(AIDrawData drawData) {
        ContentValues values = new ContentValues();
        if (drawData.id > 0) {
            values.put(idColumn, drawData.id);
        }
        values.put(isReadColumn, drawData.isRead);
        database.update(tableName, values, String.format("%s =? ", idColumn),
                new String[]{String.valueOf(drawData.id)});
    }

    /**
     * Updates only accelTimes for the row with drawData.id. The caller sets the new count on
     * drawData first.
     */
    public void updateAccelTimes(AIDrawData drawData) {
        ContentValues values = new ContentValues();
        if (drawData.id > 0) {
            values.put(idColumn, drawData.id);
        }
        values.put(accelTimesColumn, drawData.accelTimes);
        database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(drawData.id)});
    }

    /**
     * Ends an open transaction, which commits only if it was marked successful, then closes the
     * shared handle. Exceptions are discarded.
     */
    public void closeDatabase() {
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
}
