/*
 * Stores AI task records in the ai_txt SQLite table and reads them back as AiTaskInfo objects.
 * saveTask looks the request id up through findByRequestId and then calls updateTask or
 * insertTask. addTask inserts without that lookup, so repeated calls can leave several rows with
 * one request id. Every read goes through readTaskInfo. All methods use the one writable handle
 * opened in the constructor, which close shuts down; the manager must not be used after that.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AiTxtDBManager {
    /**
     * Column names used by the write methods and queries. readTaskInfo looks columns up by the
     * same names written as literals, so renaming one here needs the matching literal changed too.
     */
    public static final String tableName = "ai_txt";
    public static final String createTimeColumn = "create_time";
    public static final String requestIdColumn = "request_id";
    public static final String statusColumn = "status";
    public static final String resultColumn = "result";
    public static final String infoColumn = "info";
    public static final String headColumn = "head";
    public static final String styleColumn = "style";
    public static final String textColumn = "text";
    public static final String midColumn = "mid";
    public static final String cosUrlColumn = "cosUrl";
    public static final String sizeColumn = "size";

    private final SQLiteDatabase database;

    /**
     * Each manager opens its own writable handle through a new helper on the application instance;
     * release it with close.
     */
    public AiTxtDBManager(){
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * Copies each known column from the cursor's current row into a new AiTaskInfo. Any column the
     * cursor lacks (getColumnIndex gives -1) is skipped, and that field keeps its default. Returns
     * null only for a null or closed cursor, and the caller must already have moved the cursor
     * onto a row.
     */
    private AiTaskInfo readTaskInfo(Cursor c) {
        if (c != null && !c.isClosed()) {
            AiTaskInfo task = new AiTaskInfo();
            int indexRequestId = c.getColumnIndex("request_id");
            if (indexRequestId != -1){
                task.requestId = c.getString(indexRequestId);
            }
            int indexStatus = c.getColumnIndex("status");
            if (indexStatus != -1){
                task.status = c.getInt(indexStatus);
            }
            int indexResult = c.getColumnIndex("result");
            if (indexResult != -1){
                task.result = c.getString(indexResult);
            }
            int indexInfo = c.getColumnIndex("info");
            if (indexInfo != -1){
                task.info = c.getString(indexInfo);
            }
            int indexHead = c.getColumnIndex("head");
            if (indexHead != -1){
                task.head = c.getString(indexHead);
            }
            int indexStyle = c.getColumnIndex("style");
            if (indexStyle != -1){
                task.style = c.getString(indexStyle);
            }
            int indexText = c.getColumnIndex("text");
            if (indexText != -1){
                task.text = c.getString(indexText);
            }
            // The mid column maps onto the id field.
            int indexMid = c.getColumnIndex("mid");
            if (indexMid != -1){
                task.id = c.getInt(indexMid);
            }
            int indexCosUrl = c.getColumnIndex("cosUrl");
            if (indexCosUrl != -1){
                task.cosUrl = c.getString(indexCosUrl);
            }
            int indexSize = c.getColumnIndex("size");
            if (indexSize != -1){
                task.size = c.getString(indexSize);
            }
            return task;
        } else {
            return null;
        }
    }

    /**
     * Returns the first row whose request_id equals task.requestId. It returns null for a null
     * task, for no match, or when the query throws, in which case the error is only printed. The
     * cursor is closed in finally on every path, including the early return.
     */
    private AiTaskInfo findByRequestId(AiTaskInfo task) {
        if (task == null) {
            return null;
        }
        Cursor c = null;
        try {
            c = database.query(tableName, null, requestIdColumn + " =? ",
                    new String[] { task.requestId }, null, null, null);
            if (c.moveToFirst()) {
                return readTaskInfo(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Writes every field as a new row and stamps create_time with the current time in
     * milliseconds. A null task is ignored, and the row id returned by insert is discarded.
     */
    private void insertTask(AiTaskInfo task) {
        if (task != null) {
            ContentValues values = new ContentValues();
            values.put(createTimeColumn, System.currentTimeMillis());
            values.put(requestIdColumn, task.requestId);
            values.put(statusColumn, task.status);
            values.put(resultColumn, task.result);
            values.put(infoColumn,task.info);
            values.put(headColumn,task.head);
            values.put(styleColumn,task.style);
            values.put(textColumn,task.text);
            values.put(midColumn,task.id);
            values.put(cosUrlColumn,task.cosUrl);
            values.put(sizeColumn,task.size);
            database.insert(tableName, null, values);
        }
    }

    /**
     * Rewrites all columns of every row matching the task's request id. create_time is reset to
     * now, so an updated task moves to the top of getAllTasks, which sorts by create_time
     * descending.
     */
    private void updateTask(AiTaskInfo task) {
        if (task != null) {
            ContentValues values = new ContentValues();
            values.put(createTimeColumn, System.currentTimeMillis());
            values.put(requestIdColumn, task.requestId);
            values.put(statusColumn, task.status);
            values.put(resultColumn, task.result);
            values.put(infoColumn,task.info);
            values.put(headColumn,task.head);
            values.put(styleColumn,task.style);
            values.put(textColumn,task.text);
            values.put(midColumn,task.id);
            values.put(cosUrlColumn,task.cosUrl);
            values.put(sizeColumn,task.size);
            database.update(tableName, values,
                    requestIdColumn + " =? ",
                    new String[] { task.requestId });
        }
    }

    /**
     * Updates the row when one with this request id exists and inserts otherwise. For a null task,
     * findByRequestId returns null and insertTask then does nothing, so the call has no effect.
     */
    public void saveTask(AiTaskInfo task) {
        AiTaskInfo aiTaskInfo = findByRequestId(task);
        if (aiTaskInfo != null) {
            updateTask(task);
        } else {
            insertTask(task);
        }
    }

    /**
     * Ends any open transaction before closing; exceptions from either step are swallowed.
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
     * 删除任务
     *
     * @param task 任务
     * @return 是否删除成功
     */
    public boolean deleteTask(AiTaskInfo task) {
        // True only when exactly one row was removed. With zero matches, or with duplicate request
        // ids left by addTask, it returns false even though every matching row is deleted.
        return task != null && database.delete(tableName, requestIdColumn + " =? ", new String[] { task.requestId }) == 1;
    }

    /**
     * 根据 requestId 删除任务
     */
    public boolean deleteByRequestId(String reqId) {
        // Same exactly-one-row rule as deleteTask, but takes the request id directly.
        return database != null && database.delete(tableName, requestIdColumn + " =? ", new String[] { reqId }) == 1;
    }

    public List<AiTaskInfo> getAllTasks() {
        // Newest first by create_time. Query errors here propagate to the caller, unlike in the
        // single-row lookups, but the cursor is still closed in finally.
        Cursor c = database.query(tableName, null, null, null, null, null, "create_time desc");
        List<AiTaskInfo> tasks = new ArrayList<>();
        try {
            if (c.moveToFirst()) {
                do {
                    tasks.add(readTaskInfo(c));
                } while(c.moveToNext());
            }
        }  finally{
            if (c != null) {
                c.close();
            }
        }
        return tasks;
    }
    /**
     * Returns the first row whose status is 1, or null when there is none or the query fails. No
     * order is given, so with several such rows SQLite decides which one comes back.
     */
    public AiTaskInfo findPendingTask() {
        Cursor c = null;
        try {
            c = database.query(tableName, null, statusColumn + " =? ",
                    new String[] { "1" }, null, null, null);
            if (c.moveToFirst()) {
                return readTaskInfo(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Inserts unconditionally, skipping the request id lookup that saveTask does.
     */
    public void addTask(AiTaskInfo task) {
        insertTask(task);
    }

}
