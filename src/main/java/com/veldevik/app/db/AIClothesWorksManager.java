/*
 * Stores AI clothes work records in a SQLite table and converts them to and from AIClothesData
 * objects. The constructor opens a writable database that every method shares until close() ends
 * any open transaction and closes it. Reads go through fromCursor and full-row writes go through
 * toContentValues, while updateAccelTimes and updateRead write a single column. Queries filter by
 * userId and sometimes by taskState: the pending-named methods match 0 and getLatestFinished
 * matches 1. delete also removes the files named by the record's exportResult and localPath.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIClothesData;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages AI clothes works stored in the "ai_clothes_works_table" table.
 */
public class AIClothesWorksManager {

    /**
     * Every query and write uses this one handle; after close() the manager should not be used
     * again.
     */
    private final SQLiteDatabase database;
    public static final String tableName = "ai_clothes_works_table";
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
    public static final String originalPathColumn = "originalPath";// 原图
    public static final String exportResultColumn = "exportResult";// 导出结果

    /**
     * Instantiates a new AI clothes works manager.
     */
    public AIClothesWorksManager() {
        // The helper is built on the application instance, so its schema decides which of the
        // columns below exist.
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Copies the row the cursor is on into a new object without moving the cursor, so callers must
     * position it first. getColumnIndex returns -1 for a column that is not in the projection, and
     * such fields keep their defaults. For example, a query projecting only id and taskState gives
     * null paths and createTime 0. The result is never null.
     */
    private AIClothesData fromCursor(final Cursor cursor) {
        AIClothesData AIClothesData = new AIClothesData();
        int columnIndex = cursor.getColumnIndex(idColumn);
        if (columnIndex != -1)
            AIClothesData.id = cursor.getInt(columnIndex);
        int userIdIndex = cursor.getColumnIndex(userIdColumn);
        if (userIdIndex != -1)
            AIClothesData.userId = cursor.getLong(userIdIndex);
        columnIndex = cursor.getColumnIndex(createTimeColumn);
        if (columnIndex != -1)
            AIClothesData.createTime = cursor.getLong(columnIndex);
        columnIndex = cursor.getColumnIndex(localPathColumn);
        if (columnIndex != -1)
            AIClothesData.localPath = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(ratioIdColumn);
        if (columnIndex != -1)
            AIClothesData.ratioId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(styleNameColumn);
        if (columnIndex != -1)
            AIClothesData.styleName = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(dataColumn);
        if (columnIndex != -1)
            AIClothesData.data = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(taskIdColumn);
        if (columnIndex != -1)
            AIClothesData.taskId = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(estimateTimeColumn);
        if (columnIndex != -1)
            AIClothesData.estimateTime = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex(taskStateColumn);
        if (columnIndex != -1)
            AIClothesData.taskState = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex(accelTimesColumn);
        if (columnIndex != -1)
            AIClothesData.accelTimes = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex(resultUrlColumn);
        if (columnIndex != -1)
            AIClothesData.resultUrl = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(isReadColumn);
        if (columnIndex != -1)
            AIClothesData.isRead = cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex(originalPathColumn);
        if (columnIndex != -1)
            AIClothesData.originalPath = cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex(exportResultColumn);
        if (columnIndex != -1)
            AIClothesData.exportResult = cursor.getString(columnIndex);
        return AIClothesData;
    }

    /**
     * Returns null for a null record, which insert and update turn into -1. id is written only
     * when it is positive, so a new record with id 0 leaves the key to the database. Every other
     * field is written even when it is null or 0, so an update from a partly filled object
     * overwrites the stored values.
     */
    private ContentValues toContentValues(final AIClothesData AIClothesData) {
        ContentValues values = null;
        if (AIClothesData != null) {
            values = new ContentValues();
            if (AIClothesData.id > 0)
                values.put(idColumn, AIClothesData.id);
            values.put(userIdColumn, AIClothesData.userId);
            values.put(createTimeColumn, AIClothesData.createTime);
            values.put(localPathColumn, AIClothesData.localPath);
            values.put(ratioIdColumn, AIClothesData.ratioId);
            values.put(styleNameColumn, AIClothesData.styleName);
            values.put(dataColumn, AIClothesData.data);
            values.put(estimateTimeColumn, AIClothesData.estimateTime);
            values.put(taskStateColumn, AIClothesData.taskState);
            values.put(accelTimesColumn, AIClothesData.accelTimes);
            values.put(taskIdColumn, AIClothesData.taskId);
            values.put(resultUrlColumn, AIClothesData.resultUrl);
            values.put(isReadColumn, AIClothesData.isRead);
            values.put(originalPathColumn, AIClothesData.originalPath);
            values.put(exportResultColumn, AIClothesData.exportResult);
        }
        return values;
    }

    /**
     * userId is bound as text beside the literal state "0". The sort order has no effect on the
     * result, because only the existence of a first row is checked.
     */
    public boolean hasPendingTask(String userId){
        Cursor cursor = database.query(
                tableName,
                null,
                "userId =? and taskState =? ",
                new String[]{userId,"0"},
                null,
                null,
                "createTime desc"
        );

        // moveToFirst is false on an empty result, and that becomes the answer.
        boolean hasPendingTask = cursor.moveToFirst();
        cursor.close();
        return hasPendingTask;
    }

    /**
     * Ending a transaction that was never marked successful rolls it back, so open work is
     * discarded before the close. Any exception is swallowed, so a second call does not throw.
     */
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
     * Delete.
     *
     * @param works the works
     * @return the boolean
     */
    public boolean delete(final AIClothesData works) {
        boolean returner = false;
        if (works != null) {
            final int affected = database.delete(tableName,
                    idColumn + "=?", new String[]{String.valueOf(works.id)});
            // FileUtil.deleteFile runs on exportResult and localPath even when no row was deleted. Any
            // Throwable from it is ignored, so the return value reflects only the row deletion.
            try {
                FileUtil.deleteFile(works.exportResult);

                FileUtil.deleteFile(works.localPath);
            } catch (Throwable e) {
            }
            // True only when exactly one row with this id was removed. An id of 0 or a missing row
            // gives false, but the files are still deleted.
            returner = affected == 1;         }
        return returner;
    }

    /**
     * Returns every record of the user, newest createTime first, or an empty list. The do/while
     * runs after moveToFirst so that the first row is read before moveToNext advances.
     */
    public List<AIClothesData> getByUserId(long userId) {
        Cursor cursor = database.query(
                tableName,
                null,
                "userId =? ",
                new String[]{String.valueOf(userId)},
                null,
                null,
                "createTime desc"
        );
        List<AIClothesData> list=new ArrayList<>();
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
     * The cursor starts before the first row, so moveToNext alone visits every row. An exception
     * is printed and whatever was collected so far is returned, which can be a partial or empty
     * list. The null check always passes because fromCursor never returns null.
     */
    public List<AIClothesData> getPendingList(String userId) {
        List<AIClothesData> tasks = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    tableName,
                    null,
                    "userId =? AND taskState =? ",
                    new String[]{userId, "0"},
                    null,
                    null,
                    "createTime DESC"
            );

            while (cursor != null && cursor.moveToNext()) {
                AIClothesData task = fromCursor(cursor);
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
     * LIMIT 1 is appended to the orderBy string, so at most the newest finished row (taskState 1)
     * is read. Returns null when there is none or when the query throws.
     */
    public AIClothesData getLatestFinished(String userId){
        Cursor cursor = null;
        AIClothesData latestTask = null;

        try {
            // 查询条件：userId匹配 + taskState=1 + 按createTime降序排序
            cursor = database.query(
                    tableName,
                    null,  // 查询所有列
                    "userId = ? AND taskState = ?",
                    new String[]{userId, "1"},
                    null,
                    null,
                    "createTime DESC LIMIT 1"  // 取最新创建的一条
            );

            if (cursor != null && cursor.moveToFirst()) {
                latestTask = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return latestTask;
    }
    /**
     * Same as getLatestFinished, except that rows in any taskState count.
     */
    public AIClothesData getLatest(String userId){
        Cursor cursor = null;
        AIClothesData latestTask = null;

        try {
            // 查询条件：userId匹配 + 按createTime降序排序
            cursor = database.query(
                    tableName,
                    null,  // 查询所有列
                    "userId = ?",
                    new String[]{userId},
                    null,
                    null,
                    "createTime DESC LIMIT 1"  // 取最新创建的一条
            );

            if (cursor != null && cursor.moveToFirst()) {
                latestTask = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return latestTask;
    }


    /**
     * This query has no LIMIT, so every pending row is selected but only the newest is mapped.
     * Unlike getPendingList, query exceptions propagate to the caller.
     */
    public AIClothesData getLatestPending(String userId) {
        Cursor cursor = database.query(
                tableName,
                null,
                "userId =? and taskState =? ",
                new String[]{userId, "0"},
                null,
                null,
                "createTime desc"
        );

        AIClothesData latestTask = null;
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
     * Projecting the constant "1" keeps rows free of column data, because only existence matters.
     * The query runs with a long id converted to text, while the pending queries take a String.
     */
    public boolean hasWorksForUser(long userId) {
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

    /**
     * Insert long.
     *
     * @param materials the materials
     * @return the long
     */
    public long insert(final AIClothesData materials) {
        final ContentValues values = toContentValues(materials);
        // Returns the new row id from SQLiteDatabase.insert, which is also -1 when the insert
        // fails, so -1 cannot tell a null record from a failed insert.
        return values == null ? -1 : database.insert(tableName, null, values);

    }

    /**
     * Update int.
     *
     * @param materials the materials
     * @return the int
     */
    public int update(final AIClothesData materials) {
        final ContentValues values = toContentValues(materials);
        // Returns the number of rows changed, 0 when no row has this id, or -1 for a null record.
        // materials must carry the stored id.
        return values == null ? -1 : database.update(tableName, values, idColumn + "=?",
                new String[]{String.valueOf(materials.id)});
    }

    /**
     * Writes only accelTimes. id is set to its own value, which changes nothing. works must be
     * non-null, and with id 0 the clause matches id 0.
     */
    public void updateAccelTimes(AIClothesData works) {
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
     * Writes only isRead, and otherwise behaves like updateAccelTimes.
     */
    public void updateRead(AIClothesData works) {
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
}
