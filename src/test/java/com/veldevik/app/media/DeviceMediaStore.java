/*
 * Keeps an in-memory media provider for Robolectric tests, plus helpers that write real image and
 * video files and record them in it. addImage and addVideo write the file and then go through the
 * private insert. That method builds the row's columns and hands the row to the content resolver,
 * which reaches this provider's insert. Rows live in one list that the synchronized insert and
 * query share. Ids come from the list size, so they start at 1 and rise with each insert. The add
 * helpers reach this provider only after install has registered it.
 */
package com.veldevik.app.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media provider (authority "media"), which Robolectric lacks: it keeps
 * the rows inserted into each collection and answers queries with the asked columns, ordered by
 * the one numeric column that the sort order names. {@link #addImage} writes a real PNG and inserts it,
 * {@link #addVideo} a real MP4.
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * Every row of every collection, in insertion order. Delete and update leave this list
     * unchanged.
     */
    private final List<Row> rows = new ArrayList<>();

    /**
     * One stored row. The collection is the insert URI's path, which keeps images and videos
     * apart, and values holds the columns, including the assigned _ID.
     */
    private static final class Row {
        final String collection;
        final ContentValues values;

        Row(String collection, ContentValues values) {
            this.collection = collection;
            this.values = values;
        }
    }

    /** Registers a fresh, empty media provider for the running test. */
    public static void install() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a width x height PNG of one colour under dir and adds it to the images collection. */
    public static File addImage(Context context, File dir, String name, int width, int height, int color,
                                long dateAdded) throws IOException {
        // Creates the folder on first use. The result is not checked, so a folder that already
        // exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel of the written file keeps the colour exactly, and
            // the quality value has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The recorded width and height are the requested ones; they are not read back from the
        // file.
        return addFile(context, file, "image/png", width, height, dateAdded);
    }

    /** Adds an image file that exists to the images collection. */
    public static File addFile(Context context, File file, String mimeType, int width, int height, long dateAdded) {
        // Rows added through this helper always get duration 0.
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, mimeType, width, height, 0L, dateAdded);
        return file;
    }

    /** Writes an MP4 of seconds one-colour frames (one a second, jcodec) under dir and adds it to the videos collection. */
    public static File addVideo(Context context, File dir, String name, int width, int height, int color, int seconds,
                                long dateAdded) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // The frame rate is 1, so each encoded frame lasts one second and the video lasts the
        // given number of seconds.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 1);
        Picture frame = Picture.create(width, height, ColorSpace.RGB);
        // Plane 0 of an RGB picture holds interleaved R, G and B samples, three bytes per pixel.
        byte[] rgb = frame.getPlaneData(0);
        for (int i = 0; i < rgb.length; i += 3) {
            // Each channel is shifted down by 128 into a signed byte: red 224 becomes 96, and red
            // 0 becomes -128.
            rgb[i] = (byte) (Color.red(color) - 128);
            rgb[i + 1] = (byte) (Color.green(color) - 128);
            rgb[i + 2] = (byte) (Color.blue(color) - 128);
        }
        // The same frame is encoded once per second; seconds of 0 writes no frame.
        for (int i = 0; i < seconds; i++) {
            encoder.encodeNativeFrame(frame);
        }
        // finish completes the MP4 before its row is recorded.
        encoder.finish();
        // Duration is stored in milliseconds: 3 seconds gives 3000.
        insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4", width, height, seconds * 1000L, dateAdded);
        return file;
    }

    private static void insert(Context context, Uri collection, File file, String mimeType, int width, int height,
                               long duration, long dateAdded) {
        File dir = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // Files in the same folder share a bucket. BUCKET_ID is the decimal string of the folder
        // path's hashCode, and BUCKET_DISPLAY_NAME is the folder's name.
        values.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(dir.getAbsolutePath().hashCode()));
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.getName());
        // Added and modified times both take the value the caller passes, in whatever unit the
        // caller uses.
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateAdded);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        // The row goes through the resolver rather than straight into the list, so it reaches the
        // provider that install registered and gets its _ID there.
        context.getContentResolver().insert(collection, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Copies the values, so later changes by the caller don't alter the stored row.
        ContentValues row = new ContentValues(values);
        // Ids count from 1 across all collections: an image and then a video get 1 and 2.
        long id = rows.size() + 1;
        row.put(MediaStore.MediaColumns._ID, id);
        rows.add(new Row(uri.getPath(), row));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        for (Row row : rows) {
            // A row is returned only if its insert path equals this URI's path exactly, so a URI
            // with an id appended finds nothing.
            if (row.collection.equals(uri.getPath())) {
                found.add(row.values);
            }
        }
        if (sortOrder != null) {
            // The first word of the sort order names the column. For example, "date_added DESC"
            // sorts by date_added, newest first, and any later sort key is not used.
            String column = sortOrder.trim().split("\\s+")[0];
            // DESC is matched at the end regardless of case, so "date_added desc" also reverses
            // the order.
            boolean desc = sortOrder.toUpperCase().endsWith("DESC");
            found.sort((a, b) -> {
                // A value that is missing or not numeric reads as null and sorts as 0. Rows that
                // tie keep their insertion order because List.sort is stable.
                Long x = a.getAsLong(column);
                Long y = b.getAsLong(column);
                int order = Long.compare(x == null ? 0 : x, y == null ? 0 : y);
                return desc ? -order : order;
            });
        }
        // Without a projection, the columns are the first row's keys. With no rows and no
        // projection, the cursor has no columns.
        String[] columns = projection != null ? projection : found.isEmpty() ? new String[0]
                : found.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues values : found) {
            Object[] line = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column that the row lacks gives null in that cell.
                line[i] = values.get(columns[i]);
            }
            cursor.addRow(line);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed and 0 rows are reported, so the ids stay as they were inserted.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed and 0 rows are reported.
        return 0;
    }
}
