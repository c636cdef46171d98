/*
 * Creates and opens user_manager.db, the single SQLite file holding nineteen tables used by the
 * app's managers. The constructor fixes the name and version. The first open of a missing file
 * runs onCreate, which executes every statement in CREATE_TABLES in order. Related tables are
 * built from shared column fragments, so their common columns keep the same names and types.
 */
package com.veldevik.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the one local database that holds every manager's table. Each manager builds its own
 * helper and keeps the writable handle it returns.
 */
public class UserManagerDBOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "user_manager.db";
    /**
     * Stays at 1 while onUpgrade does nothing. onCreate runs only when the file does not exist
     * yet, so editing CREATE_TABLES alone does not change the tables on devices that already have
     * the database.
     */
    public static final int DB_VERSION = 1;

    /**
     * Ends with a comma and a space so the next column can follow directly; these seven columns
     * are the common head of every works table.
     */
    private static final String WORKS_COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, createTime INTEGER, "
            + "localPath TEXT, ratioId TEXT, styleName TEXT, data TEXT, ";
    /**
     * Has no trailing comma, so a table that adds columns after it must start its suffix with a
     * comma, as the works tables do with originalPath.
     */
    private static final String WORKS_STATE_COLUMNS = "estimateTime INTEGER, taskState INTEGER, accelTimes INTEGER, "
            + "resultUrl TEXT, isRead INTEGER";
    /**
     * Shared by the dynamic, face swap and video task tables; the face swap and video tables
     * append their extra columns after a leading comma.
     */
    private static final String TASK_COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, createTime INTEGER, "
            + "taskId TEXT, estimateTime INTEGER, taskState INTEGER, templateCover TEXT, accelTimes INTEGER, "
            + "resultPath TEXT, extraData TEXT, isRead INTEGER";
    /**
     * Used unchanged by cardbook_table and image_edit_table, so the two share one schema.
     */
    private static final String DRAFT_COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, content TEXT, "
            + "target INTEGER, time INTEGER, needRestore INTEGER";

    /**
     * Expansion example: ai_baby_works_table becomes id, userId, createTime, localPath, ratioId,
     * styleName, data, taskId INTEGER, estimateTime, taskState, accelTimes, resultUrl, isRead,
     * originalPath and exportResult. That is fifteen columns in all, matching what
     * AIBabyPredictionWorksManager reads. The clothes and hair tables differ only in storing
     * taskId as TEXT, and ai_draw_history_table stops after isRead.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS ai_clothes_works_table (" + WORKS_COLUMNS + "taskId TEXT, "
                    + WORKS_STATE_COLUMNS + ", originalPath TEXT, exportResult TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_filter_works_table (" + WORKS_COLUMNS + "taskId INTEGER, "
                    + WORKS_STATE_COLUMNS + ", originalPath TEXT, exportResult TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_hair_works_table (" + WORKS_COLUMNS + "taskId TEXT, "
                    + WORKS_STATE_COLUMNS + ", originalPath TEXT, exportResult TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_baby_works_table (" + WORKS_COLUMNS + "taskId INTEGER, "
                    + WORKS_STATE_COLUMNS + ", originalPath TEXT, exportResult TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_image_works_table (" + WORKS_COLUMNS + "taskId INTEGER, image_type INTEGER, "
                    + WORKS_STATE_COLUMNS + ", originalPath TEXT, exportResult TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_draw_history_table (" + WORKS_COLUMNS + "taskId INTEGER, "
                    + WORKS_STATE_COLUMNS + ")",
            "CREATE TABLE IF NOT EXISTS AI_DANCE_TASK (id INTEGER PRIMARY KEY AUTOINCREMENT, userId INTEGER, "
                    + "create_time INTEGER, task_id TEXT, status INTEGER, interval_time INTEGER, result_url TEXT, "
                    + "result_path TEXT, is_read INTEGER, accel_times INTEGER, extra_data TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_dynamic_task_table (" + TASK_COLUMNS + ")",
            "CREATE TABLE IF NOT EXISTS ai_face_swap_task_table (" + TASK_COLUMNS + ", mid INTEGER, swap_type INTEGER, "
                    + "resultLocalPath TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_video_task_table (" + TASK_COLUMNS + ", video_type INTEGER, "
                    + "resultLocalPath TEXT)",
            "CREATE TABLE IF NOT EXISTS photograph_history_table (id INTEGER PRIMARY KEY AUTOINCREMENT, taskId INTEGER, "
                    + "userId INTEGER, typeId INTEGER, createTime INTEGER, coverPath TEXT, state INTEGER, data TEXT, "
                    + "orgPath TEXT, orgPath2 TEXT, accelerate INTEGER, extra_data TEXT, name TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_rap_table (id INTEGER PRIMARY KEY AUTOINCREMENT, taskId INTEGER, "
                    + "userId INTEGER, typeId INTEGER, createTime INTEGER, coverPath TEXT, orgPath TEXT, state INTEGER, "
                    + "data TEXT, type INTEGER, name TEXT)",
            "CREATE TABLE IF NOT EXISTS ai_txt (create_time INTEGER, request_id TEXT, status INTEGER, result TEXT, "
                    + "info TEXT, head TEXT, style TEXT, text TEXT, mid INTEGER, cosUrl TEXT, size TEXT)",
            "CREATE TABLE IF NOT EXISTS cardbook_table (" + DRAFT_COLUMNS + ")",
            "CREATE TABLE IF NOT EXISTS image_edit_table (" + DRAFT_COLUMNS + ")",
            "CREATE TABLE IF NOT EXISTS faceAudit (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, type INTEGER)",
            "CREATE TABLE IF NOT EXISTS imagecheck (path TEXT, state INTEGER, message TEXT, filemd5 TEXT)",
            "CREATE TABLE IF NOT EXISTS stick_history_table (stickid INTEGER, time INTEGER)",
            "CREATE TABLE IF NOT EXISTS videotemp_history_table (id INTEGER PRIMARY KEY, name TEXT, time INTEGER, "
                    + "content TEXT)",
    };

    public UserManagerDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS in every statement keeps a repeated run from failing on tables already
        // present.
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    /**
     * Empty: at version 1 there is no upgrade path, and raising the version would leave the old
     * tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
