/*
 * Keeps a user's AI image work records in one SQLite table through a single writable handle that
 * the manager opens when it is created and that its query and update methods share. Each record
 * moves as an AIImageData: toContentValues turns it into a column map for inserts and updates, and
 * fromCursor copies whichever columns a query returned into a new object. Reads filter by user id
 * and often by an image type from 0 to 3 and a task state of 0, with the newest createTime first.
 * Deleting a work also tries to remove its exported and local files. closeDatabase shuts the
 * shared handle, so it belongs after the last call on an instance.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldevik.app.App;
import com.veldevik.app.bean.http.AIImageData;
import com.veldevik.app.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AIImageWorksManager {

    public static final String TABLE_NAME = "ai_image_works_table";
    /**
     * The four type values are the same ones the pending queries bind as the literal strings "0"
     * to "3", so changing one here does not change those queries.
     */
    public static final int IMAGE_TYPE_0 = 0;
    public static final int IMAGE_TYPE_1 = 1;
    public static final int IMAGE_TYPE_2 = 2;
    public static final int IMAGE_TYPE_3 = 3;
    /**
     * Column names serve both as ContentValues keys and inside selection strings, so renaming one
     * must match the table schema that the open helper creates.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_LOCAL_PATH = "localPath";
    public static final String COLUMN_RATIO_ID = "ratioId";
    public static final String COLUMN_STYLE_NAME = "styleName";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_IMAGE_TYPE = "image_type";
    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_ESTIMATE_TIME = "estimateTime";
    public static final String COLUMN_TASK_STATE = "taskState";
    public static final String COLUMN_ACCEL_TIMES = "accelTimes";
    public static final String COLUMN_RESULT_URL = "resultUrl";
    public static final String COLUMN_IS_READ = "isRead";
    public static final String COLUMN_ORIGINAL_PATH = "originalPath";
    public static final String COLUMN_EXPORT_RESULT = "exportResult";
    /**
     * Opened once per manager instance through the helper using the App.instance context;
     * getWritableDatabase may create or upgrade the database file on this first call, so
     * constructing a manager can touch the disk.
     */
    private final SQLiteDatabase database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();


    //从游标cursor中获取AIImageData对象，使用全字段的模式
    private AIImageData fromCursor(Cursor cursor) {
        // Each field is copied only when its column exists in the cursor, because getColumnIndex
        // returns -1 for a column the query did not select. For example, a cursor holding only id
        // and userId yields an object whose other fields keep the values new AIImageData() gives
        // them.
        AIImageData aiImageData = new AIImageData();
        int index_id = cursor.getColumnIndex(COLUMN_ID);
        if (index_id != -1) {
            aiImageData.id = cursor.getInt(index_id);
        }
        int index_userId = cursor.getColumnIndex(COLUMN_USER_ID);
        if (index_userId != -1) {
            aiImageData.userId = cursor.getLong(index_userId);
        }
        int index_createTime = cursor.getColumnIndex(COLUMN_CREATE_TIME);
        if (index_createTime != -1) {
            aiImageData.createTime = cursor.getLong(index_createTime);
        }
        int index_localPath = cursor.getColumnIndex(COLUMN_LOCAL_PATH);
        if (index_localPath != -1) {
            aiImageData.localPath = cursor.getString(index_localPath);
        }
        int index_ratioId = cursor.getColumnIndex(COLUMN_RATIO_ID);
        if (index_ratioId != -1) {
            aiImageData.ratioId = cursor.getString(index_ratioId);
        }
        int index_styleName = cursor.getColumnIndex(COLUMN_STYLE_NAME);
        if (index_styleName != -1) {
            aiImageData.styleName = cursor.getString(index_styleName);
        }
        int index_data = cursor.getColumnIndex(COLUMN_DATA);
        if (index_data != -1) {
            aiImageData.data = cursor.getString(index_data);
        }
        int index_taskId = cursor.getColumnIndex(COLUMN_TASK_ID);
        if (index_taskId != -1) {
            aiImageData.taskId = cursor.getInt(index_taskId);
        }
        int index_imageType = cursor.getColumnIndex(COLUMN_IMAGE_TYPE);
        if (index_imageType != -1) {
            aiImageData.imageType = cursor.getInt(index_imageType);
        }
        int index_estimateTime = cursor.getColumnIndex(COLUMN_ESTIMATE_TIME);
        if (index_estimateTime != -1) {
            aiImageData.estimateTime = cursor.getInt(index_estimateTime);
        }
        int index_taskState = cursor.getColumnIndex(COLUMN_TASK_STATE);
        if (index_taskState != -1) {
            aiImageData.taskState = cursor.getInt(index_taskState);
        }
        int index_accelTimes = cursor.getColumnIndex(COLUMN_ACCEL_TIMES);
        if (index_accelTimes != -1) {
            aiImageData.accelTimes = cursor.getInt(index_accelTimes);
        }
        int index_resultUrl = cursor.getColumnIndex(COLUMN_RESULT_URL);
        if (index_resultUrl != -1) {
            aiImageData.resultUrl = cursor.getString(index_resultUrl);
        }
        int index_isRead = cursor.getColumnIndex(COLUMN_IS_READ);
        if (index_isRead != -1) {
            aiImageData.isRead = cursor.getInt(index_isRead);
        }
        int index_original_path = cursor.getColumnIndex(COLUMN_ORIGINAL_PATH);
        if (index_original_path != -1) {
            aiImageData.originalPath = cursor.getString(index_original_path);
        }
        int index_export_result = cursor.getColumnIndex(COLUMN_EXPORT_RESULT);
        if (index_export_result != -1) {
            aiImageData.exportResult = cursor.getString(index_export_result);
        }
        return aiImageData;
    }

    private ContentValues toContentValues(AIImageData data) {
        // Returns null for null input, which insertWork and updateWork turn into their -1 result.
        if (data != null) {
            ContentValues values = new ContentValues();
            // An id of 0 or less is left out of the map, so an insert does not set the id column
            // itself and an update does not rewrite it.
            if(data.id>0) values.put(COLUMN_ID, data.id);
            // Every other column is written unconditionally, so a field left at its default in
            // data overwrites the stored value on update.
            values.put(COLUMN_USER_ID, data.userId);
            values.put(COLUMN_CREATE_TIME, data.createTime);
            values.put(COLUMN_LOCAL_PATH, data.localPath);
            values.put(COLUMN_RATIO_ID, data.ratioId);
            values.put(COLUMN_STYLE_NAME, data.styleName);
            values.put(COLUMN_DATA, data.data);
            values.put(COLUMN_ESTIMATE_TIME, data.estimateTime);
            values.put(COLUMN_TASK_STATE, data.taskState);
            values.put(COLUMN_ACCEL_TIMES, data.accelTimes);
            values.put(COLUMN_TASK_ID, data.taskId);
            values.put(COLUMN_RESULT_URL, data.resultUrl);
            values.put(COLUMN_IS_READ,data.isRead);
            values.put(COLUMN_IMAGE_TYPE,data.imageType);
            values.put(COLUMN_ORIGINAL_PATH,data.originalPath);
            values.put(COLUMN_EXPORT_RESULT,data.exportResult);
            return values;
        }
        return null;
    }
    //----------------------------------根据taskState为0及image_type，查询（根据createTime降序排序）----------------------------------
    // 结果集的第一个
    public boolean hasPendingType1(String userId) {
        // Returns true when at least one row exists for this user with taskState 0 and image type
        // 1; the sort order does not affect the answer. The user id arrives here as a String and
        // is bound as given, unlike the long-based methods below.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "1"}, null, null, COLUMN_CREATE_TIME + " desc");
        boolean hasPendingImage = cursor.moveToFirst();
        cursor.close();
        return hasPendingImage;
    }

    public boolean hasPendingType3(String userId) {
        // Same existence check as hasPendingType1, for image type 3.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "3"}, null, null, COLUMN_CREATE_TIME + " desc");
        boolean hasPendingImage = cursor.moveToFirst();
        cursor.close();
        return hasPendingImage;
    }

    public boolean hasPendingType0(String userId) {
        // Same existence check as hasPendingType1, for image type 0.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "0"}, null, null, COLUMN_CREATE_TIME + " desc");
        boolean hasPendingImage = cursor.moveToFirst();
        cursor.close();
        return hasPendingImage;
    }

    public boolean hasPendingType2(String userId) {
        // Same existence check as hasPendingType1, for image type 2.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "2"}, null, null, COLUMN_CREATE_TIME + " desc");
        boolean hasPendingImage = cursor.moveToFirst();
        cursor.close();
        return hasPendingImage;
    }

    /**
     * An open transaction is ended (rolled back) before the handle is closed. Any exception is
     * swallowed.
     */
    public void closeDatabase() {
        try {
            if (database != null) {
                // endTransaction is called before close so no open transaction is left on the
                // handle when it shuts. Because the field is final, this manager cannot reopen it;
                // a new manager opens its own helper.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        } catch (Exception ignored) {
        }
    }

    //----------------------------------删除----------------------------------
    public boolean deleteWork(AIImageData data) {
        // Returns true only when exactly one row with data.id was removed; if no row matched,
        // deleteNum is 0 and the result is false.
        boolean ret = false;
        if (data != null) {
            String where = COLUMN_ID + "=?";
            String[] ids = new String[]
                    {
                            String.valueOf(data.id)
                    };
            int deleteNum = database.delete(TABLE_NAME, where, ids);
            if (deleteNum == 1) {
                ret = true;
            }
            // File removal runs whether or not a row was deleted, and any Throwable from it is
            // ignored so a missing or locked file does not change the returned result.
            try {
                FileUtil.deleteFile(data.exportResult);
                FileUtil.deleteFile(data.localPath);
            } catch (Throwable ignored) {
            }
        }
        return ret;
    }

    //----------------------------------根据taskState为0及image_type，查询（根据createTime降序排序）----------------------------------
    // 结果集的第一个
    public AIImageData getLatestPendingType1(String userId) {
        // Because rows are sorted by createTime descending, the first row is the newest pending
        // type 1 work; null is returned when the user has none. The cursor is closed in finally
        // even if fromCursor throws.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "1"}, null, null, COLUMN_CREATE_TIME + " desc");
        AIImageData amod;
        try {
            if (cursor.moveToFirst()) {
                amod = fromCursor(cursor);
            } else {
                amod = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amod;
    }

    public AIImageData getLatestPendingType3(String userId) {
        // Same as getLatestPendingType1, for image type 3: the newest pending row or null.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "3"}, null, null, COLUMN_CREATE_TIME + " desc");
        AIImageData amod;
        try {
            if (cursor.moveToFirst()) {
                amod = fromCursor(cursor);
            } else {
                amod = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amod;
    }

    public AIImageData getLatestPendingType0(String userId) {
        // Same as getLatestPendingType1, for image type 0: the newest pending row or null.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "0"}, null, null, COLUMN_CREATE_TIME + " desc");
        AIImageData amod;
        try {
            if (cursor.moveToFirst()) {
                amod = fromCursor(cursor);
            } else {
                amod = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amod;
    }

    public AIImageData getLatestPendingType2(String userId) {
        // Same as getLatestPendingType1, for image type 2: the newest pending row or null.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? and " + COLUMN_TASK_STATE + " =? and " + COLUMN_IMAGE_TYPE + " =? ", new String[]{userId, "0", "2"}, null, null, COLUMN_CREATE_TIME + " desc");
        AIImageData amod;
        try {
            if (cursor.moveToFirst()) {
                amod = fromCursor(cursor);
            } else {
                amod = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amod;
    }

    public List<AIImageData> listPendingType1(String userId) {
        // Collects every pending type 1 row for the user, newest first; an empty list means none.
        // The list is created before the query so that it is still returned when the query or a
        // read throws.
        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_IMAGE_TYPE + " =?", new String[]{userId, "0", "1"}, null, null, COLUMN_CREATE_TIME + " DESC");
            // moveToNext from the cursor's starting position visits the first row and each row
            // after it, so no separate moveToFirst is needed.
            while (cursor != null && cursor.moveToNext()) {
                AIImageData amod = fromCursor(cursor);
                if (amod != null) {
                    aiImageDataList.add(amod);
                }
            }
        } catch (Exception e) {
            // An exception is printed rather than thrown, so a caller gets whatever rows were read
            // before the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }

    public List<AIImageData> listPendingType3(String userId) {
        // Same as listPendingType1, for image type 3.
        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_IMAGE_TYPE + " =?", new String[]{userId, "0", "3"}, null, null, COLUMN_CREATE_TIME + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                AIImageData amod = fromCursor(cursor);
                if (amod != null) {
                    aiImageDataList.add(amod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }

    public List<AIImageData> listPendingType0(String userId) {
        // Same as listPendingType1, for image type 0.
        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_IMAGE_TYPE + " =?", new String[]{userId, "0", "0"}, null, null, COLUMN_CREATE_TIME + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                AIImageData amod = fromCursor(cursor);
                if (amod != null) {
                    aiImageDataList.add(amod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }

    public List<AIImageData> listPendingType2(String userId) {
        // Same as listPendingType1, for image type 2.
        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? AND " + COLUMN_TASK_STATE + " =? AND " + COLUMN_IMAGE_TYPE + " =?", new String[]{userId, "0", "2"}, null, null, COLUMN_CREATE_TIME + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                AIImageData amod = fromCursor(cursor);
                if (amod != null) {
                    aiImageDataList.add(amod);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }
    //----------------------------------查询----------------------------------

    public List<AIImageData> listByUserId(long userId) {
        // Lists all of the user's works of any type and task state, newest first; the long id is
        // turned into a string so it can be bound as a selection argument.
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID + " =? ", new String[]{String.valueOf(userId)}, null, null, COLUMN_CREATE_TIME + " desc");
        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        try {
            // The do-while runs only after moveToFirst succeeds, so an empty result returns an
            // empty list instead of reading from an empty cursor.
            if (cursor.moveToFirst()) {
                do {
                    AIImageData aidata = fromCursor(cursor);
                    aiImageDataList.add(aidata);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }

    public List<AIImageData> listByUserAndTypes(long userId, int[] imageTypes) {
        // Builds one placeholder per requested type, joined by commas, so the type values are
        // bound as arguments rather than written into the SQL text.
        StringBuilder select = new StringBuilder();
        for (int i = 0; i < imageTypes.length; i++) {
            if (i > 0) {
                select.append(",");
            }
            select.append("?");
        }
        // With userId 42 and imageTypes {1, 3}, this gives "userId = ? and image_type IN (?,?)",
        // and the loop below fills args with {"42", "1", "3"}; the user id always takes slot 0, so
        // each type value is shifted by one.
        String query = String.format("%s = ? and %s IN (%s)", COLUMN_USER_ID, COLUMN_IMAGE_TYPE, select);
        String args[] = new String[imageTypes.length + 1];
        args[0] = String.valueOf(userId);
        for (int i = 0; i < imageTypes.length; i++) {
            args[i + 1] = String.valueOf(imageTypes[i]);
        }
        Cursor cursor = database.query(TABLE_NAME, null, query, args, null, null, COLUMN_CREATE_TIME + " desc");

        List<AIImageData> aiImageDataList = new ArrayList<AIImageData>();
        try {
            // Rows arrive newest first; an empty result gives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    AIImageData aidata = fromCursor(cursor);
                    aiImageDataList.add(aidata);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aiImageDataList;
    }

    //----------------------------------根据状态userId，查询----------------------------------
    public boolean hasWorks(long userId) {
        Cursor cursor = null;
        boolean hasWork;
        try {
            // Selecting the constant "1" rather than real columns is enough for an existence test:
            // moveToFirst succeeds as soon as one row of this user matches.
            String[] columns =
                    {
                            "1"
                    };
            // The literal column name here is the same value as COLUMN_USER_ID.
            String selection = "userId = ?";
            String[] selectionArgs =
                    {
                            String.valueOf(userId)
                    };
            cursor = database.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
            hasWork = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasWork;
    }

    //----------------------------------根据状态userId，查询----------------------------------
    public boolean hasWorksOfTypes(long userId, int[] imageTypes) {
        Cursor cursor = null;
        boolean hasWork;
        try {
            String selection;
            String[] selectionArgs;

            // A null or empty type array falls back to matching on the user alone, so
            // hasWorksOfTypes(id, null) answers the same question as hasWorks(id).
            if (imageTypes != null && imageTypes.length > 0) {
                StringBuilder select = new StringBuilder();
                for (int i = 0; i < imageTypes.length; i++) {
                    if (i > 0) {
                        select.append(",");
                    }
                    select.append("?");
                }
                // Uses the same placeholder and argument layout as listByUserAndTypes, with the
                // user id in slot 0 and the types after it.
                selection = String.format("%s = ? and %s IN (%s)", COLUMN_USER_ID, COLUMN_IMAGE_TYPE, select);
                selectionArgs = new String[imageTypes.length + 1];
                selectionArgs[0] = String.valueOf(userId);
                for (int i = 0; i < imageTypes.length; i++) {
                    selectionArgs[i + 1] = String.valueOf(imageTypes[i]);
                }
            } else {
                selection = "userId = ?";
                selectionArgs = new String[]{String.valueOf(userId)};
            }
            // Only existence matters, so the projection is the constant "1" and the query has no
            // ordering.
            cursor = database.query(TABLE_NAME, new String[]{"1"}, selection, selectionArgs, null, null, null);
            hasWork = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hasWork;
    }
    //----------------------------------插入----------------------------------

    /**
     * 插入AI造图历史记录数据
     *
     * @param data AI造图数据(AIImageData)模型
     * @return 新行的行号，data为null时返回-1
     */
    public long insertWork(AIImageData data) {
        // The whole record is mapped, including the id when it is positive, so inserting data that
        // already carries a used id may collide with the existing row.
        ContentValues values = toContentValues(data);
        if (values == null) {
            return -1;
        }
        // SQLiteDatabase.insert also returns -1 when the insert fails, so -1 alone does not tell a
        // null argument from a failed write.
        return database.insert(TABLE_NAME, null, values);
    }
    //----------------------------------更新----------------------------------

    public int updateWork(AIImageData data) {
        // All columns are rewritten from data, so a caller should start from a fully loaded
        // record, such as one read back through fromCursor, to keep the other stored fields.
        ContentValues values = toContentValues(data);
        if (values == null) {
            return -1;
        }
        String where = COLUMN_ID + "=?";
        String[] ids = new String[]
                {
                        String.valueOf(data.id)
                };
        // Returns the number of rows whose id matched, normally 0 or 1; -1 only comes from a null
        // data argument.
        return database.update(TABLE_NAME, values, where, ids);
    }
    //----------------------------------更新----------------------------------

    public void updateAccelTimes(AIImageData data) {
        // Only the acceleration count changes; the id is put back with the same value the where
        // clause matches, so the row keeps its key. data must not be null, since its fields are
        // read directly.
        ContentValues values = new ContentValues();
        if (data.id > 0) {
            values.put(COLUMN_ID, data.id);
        }
        values.put(COLUMN_ACCEL_TIMES, data.accelTimes);
        String where = COLUMN_ID + "=?";
        String[] ids = new String[]
                {
                        String.valueOf(data.id)
                };
        // The affected-row count is discarded, so a missing row goes unnoticed by the caller.
        database.update(TABLE_NAME, values, where, ids);
    }

    public void markAsRead(AIImageData data) {
        // Writes data.isRead as given, so the caller sets the flag before calling; the id handling
        // matches updateAccelTimes.
        ContentValues values = new ContentValues();
        if (data.id > 0) {
            values.put(COLUMN_ID, data.id);
        }
        values.put(COLUMN_IS_READ, data.isRead);
        String where = COLUMN_ID + " =? ";
        String[] ids = new String[]
                {
                        String.valueOf(data.id)
                };
        // As in updateAccelTimes, the count of updated rows is not returned.
        database.update(TABLE_NAME, values, where, ids);
    }
}
