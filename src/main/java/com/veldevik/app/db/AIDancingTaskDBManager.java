/*
 * Stores AI dance tasks in a SQLite table with snake_case columns and converts them to and from
 * AIDancingTask. The database either comes from the helper or is passed in, and close() closes
 * whichever one the manager holds. insert stamps the current time as create_time, and tasks are
 * then changed column by column by row id: status, results, acceleration count and read flag.
 * Deletion and findByTaskId match on task_id instead of id. The pending queries match status 0 and
 * write the userId column name literally.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AIDancingTask;

import java.util.ArrayList;
import java.util.List;

public class AIDancingTaskDBManager {

    /**
     * When the second constructor supplied this handle, close() closes the caller's database as
     * well.
     */
    private final SQLiteDatabase database;
    public static final String tableName = "AI_DANCE_TASK";
    public static final String idColumn = "id";
    public static final String userIdColumn = "userId";
    public static final String createTimeColumn = "create_time";
    public static final String taskIdColumn = "task_id";
    public static final String statusColumn = "status";
    public static final String intervalTimeColumn = "interval_time";
    public static final String resultUrlColumn = "result_url";
    public static final String resultPathColumn = "result_path";
    public static final String isReadColumn = "is_read";
    public static final String accelTimesColumn = "accel_times";
    public static final String extraDataColumn = "extra_data";

    /**
     * Instantiates a new AI dancing task manager.
     *
     */
    public AIDancingTaskDBManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    public AIDancingTaskDBManager(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Returns null for a null or closed cursor, otherwise a new task built from the current row.
     * Only columns present in the projection are copied. The status column fills taskState.
     */
    private AIDancingTask fromCursor(final Cursor cursor) {
        AIDancingTask AIDancingTask = null;
        if (cursor != null && !cursor.isClosed()) {
            AIDancingTask = new AIDancingTask();

            int columnIndex = cursor.getColumnIndex(idColumn);
            if (columnIndex != -1)
                AIDancingTask.id = cursor.getInt(columnIndex);
            int userIdIndex = cursor.getColumnIndex(userIdColumn);
            if (userIdIndex != -1)
                AIDancingTask.userId = cursor.getLong(userIdIndex);
            columnIndex = cursor.getColumnIndex(createTimeColumn);
            if (columnIndex != -1)
                AIDancingTask.createTime = cursor.getLong(columnIndex);
            columnIndex = cursor.getColumnIndex(taskIdColumn);
            if (columnIndex != -1)
                AIDancingTask.taskId = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(statusColumn);
            if (columnIndex != -1)
                AIDancingTask.taskState = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(intervalTimeColumn);
            if (columnIndex != -1)
                AIDancingTask.intervalTime = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(resultUrlColumn);
            if (columnIndex != -1)
                AIDancingTask.resultUrl = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(resultPathColumn);
            if (columnIndex != -1)
                AIDancingTask.resultPath = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(isReadColumn);
            if (columnIndex != -1)
                AIDancingTask.isRead = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(accelTimesColumn);
            if (columnIndex != -1)
                AIDancingTask.accelTimes = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(extraDataColumn);
            if (columnIndex != -1)
                AIDancingTask.extraData = cursor.getString(columnIndex);
        }

        return AIDancingTask;
    }

    // --- CRUD Methods ---

    public void close() {
        try {
            if (database != null) {
                if (database.inTransaction())
                    database.endTransaction();
                database.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入一条 AIDancingTask
     */
    public long insert(AIDancingTask task) {
        // id is left out so the database assigns it.
        ContentValues values = new ContentValues();
        values.put(userIdColumn, task.userId);
        // The time is always the moment of insertion, so task.createTime is ignored.
        values.put(createTimeColumn, System.currentTimeMillis());
        values.put(taskIdColumn, task.taskId);
        values.put(statusColumn, task.taskState);
        values.put(intervalTimeColumn, task.intervalTime);
        // Null result fields are skipped so the columns keep their table defaults, while extraData
        // is written even when it is null.
        if (task.resultUrl != null)
            values.put(resultUrlColumn, task.resultUrl);
        if (task.resultPath != null)
            values.put(resultPathColumn, task.resultPath);
        values.put(isReadColumn, task.isRead);
        values.put(accelTimesColumn, task.accelTimes);
        values.put(extraDataColumn, task.extraData);
        return database.insert(tableName, null, values);
    }

    /**
     * 根据 ID 获取 AIDancingTask
     */
    public AIDancingTask getById(int id) {
        // Returns null when no row has this id. Query exceptions propagate.
        Cursor cursor = database.query(
                tableName,
                null,
                idColumn + " =? ",
                new String[]{String.valueOf(id)},
                null, null, null
        );
        AIDancingTask task = null;
        try {
            if (cursor.moveToFirst()) {
                task = fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    /**
     * 获取指定用户的所有 AIDancingTask，按创建时间降序排列
     */
    public List<AIDancingTask> getByUserId(long userId) {
        // Returns all of the user's tasks, newest create_time first, or an empty list. The
        // do/while after moveToFirst keeps the first row.
        Cursor cursor = database.query(
                tableName,
                null,
                userIdColumn + " =? ",
                new String[]{String.valueOf(userId)},
                null,
                null,
                createTimeColumn + " desc"
        );
        List<AIDancingTask> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Scanning with moveToNext from before the first row reads every pending task. An exception is
     * printed and the list collected so far is returned.
     */
    public List<AIDancingTask> getPendingList(String userId) {
        List<AIDancingTask> tasks = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    tableName,
                    null,
                    "userId =? AND status =? ",
                    new String[]{userId, "0"}, // 待处理状态"0"
                    null,
                    null,
                    "create_time DESC"
            );

            while (cursor != null && cursor.moveToNext()) {
                AIDancingTask task = fromCursor(cursor);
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
     * 删除一条 AIDancingTask
     */
    public boolean deleteByTaskId(AIDancingTask task) {
        // Matches task_id, not the row id. The result is true only when exactly one row went away,
        // so if two rows share a taskId both are deleted but the result is false.
        boolean result = false;
        if (task != null) {
            int affected = database.delete(
                    tableName,
                    taskIdColumn + " =? ",
                    new String[]{task.taskId}
            );
            result = affected == 1;
        }
        return result;
    }

    /**
     * Returns the first row whose task_id matches, or null for a null task, no match, or a query
     * exception, which is printed.
     */
    private AIDancingTask findByTaskId(AIDancingTask task) {
        Cursor cursor = null;
        AIDancingTask materials = null;
        if (null != task) {
            try {
                cursor = database.query(
                        tableName,
                        null,
                        taskIdColumn + " =? ",
                        new String[]{task.taskId},
                        null, null, null
                );
                if (cursor.moveToFirst()) {
                    materials = fromCursor(cursor);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return materials;
    }

    /**
     * status, result_url and result_path are always overwritten, nulls included, unlike insert,
     * which skips null results. extra_data changes only when updateExtraData is true. The row is
     * chosen by works.id.
     */
    public void updateResult(AIDancingTask works, boolean updateExtraData) {
        if (works != null) {
            ContentValues values = new ContentValues();
            values.put(statusColumn, works.taskState);
            values.put(resultUrlColumn, works.resultUrl);
            values.put(resultPathColumn, works.resultPath);
            if (updateExtraData)
                values.put(extraDataColumn, works.extraData);
            database.update(
                    tableName,
                    values,
                    idColumn + " =? ",
                    new String[]{String.valueOf(works.id)}
            );
        }
    }

    /**
     * Writes the status argument, not works.taskState, so the in-memory object is not changed.
     */
    public void updateStatus(AIDancingTask works, int status) {
        if (works != null) {
            ContentValues values = new ContentValues();
            values.put(statusColumn, status);
            database.update(
                    tableName,
                    values,
                    idColumn + " =? ",
                    new String[]{String.valueOf(works.id)}
            );
        }
    }

    /**
     * Writes only accel_times. The id column is set to its own value, so it does not change. works
     * must be non-null.
     */
    public void updateAccelTimes(AIDancingTask works) {
        ContentValues contentValues = new ContentValues();
        if (works.id > 0)
            contentValues.put(idColumn, works.id);
        contentValues.put(accelTimesColumn, works.accelTimes);
        database.update(
                tableName,
                contentValues,
                idColumn + "=?",
                new String[]{String.valueOf(works.id)}
        );

    }

    /**
     * Writes only is_read for the row whose id equals works.id.
     */
    public void updateRead(AIDancingTask works) {
        ContentValues contentValues = new ContentValues();
        if (works.id > 0)
            contentValues.put(idColumn, works.id);
        contentValues.put(isReadColumn, works.isRead);
        database.update(
                tableName,
                contentValues,
                idColumn + " =? ",
                new String[]{String.valueOf(works.id)}
        );

    }

    /**
     * Without a LIMIT every pending row is selected, but only the newest is mapped. Returns null
     * when there is none.
     */
    public AIDancingTask getLatestPending(String userId) {
        Cursor cursor = database.query(
                tableName,
                null,
                "userId =? and status =? ",
                new String[]{userId, "0"},
                null,
                null,
                "create_time desc"
        );

        AIDancingTask latestTask = null;
        try {
            if (cursor.moveToFirst()) {
                latestTask = fromCursor(cursor);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return latestTask;
    }

    /**
     * The constant projection "1" means only the existence of a first row decides the result.
     */
    public boolean hasTasksForUser(long userId) {
        Cursor cursor = null;
        try {
            cursor = database.query(
                    tableName,
                    new String[]{"1"},  // 只查询一个常量，不返回实际数据
                    "userId = ?",
                    new String[]{String.valueOf(userId)},
                    null,
                    null,
                    null
            );
            return cursor.moveToFirst();  // 有数据则返回true
        } finally {
            if (cursor != null) {
                cursor.close();  // 确保关闭cursor
            }
        }
    }
}
