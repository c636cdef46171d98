/*
 * Reads a media file's facts once, in the constructor, into four fields that the getters return.
 * It asks MediaMetadataRetriever first and, when that yields no duration, falls back to decoding
 * only the image bounds with BitmapFactory. Every metadata value passes through parse, so a
 * missing or non-numeric entry counts as 0.
 */
package com.veldevik.app.util;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Size;

/**
 * What a media file holds, read once at construction: a video's or audio file's duration, size
 * and rotation, or an image's size.
 */
public class MediaInforUtil {
    private long duration;
    private int width;
    private int height;
    private int rotation;

    public MediaInforUtil(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Metadata duration is in milliseconds; multiplying by 1000 gives microseconds, so
            // 2500 becomes 2500000.
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // The rotation in degrees is divided by 90, so 270 becomes 3.
            rotation = (int) (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) / 90);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                // release is wrapped so that a failure there cannot escape the constructor.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // No duration means an image or an unreadable file. Decoding with inJustDecodeBounds reads
        // only the size, and an undecodable file reports -1, which Math.max turns into 0.
        if (duration == 0 && path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = Math.max(0, options.outWidth);
            height = Math.max(0, options.outHeight);
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True for a readable video or image.
     */
    public boolean isValid() {
        return width > 0 && height > 0;
    }

    /**
     * Microseconds; 0 for an image.
     */
    public long getDuration() {
        return duration;
    }

    public Size getVideoSize() {
        return new Size(width, height);
    }

    /**
     * Quarter turns clockwise: 1 is 90 degrees, 3 is 270.
     */
    public int getRotation() {
        return rotation;
    }
}
