/*
 * Persists drafts in cardbook_table through DraftBean.toContentValue and rebuilds them with
 * readDraft. For card-book drafts, readDraft also parses the stored JSON content into a
 * CardBookVideoObject. Before writing, insertDraft and saveDraft run the same background-colour
 * resolution on the draft's video object, changing the caller's bean, while updateDraft writes the
 * bean as is. insertDraft always adds a row, saveDraft uses replace with the bean's id kept, and
 * updateDraft changes only the row with that id. Reads sort newest first by the time column, and
 * exceptions raised while reading rows are swallowed into an empty, partial or null result.
 */
package com.veldevik.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.DraftBean;
import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.view.bean.CardBookVideoObject;
import com.veldevik.app.view.bean.GreenSenceVideoObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱数据表
 */
public class CardBookDBManager {

    public  static final String tableName = "cardbook_table";
    private final SQLiteDatabase database;


    /**
     * Each instance opens its own writable handle; release it with close.
     */
    public CardBookDBManager() {
        database = new UserManagerDBOpenHelper(App.instance).getWritableDatabase();

    }

    /**
     * Copies known columns from the current row and skips absent ones. needRestore maps 1 to true
     * and any other value to false. Returns null only for a null or closed cursor.
     */
    private DraftBean<CardBookVideoObject> readDraft(Cursor c) {
        if (c != null && !c.isClosed()) {
            Gson gson = new Gson();
            DraftBean<CardBookVideoObject> bannerEntity = new DraftBean<>();
            int indexId = c.getColumnIndex("id");
            if (indexId != -1) {
                bannerEntity.setId(c.getInt(indexId));
            }

            int indexName = c.getColumnIndex("name");
            if(indexName != -1){
                bannerEntity.setName(c.getString(indexName));
            }
            int indexContent = c.getColumnIndex("content");
            if(indexContent != -1){
                bannerEntity.setContent(c.getString(indexContent));
            }
            int indexTarget = c.getColumnIndex("target");
            if(indexTarget != -1){
                bannerEntity.setTarget(c.getInt(indexTarget));
            }
            int indexTime = c.getColumnIndex("time");
            if(indexTime != -1){
                bannerEntity.setTime(c.getLong(indexTime));
            }
            int indexNeedRestore = c.getColumnIndex("needRestore");
            if (indexNeedRestore != -1){
                bannerEntity.setNeedRestore(c.getInt(indexNeedRestore) == 1);
            }
            // Only card-book drafts get their content parsed. If the content is null or not valid
            // JSON for CardBookVideoObject, the exception is caught, including the one from
            // calling setId on a null parse result. The draft is then returned without a
            // sub-object.
            try {
                if (bannerEntity.getTarget() == TargetType.TARGET_CARD_BOOK.getValue()) {
                    CardBookVideoObject cardBookInfent = gson.fromJson(bannerEntity.getContent(), new TypeToken<CardBookVideoObject>(){}.getType());
                    // The parsed object takes the row id, which overrides any id stored in the
                    // JSON.
                    cardBookInfent.setId(bannerEntity.getId());
                    bannerEntity.setSubVideoObject(cardBookInfent);
                }
                return bannerEntity;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bannerEntity;

        } else {
            return null;
        }
    }

    /**
     * Ends a pending transaction before closing and ignores any failure.
     */
    public  void close() {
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
     * 根据 Id 删除草稿
     */
    public boolean deleteById(int id) {
        // True only if exactly one row had this id.
        return database.delete(tableName, "id=?", new String[]{String.valueOf(id)}) == 1;
    }

    /**
     * 批量删除
     */
    public boolean deleteByIds(Integer[] ids) {
        // The &= operator does not short-circuit, so every id is tried even after one fails. The
        // result is true only if each delete removed exactly one row. For ids {3, 5} with no row
        // 3, row 5 is still deleted and false is returned; an empty array gives true.
        boolean flag = true;
        for (int i = 0; i < ids.length; i++) {
            flag &= deleteById(ids[i]);
        }
        return flag;
    }

    /**
     * An exception while reading a row stops the loop, but drafts already read are kept and the
     * cursor is closed either way.
     */
    public List<DraftBean<CardBookVideoObject>> getAllDrafts() {
        Cursor c = database.query(tableName, null, null, null, null, null, "time desc");
        List<DraftBean<CardBookVideoObject>> entities = new ArrayList<>();
        try {
            if (c.moveToFirst()) {
                do {
                    DraftBean<CardBookVideoObject> bannerInfo = readDraft(c);
                    if (bannerInfo != null) {
                        entities.add(bannerInfo);
                    }

                } while (c.moveToNext());
            }

        }catch (Exception e){

        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return entities;

    }



    /**
     * 根据 Id 查询一条草稿
     *
     * @param id id
     * @return 草稿
     */
    public DraftBean<CardBookVideoObject> getById(int id) {
        // Returns null when no row matches or reading fails. If several rows share the id, the
        // time ordering makes the newest one come back.
        Cursor c = database.query(tableName, null, "id =? ", new String[]{id + ""},
                null, null, "time desc");
        try {
            if (c.moveToFirst()) {
                return readDraft(c);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Newest draft with needRestore equal to 1, or null when none is flagged or reading fails.
     */
    public DraftBean<CardBookVideoObject> findNeedRestore() {
        Cursor c = database.query(tableName, null, "needRestore = ?",
                new String[]{"1"}, null, null,  "time desc");
        try {
            if (c.moveToFirst()) {
                return readDraft(c);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Returns the newest num drafts. The loop calls moveToNext before checking the size and stops
     * once num drafts are collected. With num 2 it reads row 1, continues at size 1, reads row 2
     * and stops at size 2. A num of 0 skips the loop and returns an empty list.
     */
    public List<DraftBean<CardBookVideoObject>> getRecent(int num) {
        Cursor c = database.query(tableName, null, null, null, null, null, "time desc");
        List<DraftBean<CardBookVideoObject>> entities = new ArrayList<>(num);
        try {
            if (num > 0 && c.moveToFirst()) {
                do {
                    DraftBean<CardBookVideoObject> bannerInfo = readDraft(c);
                    if (bannerInfo != null) {
                        entities.add(bannerInfo);
                    }

                } while (c.moveToNext() && entities.size() < num);
            }

        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
        return entities;
    }

    /**
     * 插入一条草稿
     */
    public long insertDraft(DraftBean<CardBookVideoObject> bannerInfo) {


        // Background colour resolution, repeated in saveDraft. When the local thumbnail file
        // exists and no colour is set yet (0), the bitmap's most common colour is stored; a colour
        // that is already set is kept.
        if (bannerInfo.getSubVideoObject() != null){
            if (FileUtil.isFileExists(bannerInfo.getSubVideoObject().getThumbImageLocal())){
                if (bannerInfo.getSubVideoObject().getBgColor() == 0){
                    Bitmap bmp = BitmapUtil.decodeBitmap(bannerInfo.getSubVideoObject().getThumbImageLocal());
                    bannerInfo.getSubVideoObject().setBgColor(GreenSenceVideoObject.decodeMostColor(bmp,true).color);
                }
            }else {
                // Without the thumbnail file, lookBgColor is used when both it and thumbImageColor
                // are nonzero. Otherwise a nonzero bgColor stays, and 0 falls back to the
                // cardbook_primary resource colour.
                if (bannerInfo.getSubVideoObject().getThumbImageColor() != 0 && bannerInfo.getSubVideoObject().getLookBgColor() != 0){
                    bannerInfo.getSubVideoObject().setBgColor(bannerInfo.getSubVideoObject().getLookBgColor());
                }else {
                    if (bannerInfo.getSubVideoObject().getBgColor() != 0){
                        bannerInfo.getSubVideoObject().setBgColor(bannerInfo.getSubVideoObject().getBgColor());
                    }else {
                        bannerInfo.getSubVideoObject().setBgColor(App.instance.getColor(R.color.cardbook_primary));
                    }

                }
            }
        }

        // The id is dropped so the bean's id is never written. The row takes whatever id the table
        // assigns, and insert returns that id or -1 on failure.
        ContentValues contentValues = bannerInfo.toContentValue();
        if (contentValues.containsKey("id")){
            contentValues.remove("id");
        }
        return  database.insert(tableName, null, contentValues);
    }

    /**
     * 保存草稿
     */
    public boolean saveDraft(DraftBean<CardBookVideoObject> bannerInfo) {


        // A null draft is rejected here, before the colour steps that dereference it.
        if (bannerInfo == null) {
            return false;
        }


        // Same colour resolution as insertDraft.
        if (bannerInfo.getSubVideoObject() != null){
            if (FileUtil.isFileExists(bannerInfo.getSubVideoObject().getThumbImageLocal())){
                if (bannerInfo.getSubVideoObject().getBgColor() == 0){
                    Bitmap bmp = BitmapUtil.decodeBitmap(bannerInfo.getSubVideoObject().getThumbImageLocal());
                    bannerInfo.getSubVideoObject().setBgColor(GreenSenceVideoObject.decodeMostColor(bmp,true).color);
                }
            }else {
                if (bannerInfo.getSubVideoObject().getThumbImageColor() != 0 && bannerInfo.getSubVideoObject().getLookBgColor() != 0){
                    bannerInfo.getSubVideoObject().setBgColor(bannerInfo.getSubVideoObject().getLookBgColor());
                }else {
                    if (bannerInfo.getSubVideoObject().getBgColor() != 0){
                        bannerInfo.getSubVideoObject().setBgColor(bannerInfo.getSubVideoObject().getBgColor());
                    }else {
                        bannerInfo.getSubVideoObject().setBgColor(App.instance.getColor(R.color.cardbook_primary));
                    }

                }
            }
        }

        // Unlike insertDraft, id stays in the values, so replace overwrites a row that conflicts
        // on a key constraint instead of adding a second one. Returns true unless replace reports
        // -1.
        ContentValues contentValues = bannerInfo.toContentValue();
        long index = database.replace(tableName, null, contentValues);
        return index != -1;
    }

    /**
     * 更新草稿
     */
    public boolean updateDraft(DraftBean<CardBookVideoObject> entity) {
        // Writes the bean as is, without the colour resolution done on the insert and save paths.
        // Returns true only if exactly one row had that id.
        if (entity != null) {
            return database.update(tableName, entity.toContentValue(), "id=?", new String[]{String.valueOf(entity.getId())}) == 1;
        } else {
            return false;
        }
    }


}
