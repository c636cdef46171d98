// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// What a media file holds: read from the image header or through MediaMetadataRetriever.
package com.meicam.sdk;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Only probe fills the fields, from the image header for images and through MediaMetadataRetriever
 * for other media. Both getters in this stub ignore streamIndex and give the file's one size and
 * rotation, unlike the Meicam SDK, which reports the stream that the index picks.
 */
public class NvsAVFileInfo {
    boolean isImage;
    int width;
    int height;
    int rotation;
    long durationUs;

    public NvsSize getVideoStreamDimension(int streamIndex) {
        return new NvsSize(width, height);
    }

    /** Quarter turns: 0, 1 (90 degrees), 2 or 3 (270 degrees). */
    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }

    /** Null when the file is missing or neither an image nor readable media. */
    static NvsAVFileInfo probe(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        NvsAVFileInfo info = new NvsAVFileInfo();
        if (isImageFile(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            info.isImage = true;
            info.width = options.outWidth;
            info.height = options.outHeight;
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.durationUs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            info.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.rotation = (int) (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) / 90);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** PNG, JPEG, GIF, BMP or WEBP, told by the first bytes of the file. */
    static boolean isImageFile(String path) {
        byte[] h = new byte[12];
        int n;
        try (FileInputStream in = new FileInputStream(path)) {
            n = in.read(h);
        } catch (IOException e) {
            return false;
        }
        if (n < 4) {
            return false;
        }
        int b0 = h[0] & 0xff, b1 = h[1] & 0xff, b2 = h[2] & 0xff, b3 = h[3] & 0xff;
        return (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G')
                || (b0 == 0xff && b1 == 0xd8 && b2 == 0xff)
                || (b0 == 'G' && b1 == 'I' && b2 == 'F')
                || (b0 == 'B' && b1 == 'M')
                || (n >= 12 && b0 == 'R' && b1 == 'I' && b2 == 'F' && b3 == 'F' && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P');
    }
}
