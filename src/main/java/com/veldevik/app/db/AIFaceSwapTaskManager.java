/*
 * Stores AIFaceSwapTask objects as rows of one SQLite table and reads them back for a given user.
 * Every method uses one writable database handle that the constructor opens. Rows are read through
 * cursorToTask and written through taskToValues, so a new column has to be added to both. Pending
 * queries match taskState 0, some also match swap_type 0 or 1, and results come newest createTime
 * first. closeDatabase ends any open transaction and then closes the shared handle.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AIFaceSwapTask;

import java.util.ArrayList;
import java.util.List;

public class AIFaceSwapTaskManager {
    
    // Table name
    public static final String tableName = "ai_face_swap_task_table";
    
    // Column names
    public static final String idColumn = "id";
    public static final String userIdColumn = "userId";
    public static final String midColumn = "mid";
    public static final String swapTypeColumn = "swap_type";
    public static final String createTimeColumn = "createTime";
    public static final String taskIdColumn = "taskId";
    public static final String estimateTimeColumn = "estimateTime";
    public static final String taskStateColumn = "taskState";
    public static final String templateCoverColumn = "templateCover";
    public static final String accelTimesColumn = "accelTimes";
    public static final String resultPathColumn = "resultPath";
    public static final String resultLocalPathColumn = "resultLocalPath";
    public static final String extraDataColumn = "extraData";
    public static final String isReadColumn = "isRead";
    
    /**
     * Opened once for each manager instance and used by every query and write below. Only
     * closeDatabase closes it.
     */
    private final SQLiteDatabase database;

    public AIFaceSwapTaskManager() {
        // The helper is built from the application-wide App.instance context, so a caller does not
        // need to supply a Context.
        UserManagerDBOpenHelper dbHelper = new UserManagerDBOpenHelper(App.instance);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Builds a task from the cursor's current row, so the cursor must already be on a row. Each
     * column is looked up by name and skipped when getColumnIndex returns -1. With a projection
     * that lacks a column, that field keeps the bean's default value. A new AIFaceSwapTask is
     * always returned, never null.
     */
    private AIFaceSwapTask cursorToTask(Cursor cursor) {
        AIFaceSwapTask task = new AIFaceSwapTask();
        
        int index = cursor.getColumnIndex(idColumn);
        if (index != -1) {
            task.id = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(userIdColumn);
        if (index != -1) {
            task.userId = cursor.getLong(index);
        }
        
        index = cursor.getColumnIndex(midColumn);
        if (index != -1) {
            task.mid = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(swapTypeColumn);
        if (index != -1) {
            task.swapType = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(createTimeColumn);
        if (index != -1) {
            task.createTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex(templateCoverColumn);
        if (index != -1) {
            task.templateCover = cursor.getString(index);
        }

        index = cursor.getColumnIndex(extraDataColumn);
        if (index != -1) {
            task.extraData = cursor.getString(index);
        }

        index = cursor.getColumnIndex(taskIdColumn);
        if (index != -1) {
            task.taskId = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(estimateTimeColumn);
        if (index != -1) {
            task.estimateTime = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(taskStateColumn);
        if (index != -1) {
            task.taskState = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(accelTimesColumn);
        if (index != -1) {
            task.accelTimes = cursor.getInt(index);
        }
        
        index = cursor.getColumnIndex(resultPathColumn);
        if (index != -1) {
            task.resultPath = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(resultLocalPathColumn);
        if (index != -1) {
            task.resultLocalPath = cursor.getString(index);
        }
        
        index = cursor.getColumnIndex(isReadColumn);
        if (index != -1) {
            task.isRead = cursor.getInt(index);
        }
        
        return task;
    }

    /**
     * Returns null only for a null task; insertTask and updateTask turn that into -1. Every other
     * field is written as it stands, including null strings.
     */
    private ContentValues taskToValues(AIFaceSwapTask task) {
        if (task == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // A task whose id is 0 or negative leaves id out of the row, so the stored id comes from
        // the table definition instead.
        if (task.id > 0) {
            values.put(idColumn, task.id);
        }
        values.put(userIdColumn, task.userId);
        values.put(createTimeColumn, task.createTime);
        values.put(templateCoverColumn, task.templateCover);
        values.put(extraDataColumn, task.extraData);
        values.put(midColumn, task.mid);
        values.put(swapTypeColumn, task.swapType);
        values.put(estimateTimeColumn, task.estimateTime);
        values.put(taskStateColumn, task.taskState);
        values.put(accelTimesColumn, task.accelTimes);
        values.put(taskIdColumn, task.taskId);
        values.put(resultPathColumn, task.resultPath);
        values.put(resultLocalPathColumn, task.resultLocalPath);
        values.put(isReadColumn, task.isRead);
        return values;
    }

    // ==================== CRUD Methods ====================

    public long insertTask(AIFaceSwapTask task) {
        ContentValues values = taskToValues(task);
        if (values == null) {
            return -1;
        }
        // Returns the new row id, or -1 on failure as SQLiteDatabase.insert does. The id is not
        // copied back into the task's id field.
        return database.insert(tableName, null, values);
    }

    public int updateTask(AIFaceSwapTask task) {
        ContentValues values = taskToValues(task);
        if (values == null) {
            return -1;
        }
        // Rewrites every mapped column of the row whose id equals task.id. Returns the number of
        // rows affected, which is 0 when no row has that id.
        return database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(task.id)});
    }

    public boolean deleteTask(AIFaceSwapTask task) {
        if (task == null) {
            return false;
        }
        // The row is deleted first, and deleteAllFile runs whatever the delete count was. Files
        // are therefore removed even when no row matched. The method reports true only when
        // exactly one row was deleted.
        int result = database.delete(tableName, idColumn + "=?", new String[]{String.valueOf(task.id)});
        // Delete associated files
        task.deleteAllFile();
        return result == 1;
    }

    public List<AIFaceSwapTask> getTasksByUserId(long userId) {
        // The long userId is bound as its decimal text, for example 42 becomes "42". Rows come
        // newest createTime first.
        Cursor cursor = database.query(tableName, null, 
                userIdColumn + " =? ", new String[]{String.valueOf(userId)}, 
                null, null, createTimeColumn + " desc");
        List<AIFaceSwapTask> tasks = new ArrayList<>();
        try {
            // An empty result skips the loop, so a user with no tasks gets an empty list, not
            // null.
            if (cursor.moveToFirst()) {
                do {
                    tasks.add(cursorToTask(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Matches taskState 0 and swap_type 1, newest first. The first row is therefore the most
     * recent pending task of that type, or null when there is none. userId is bound exactly as the
     * caller passes it.
     */
    public AIFaceSwapTask getLatestPendingSwapTypeOneTask(String userId) {
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? and %s =? ", userIdColumn, taskStateColumn, swapTypeColumn),
                new String[]{userId, "0", "1"},
                null, null, createTimeColumn + " desc");
        AIFaceSwapTask task = null;
        try {
            if (cursor.moveToFirst()) {
                task = cursorToTask(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    /**
     * Same as the swap_type 1 lookup above, but with swap_type bound to "0".
     */
    public AIFaceSwapTask getLatestPendingSwapTypeZeroTask(String userId) {
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? and %s =? ", userIdColumn, taskStateColumn, swapTypeColumn),
                new String[]{userId, "0", "0"},
                null, null, createTimeColumn + " desc");

        AIFaceSwapTask task = null;
        try {
            if (cursor.moveToFirst()) {
                task = cursorToTask(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    /**
     * Get pending tasks with swap_type=0
     */
    public List<AIFaceSwapTask> getPendingSwapTypeZeroTasks(String userId) {
        // Filters on user, taskState 0 and swap_type 0, newest first, and returns all matching
        // rows, not only the first.
        String selection = String.format("%s =? AND %s =? AND %s =?", userIdColumn, taskStateColumn, swapTypeColumn);
        String[] selectionArgs = new String[] { userId, "0", "0" };
        List<AIFaceSwapTask> tasks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, createTimeColumn + " DESC");
            // moveToNext from the cursor's starting position also reads the first row, so no
            // moveToFirst call is needed.
            while (cursor != null && cursor.moveToNext()) {
                AIFaceSwapTask task = cursorToTask(cursor);
                if (task != null) {
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            // A failure while querying or mapping is only printed. The list gathered up to that
            // point is returned, so an error looks like fewer tasks or none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Get pending tasks with swap_type=1
     */
    public List<AIFaceSwapTask> getPendingSwapTypeOneTasks(String userId) {
        String selection = String.format("%s =? AND %s =? AND %s =?", userIdColumn, taskStateColumn, swapTypeColumn);
        // Identical to getPendingSwapTypeZeroTasks except that swap_type is bound to "1".
        String[] selectionArgs = new String[] { userId, "0", "1" };
        List<AIFaceSwapTask> tasks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, createTimeColumn + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                AIFaceSwapTask task = cursorToTask(cursor);
                if (task != null) {
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Get all pending tasks regardless of swap_type
     */
    public List<AIFaceSwapTask> getPendingTasks(String userId) {
        // Has no swap_type term, so pending tasks of every swap type are returned together in
        // createTime order.
        String selection = String.format("%s =? AND %s =? ", userIdColumn, taskStateColumn);
        String[] selectionArgs = new String[] { userId, "0" };
        List<AIFaceSwapTask> tasks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, createTimeColumn + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                AIFaceSwapTask task = cursorToTask(cursor);
                if (task != null) {
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    public boolean hasTasksByUserId(long userId) {
        Cursor cursor = null;
        try {
            // The projection is the constant 1, so no column data is read. The result is true when
            // at least one row exists for the user.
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

    public boolean hasPendingSwapTypeZero(String userId) {
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? and %s =? ", userIdColumn, taskStateColumn, swapTypeColumn),
                new String[]{userId, "0", "0"},
                null, null, createTimeColumn + " desc");
        // Only whether a first row exists is used. The full projection and the ordering do not
        // change the answer.
        boolean hasTask = cursor.moveToFirst();
        cursor.close();
        return hasTask;
    }

    public boolean hasPendingSwapTypeOne(String userId) {
        Cursor cursor = database.query(tableName, null,
                String.format("%s =? and %s =? and %s =? ", userIdColumn, taskStateColumn, swapTypeColumn),
                new String[]{userId, "0", "1"},
                null, null, createTimeColumn + " desc");
        // Same existence check as hasPendingSwapTypeZero, with swap_type bound to "1".
        boolean hasTask = cursor.moveToFirst();
        cursor.close();
        return hasTask;
    }

    /**
     * Writes the task's current isRead value, so the caller sets isRead before calling. A positive
     * id is written back unchanged. Only the row whose id equals task.id is touched, and nothing
     * is returned.
     */
    public void markTaskRead(AIFaceSwapTask task) {
        ContentValues values = new ContentValues();
        if (task.id > 0) {
            values.put(idColumn, task.id);
        }
        values.put(isReadColumn, task.isRead);
        database.update(tableName, values, String.format("%s =? ", idColumn),
                new String[]{String.valueOf(task.id)});
    }

    /**
     * Writes only accelTimes for the row with task.id, using the same id handling as markTaskRead.
     * The caller sets the new count on the task first.
     */
    public void updateAccelTimes(AIFaceSwapTask task) {
        ContentValues values = new ContentValues();
        if (task.id > 0) {
            values.put(idColumn, task.id);
        }
        values.put(accelTimesColumn, task.accelTimes);
        database.update(tableName, values, idColumn + "=?", new String[]{String.valueOf(task.id)});
    }

    /**
     * Ends an open transaction before closing. endTransaction commits only if the transaction was
     * marked successful and otherwise rolls it back. Any exception from ending or closing is
     * swallowed.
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
