/*
 * Stores and reads users' AI hair-style work records in one SQLite table, converting each row to
 * an AIHairData object and back. fromCursor turns rows into objects and toContentValues turns
 * objects into column values. Queries filter by user id and, for pending work, by task state 0,
 * and sort newest first by createTime. One writable database, opened when an instance is built, is
 * shared by every method until close is called.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIHairData;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AIHairWorksManager {
    /**
     * fromCursor and toContentValues both look columns up by these names, so renaming a constant
     * changes both the read and the write mapping.
     */
    public final static String TABLE_NAME = "ai_hair_works_table";
    public final static String COLUMN_ID = "id";
    public final static String COLUMN_USER_ID = "userId";
    public final static String COLUMN_CREATE_TIME = "createTime";
    public final static String COLUMN_LOCAL_PATH = "localPath";
    public final static String COLUMN_RATIO_ID = "ratioId";
    public final static String COLUMN_STYLE_NAME = "styleName";
    public final static String COLUMN_DATA = "data";
    public final static String COLUMN_TASK_ID = "taskId";
    public final static String COLUMN_ESTIMATE_TIME = "estimateTime";
    public final static String COLUMN_TASK_STATE = "taskState";
    public final static String COLUMN_ACCEL_TIMES = "accelTimes";
    public final static String COLUMN_RESULT_URL = "resultUrl";
    public final static String COLUMN_IS_READ = "isRead";
    public final static String COLUMN_ORIGINAL_PATH = "originalPath";
    public final static String COLUMN_EXPORT_RESULT = "exportResult";


    /**
     * Opened in the instance initializer below, so each new manager opens its own helper and
     * connection.
     */
    private final SQLiteDatabase database;

    {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Reads only the cursor's current row. Each column is found by name, and a column missing from
     * the result (index -1) leaves the field at its default. A query that selects fewer columns
     * therefore still yields an object, and this method never returns null.
     */
    private AIHairData fromCursor(Cursor cursor) {
        AIHairData aiHair = new AIHairData();
        int idX = cursor.getColumnIndex(COLUMN_ID);
        if (idX != -1) {
            aiHair.id = cursor.getInt(idX);
        }

        int userIdX = cursor.getColumnIndex(COLUMN_USER_ID);
        if (userIdX != -1) {
            aiHair.userId = cursor.getLong(userIdX);
        }

        int createTimeX = cursor.getColumnIndex(COLUMN_CREATE_TIME);
        if (createTimeX != -1) {
            aiHair.createTime = cursor.getLong(createTimeX);
        }


        int localPathX = cursor.getColumnIndex(COLUMN_LOCAL_PATH);
        if (localPathX != -1) {
            aiHair.localPath = cursor.getString(localPathX);
        }

        int ratioIdX = cursor.getColumnIndex(COLUMN_RATIO_ID);
        if (ratioIdX != -1) {
            aiHair.ratioId = cursor.getString(ratioIdX);
        }


        int styleNameX = cursor.getColumnIndex(COLUMN_STYLE_NAME);
        if (styleNameX != -1) {
            aiHair.styleName = cursor.getString(styleNameX);
        }

        int dataX = cursor.getColumnIndex(COLUMN_DATA);
        if (dataX != -1) {
            aiHair.data = cursor.getString(dataX);
        }

        int taskIdX = cursor.getColumnIndex(COLUMN_TASK_ID);
        if (taskIdX != -1) {
            aiHair.taskId = cursor.getString(taskIdX);
        }

        int estimateTimeX = cursor.getColumnIndex(COLUMN_ESTIMATE_TIME);
        if (estimateTimeX != -1) {
            aiHair.estimateTime = cursor.getInt(estimateTimeX);
        }

        int taskStateX = cursor.getColumnIndex(COLUMN_TASK_STATE);
        if (taskStateX != -1) {
            aiHair.taskState = cursor.getInt(taskStateX);
        }


        int accelTimesX = cursor.getColumnIndex(COLUMN_ACCEL_TIMES);
        if (accelTimesX != -1) {
            aiHair.accelTimes = cursor.getInt(accelTimesX);
        }

        int resultUrlX = cursor.getColumnIndex(COLUMN_RESULT_URL);
        if (resultUrlX != -1) {
            aiHair.resultUrl = cursor.getString(resultUrlX);
        }

        int isReadX = cursor.getColumnIndex(COLUMN_IS_READ);
        if (isReadX != -1) {
            aiHair.isRead = cursor.getInt(isReadX);
        }


        int originalPathX = cursor.getColumnIndex(COLUMN_ORIGINAL_PATH);
        if (originalPathX != -1) {
            aiHair.originalPath = cursor.getString(originalPathX);
        }


        int exportResultX = cursor.getColumnIndex(COLUMN_EXPORT_RESULT);
        if (exportResultX != -1) {
            aiHair.exportResult = cursor.getString(exportResultX);
        }

        return aiHair;

    }

    /**
     * Returns null for a null record, which insertWork and updateWork report as -1. Every field
     * except id is put even when null, so an update built from these values overwrites all stored
     * columns.
     */
    private ContentValues toContentValues(AIHairData aiHair) {
        if (aiHair != null) {
            ContentValues contentValues = new ContentValues();
            // Only a positive id is written. For a record with id 0 the column is left out, while
            // id 7 puts id=7.
            if (aiHair.id > 0) {
                contentValues.put(COLUMN_ID, aiHair.id);
            }
            contentValues.put(COLUMN_USER_ID, aiHair.userId);

            contentValues.put(COLUMN_CREATE_TIME, aiHair.createTime);

            contentValues.put(COLUMN_LOCAL_PATH, aiHair.localPath);
            contentValues.put(COLUMN_RATIO_ID, aiHair.ratioId);
            contentValues.put(COLUMN_STYLE_NAME, aiHair.styleName);
            contentValues.put(COLUMN_DATA, aiHair.data);
            contentValues.put(COLUMN_ESTIMATE_TIME, aiHair.estimateTime);
            contentValues.put(COLUMN_TASK_STATE, aiHair.taskState);
            contentValues.put(COLUMN_ACCEL_TIMES, aiHair.accelTimes);
            contentValues.put(COLUMN_TASK_ID, aiHair.taskId);
            contentValues.put(COLUMN_RESULT_URL, aiHair.resultUrl);
            contentValues.put(COLUMN_IS_READ, aiHair.isRead);
            contentValues.put(COLUMN_ORIGINAL_PATH, aiHair.originalPath);
            contentValues.put(COLUMN_EXPORT_RESULT, aiHair.exportResult);


            return contentValues;
        }
        return null;
    }

    /**
     * Only tests whether any row matches, so the sort order has no effect on the result. The user
     * id is bound as text here, while getWorksByUser binds a long converted with String.valueOf.
     */
    public boolean hasPendingTask(String userId) {
        Cursor c = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? ", new String[]{userId, "0"}, null, null, COLUMN_CREATE_TIME + " desc");
        boolean ret = c.moveToFirst();
        c.close();
        return ret;

    }

    /**
     * An open transaction is ended before closing, which on Android rolls it back unless it was
     * marked successful. Any exception from either step is swallowed.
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
     * The row is deleted by id first, and the two files are then deleted whether or not a row was
     * removed. File errors are ignored, so the result reflects only the database: true when
     * exactly one row went away.
     */
    public boolean deleteWork(AIHairData aiHair) {
        if (aiHair == null) return false;

        int count = database.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(aiHair.id)});

        try {
            FileUtil.deleteFile(aiHair.exportResult);
            FileUtil.deleteFile(aiHair.localPath);
        } catch (Throwable tr) {
            //ignore
        }
        return count == 1;
    }

    /**
     * Returns every work of the user, newest first, or an empty list when there are none. The
     * cursor is closed in finally even if reading a row throws.
     */
    public List<AIHairData> getWorksByUser(long userId) {
        Cursor c = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? ", new String[]{String.valueOf(userId)}, null, null, COLUMN_CREATE_TIME + " desc");

        List<AIHairData> datas = new ArrayList<AIHairData>();

        try {
            if (c.moveToFirst()) {
                do {
                    AIHairData data = fromCursor(c);
                    datas.add(data);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();

            }
        }
        return datas;
    }

    /**
     * Unlike the other queries, errors here are caught and printed. The caller then gets whatever
     * rows were collected before the failure, possibly an empty list, rather than an exception.
     */
    public List<AIHairData> getPendingWorks(String userId) {
        List<AIHairData> datas = new ArrayList<AIHairData>();

        Cursor c = null;
        try {
            c = database.query(TABLE_NAME, null,
                    COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? ",
                    new String[]{userId, "0"},
                    null, null, COLUMN_CREATE_TIME + " DESC");

            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and no separate moveToFirst is needed.
            while (c != null && c.moveToNext()) {
                AIHairData data = fromCursor(c);
                if (data != null) {
                    datas.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return datas;
    }

    /**
     * Same filter and order as getPendingWorks, so the row returned is the pending work with the
     * largest createTime. Returns null when the user has no pending work.
     */
    public AIHairData getFirstPendingWork(String userId) {
        Cursor c = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? ", new String[]{userId, "0"}, null, null, COLUMN_CREATE_TIME + " desc");

        AIHairData aiHairData = null;
        try {
            if (c.moveToFirst()) {
                aiHairData = fromCursor(c);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return aiHairData;
    }


    /**
     * Selects the constant 1 instead of real columns, because only the existence of a row matters
     * here.
     */
    public boolean hasWorks(long userId) {
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[]{"1"},
                    COLUMN_USER_ID + " = ?",
                    new String[]{String.valueOf(userId)},
                    null, null, null);

            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert. The result is -1 when the record is null
     * or the insert fails.
     */
    public long insertWork(AIHairData work) {
        ContentValues contentValues = toContentValues(work);
        if (contentValues == null) return -1;
        return database.insert(TABLE_NAME, null, contentValues);
    }


    /**
     * Matches the row by id and rewrites every column from the object, returning how many rows
     * changed. An id that matches nothing gives 0.
     */
    public int updateWork(AIHairData aiHairData) {
        ContentValues contentValues = toContentValues(aiHairData);
        if (contentValues == null) return -1;
        return database.update(TABLE_NAME, contentValues, "id=?", new String[]{String.valueOf(aiHairData.id)});
    }


    /**
     * Writes only accelTimes, plus id when positive, which matches the where clause and leaves it
     * unchanged. For example, id 7 with accelTimes 2 sets accelTimes=2 on row 7. The argument must
     * be non-null, and the row count is discarded.
     */
    public void updateAccelTimes(AIHairData aiHairData) {
        ContentValues contentValues = new ContentValues();
        if (aiHairData.id > 0) {
            contentValues.put(COLUMN_ID, aiHairData.id);
        }
        contentValues.put(COLUMN_ACCEL_TIMES, aiHairData.accelTimes);

        database.update(TABLE_NAME, contentValues, "id=?", new String[]{String.valueOf(aiHairData.id)});
    }

    /**
     * Stores whatever isRead currently holds, so the caller sets the flag on the object before
     * calling. Other columns are left untouched.
     */
    public void markRead(AIHairData aiHairData) {
        ContentValues contentValues = new ContentValues();
        if (aiHairData.id > 0) {
            contentValues.put(COLUMN_ID, aiHairData.id);
        }
        contentValues.put(COLUMN_IS_READ, aiHairData.isRead);

        database.update(TABLE_NAME, contentValues, "id =? ", new String[]{String.valueOf(aiHairData.id)});
    }
}
