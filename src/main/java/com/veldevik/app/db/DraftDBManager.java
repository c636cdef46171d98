/*
 * Stores and reads editing drafts in one SQLite table and maps each row to a DraftBean. The
 * constructor opens a writable database once; if that fails, the field stays null, and every
 * method then returns an empty list, null, false or -1. The query methods each run a query ordered
 * by time, newest first, and pass every cursor row through cursorToDraft. For picture-edit drafts,
 * cursorToDraft also parses the JSON content into a sub-object. Callers should call close() when
 * they are done, because all methods share the one database handle.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.App;
import com.veldevik.app.bean.DraftBean;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.bean.veltatix.PictureEditDraft;
import com.veldevik.app.view.bean.VideoObject;

import java.util.ArrayList;
import java.util.List;

public class DraftDBManager<T extends VideoObject> {

    public static final String TABLE_NAME = "image_edit_table";

    private SQLiteDatabase database;


    public DraftDBManager() {
        try {
            // Any failure to open the database is swallowed here, which leaves database null.
            // Every public method except deleteByIds checks for that null, and deleteByIds only
            // reaches the database through deleteById, which does check.
            database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();
        } catch (Exception e) {

        }
    }


    /**
     * 从数据库中查询全部
     */
    public List<DraftBean<? extends VideoObject>> queryAll() {
        // Rows come back newest first because of the "time desc" ordering. Rows that cursorToDraft
        // turns into null are skipped. If reading fails partway, the method returns whatever was
        // collected before the exception.
        if (database == null) {
            return new ArrayList<>();
        }

        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, "time desc");

        ArrayList<DraftBean<? extends VideoObject>> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    DraftBean bean = cursorToDraft(cursor);
                    if (bean != null) {
                        list.add(bean);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }

    /**
     * 按target从数据库中查询最近50个
     */
    public List<DraftBean<? extends VideoObject>> queryByTargets(String[] targets) {
        if (database == null) {
            return new ArrayList<>();
        }

        // Builds one "target =?" placeholder per target, joined with "or". For example, {"3","5"}
        // gives "target =? or target =? " with params ["3","5"], so values are bound rather than
        // pasted into the SQL.
        String keys = "target =? ";
        List<String> params = new ArrayList<>();
        // An empty array returns before the query is built. Otherwise the clause would keep a "?"
        // that has no bound argument.
        if (targets.length == 0) {
            return new ArrayList<>();
        }
        for (int i = 0; i < targets.length; i++) {
            if (i > 0) {
                keys = keys + "or target =? ";
            }
            params.add(targets[i]);
        }

        Cursor cursor = null;
        // Limited to 50 rows, newest first.
        cursor = database.query(TABLE_NAME, null, keys,
                params.toArray(new String[params.size()]),
                null, null, "time desc", "50");
        ArrayList<DraftBean<? extends VideoObject>> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    DraftBean bean = cursorToDraft(cursor);
                    if (bean != null) {
                        list.add(bean);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;

    }

    /**
     * 按照id查询草稿
     */
    public DraftBean queryById(int id) {
        if (database == null) {
            return null;
        }
        // id should match at most one row, so the ordering only matters if ids repeat. In that
        // case the newest row wins.
        Cursor cursor = database.query(TABLE_NAME, null, "id =? ", new String[]{"" + id}, null, null, "time desc");
        DraftBean draft = null;
        try {
            if (cursor.moveToFirst()) {
                draft = cursorToDraft(cursor);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return draft;

    }

    /**
     * 查询最新的需要还原的草稿
     */
    public DraftBean queryNeedRestore() {
        if (database == null) {
            return null;
        }
        // needRestore is stored as 1 for true, which is also how cursorToDraft reads it back. The
        // newest flagged row is returned, or null if there is none.
        Cursor cursor = database.query(TABLE_NAME, null, "needRestore = ?",
                new String[]{"1"}, null,
                null, "time desc");
        DraftBean editDraft = null;
        try {
            if (cursor.moveToFirst()) {
                editDraft = cursorToDraft(cursor);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return editDraft;

    }

    public List<DraftBean<? extends VideoObject>> queryRecent(int size) {
        if (database == null) {
            return new ArrayList<>();
        }
        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, "time desc");
        // The size argument is only the list's starting capacity. The loop condition below is what
        // stops the reading.
        ArrayList<DraftBean<? extends VideoObject>> list = new ArrayList<>(size);
        try {
            if (cursor.moveToFirst()) {
                do {
                    DraftBean bean = cursorToDraft(cursor);
                    if (bean != null) {
                        list.add(bean);
                    }
                } while (cursor.moveToNext() && list.size() <= size);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 添加草稿
     */
    public long insert(DraftBean draft) {
        if (database == null) {
            return -1;
        }
        // The id column is dropped so that the insert does not supply the bean's own id. The
        // return value is the new row id from SQLiteDatabase.insert, or -1 on failure.
        ContentValues contentValues = draft.toContentValue();
        if (contentValues.containsKey("id")) {
            contentValues.remove("id");
        }
        return database.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * 替换草稿
     */
    public boolean replace(DraftBean draft) {
        if (database == null) {
            return false;
        }
        // Unlike insert, the id is kept. A row that conflicts on a key is therefore replaced,
        // using SQLite's insert-or-replace. A null draft returns false without touching the
        // database.
        return draft != null
                && database.replace(TABLE_NAME, null, draft.toContentValue()) != -1;
    }

    /**
     * 更新草稿
     */
    public boolean update(DraftBean draft) {
        if (database == null) {
            return false;
        }
        // Succeeds only when exactly one row with the draft's id was changed. A missing id gives 0
        // rows and therefore false.
        return draft != null && database.update(TABLE_NAME, draft.toContentValue(), "id=?",
                new String[]{String.valueOf(draft.getId())}) == 1;
    }

    /**
     * 按照id删除草稿
     */
    public boolean deleteById(int id) {
        if (database == null) {
            return false;
        }
        return database.delete(TABLE_NAME, "id=?",
                new String[]{String.valueOf(id)}
        ) == 1;
    }

    /**
     * 按照id删除草稿
     */
    public boolean deleteByIds(Integer[] ids) {
        boolean result = true;
        for (int i = 0; i < ids.length; i++) {
            // The non-short-circuit & means every id is still deleted after one fails. The result
            // is true only if every delete removed exactly one row.
            result = result & deleteById(ids[i]);
        }
        return result;
    }

    /**
     * 删除全部草稿
     */
    public boolean deleteAll() {
        if (database == null) {
            return false;
        }
        // Collects the ids of all rows and deletes them one by one. When the table is empty, the
        // method returns false even though nothing is left to delete.
        List<DraftBean<? extends VideoObject>> bean = queryAll();
        List<Integer> del = new ArrayList<>();
        if (bean != null && bean.size() > 0) {
            for (DraftBean<? extends VideoObject> draft : bean) {
                del.add(draft.getId());
            }
            return deleteByIds(del.toArray(new Integer[0]));
        }
        return false;
    }


    /**
     * 按照target删除草稿
     */
    public boolean deleteByTarget(String target) {
        if (database == null) {
            return false;
        }
        // The number of rows deleted is ignored, so this returns true even when no row had the
        // target.
        database.delete(TABLE_NAME, "target=?", new String[]{target});
        return true;
    }


    /**
     * 游标转模板草稿
     */
    private DraftBean cursorToDraft(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return null;
        }
        // Each column is read only if the cursor has it. A missing column leaves the bean's
        // default value in place.
        Gson gson = new Gson();
        DraftBean draft = new DraftBean();
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1) {
            draft.setId(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("name");
        if (columnIndex != -1) {
            draft.setName(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("content");
        if (columnIndex != -1) {
            draft.setContent(cursor.getString(columnIndex));
        }

        columnIndex = cursor.getColumnIndex("target");
        if (columnIndex != -1) {
            draft.setTarget(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("time");
        if (columnIndex != -1) {
            draft.setTime(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("needRestore");
        if (columnIndex != -1) {
            draft.setNeedRestore(cursor.getInt(columnIndex) == 1);
        }

        try {
            //set sub
            if (draft.getTarget() == TargetType.TARGET_PICTURE_EDIT.getValue()) {
                // Only picture-edit drafts get a parsed sub-object. If the JSON parse fails, the
                // error is printed and the draft is still returned without one.
                draft.setSubVideoObject((PictureEditDraft) gson.fromJson(draft.getContent(), new
                        TypeToken<PictureEditDraft>() {
                        }.getType()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return draft;
    }

    /**
     * 释放database
     */
    public void close() {
        try {
            if (database != null) {
                // Any open transaction is ended before closing. Exceptions during close are
                // swallowed.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        } catch (Exception e) {

        }
    }
}
