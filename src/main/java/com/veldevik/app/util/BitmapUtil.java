/*
 * Static helpers that turn files, resources and base64 strings into Bitmaps, reshape them and
 * write them back to disk. Sized decoding reads the header through getImageSize, decodes with a
 * power-of-two sample size from sampleSize, then shrinks the result with scaleBitmap. Transforms
 * that take a bitmap return their input when it fails isValid or the change is a no-op.
 * rotateAndSave relies on that by comparing the result with its input before recycling. Saving
 * picks the format from the path's extension, or lowers JPEG quality step by step to fit a byte
 * limit.
 */
package com.veldevik.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.veldevik.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: decode, measure, scale, turn, encode and save.
 */
public class BitmapUtil {

    // ---- decode ----

    public static Bitmap decodeBitmap(String path) {
        if (!FileUtil.isFileExists(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes with a sample size, then scales down to fit within maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        // A missing or unreadable file returns null before any pixels are decoded.
        Rect size = getImageSize(path);
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sampling only gets close: 4000x3000 into 1000x1000 gives 2, because 3000/4 = 750 is
        // below 1000. The decode is about 2000x1500, and scaleBitmap then shrinks it to 1000x750.
        options.inSampleSize = sampleSize(size.width(), size.height(), maxWidth, maxHeight);
        // If decoding fails this is null, and scaleBitmap passes the null straight back.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return scaleBitmap(bitmap, maxWidth, maxHeight, true);
    }

    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(App.instance.getResources(), resId);
    }

    public static Bitmap decodeResource(int resId, int width, int height) {
        Bitmap bitmap = decodeResource(resId);
        // A zero or negative size keeps the decoded size; otherwise the bitmap is stretched to
        // exactly width x height, ignoring its aspect.
        return width > 0 && height > 0 ? scaleBitmap(bitmap, width, height, false) : bitmap;
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        int comma = base64.indexOf(',');
        // A data URI prefix such as data:image/png;base64, is cut off at its first comma; plain
        // base64 passes through unchanged.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return sample;
        }
        // Doubles only while both halved sides still reach the target, so the sampled image stays
        // at least the target size; a non-positive target keeps 1.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** The image's width and height read from its header, or null when it can't be read. */
    public static Rect getImageSize(String path) {
        if (!FileUtil.isFileExists(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: no pixels are allocated, and an unknown format leaves outWidth
        // and outHeight non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Rect(0, 0, options.outWidth, options.outHeight);
    }

    public static boolean isSizeWithin(String path, int maxWidth, int maxHeight) {
        Rect size = getImageSize(path);
        // An unreadable or missing file counts as not within the limits.
        return size != null && size.width() <= maxWidth && size.height() <= maxHeight;
    }

    /** The EXIF rotation of a photo in degrees (0, 90, 180 or 270). */
    public static int getRotateDegree(String path) {
        try {
            // Any failure reading EXIF gives 0, so callers treat the photo as already upright.
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- state ----

    public static boolean isValid(Bitmap bitmap) {
        // Every transform below checks this before touching pixels, so a recycled or null bitmap
        // is passed back instead of throwing.
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // ---- transform ----

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height, true);
    }

    /**
     * keepRatio: shrinks to fit within width x height keeping the aspect (a bitmap that fits is
     * returned as is); otherwise stretches to exactly width x height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepRatio) {
        if (!isValid(bitmap) || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (!keepRatio) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // The smaller ratio makes both sides fit: 800x600 into 400x400 gives min(0.5, 0.667) =
        // 0.5, so 400x300.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Never enlarges; a bitmap that already fits is returned as is.
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max(1, ...) keeps a very thin bitmap from rounding to a zero side, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Scales by a percentage of the bitmap's size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int percent) {
        // Values above 100 enlarge; the size uses integer division, so 50 percent of 301x200 gives
        // 150x100.
        if (!isValid(bitmap) || percent <= 0 || percent == 100) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * percent / 100),
                Math.max(1, bitmap.getHeight() * percent / 100), true);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Any multiple of 360, negative included, returns the input; other angles make a new
        // bitmap whose bounds fit the turned image, so 90 swaps width and height.
        if (!isValid(bitmap) || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Mirrors with the scale factors sx, sy (-1 mirrors that axis). */
    public static Bitmap flipBitmap(int sx, int sy, Bitmap bitmap) {
        if (!isValid(bitmap)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // (-1, 1) mirrors left to right and (1, -1) top to bottom; other values also scale, so 2
        // doubles that side.
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Paints every visible pixel in the colour, keeping the alpha. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (!isValid(bitmap)) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source's alpha and replaces its colour, so transparent areas stay
        // transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap drawColorBitmap(int color, int width, int height) {
        // Sizes below 1 are raised to 1, since createBitmap rejects a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap gradientDrawableToBitmap(GradientDrawable drawable) {
        // A drawable with no intrinsic size reports a negative value and still gets a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // ---- encode and save ----

    private static Bitmap.CompressFormat formatOf(String path) {
        // Any other extension, or none, falls through to JPEG.
        String ext = FileUtil.getExtension(path);
        if ("png".equals(ext)) {
            return Bitmap.CompressFormat.PNG;
        }
        if ("webp".equals(ext)) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /** Saves in the format the path's extension names. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, formatOf(path));
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (!isValid(bitmap) || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A failure to create the folder shows up as an IOException when opening the file, which
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 always; PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** JPEG bytes at the highest quality (from 100 down by 10) that fits maxBytes; the lowest tried when none fits. */
    private static byte[] compressToBytes(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // With a 100 KB limit and 300 KB at quality 100, this tries 90, 80 and so on, stopping at
        // the first fit; at 10 it returns that output even when still over.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** The bitmap as base64 JPEG of at most maxBytes (before encoding), or null. */
    public static String compressToBase64(Bitmap bitmap, long maxBytes, boolean noWrap) {
        if (!isValid(bitmap)) {
            return null;
        }
        // noWrap gives one unbroken line; DEFAULT inserts line breaks into the encoded text.
        return Base64.encodeToString(compressToBytes(bitmap, maxBytes), noWrap ? Base64.NO_WRAP : Base64.DEFAULT);
    }

    /** Writes the bitmap as JPEG of at most maxBytes; returns the path, or null. */
    public static String compressToFile(Bitmap bitmap, long maxBytes, String path, boolean recycle) {
        if (!isValid(bitmap) || path == null) {
            return null;
        }
        byte[] bytes = compressToBytes(bitmap, maxBytes);
        // Recycling comes after encoding and before the write, so the caller's bitmap is freed
        // even when the write fails.
        if (recycle) {
            recycle(bitmap);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes to fit within maxWidth x maxHeight and saves to destPath. */
    public static boolean compressAndSave(String path, int maxWidth, int maxHeight, String destPath) {
        Bitmap bitmap = decodeBitmap(path, maxWidth, maxHeight);
        boolean saved = saveBitmap(bitmap, destPath);
        // When decoding failed the bitmap is null, saveBitmap returns false, and recycle ignores
        // the null.
        recycle(bitmap);
        return saved;
    }

    /** Turns a photo upright by its EXIF rotation, in place; false when there is nothing to turn or it fails. */
    public static boolean rotateByExif(String path) {
        int degree = getRotateDegree(path);
        // Short-circuits: an upright photo or unreadable EXIF returns false without decoding, and
        // the file is rewritten only when a turn is needed.
        return degree % 360 != 0 && rotateAndSave(path, degree, path);
    }

    public static boolean rotateAndSave(String path, int degree, String destPath) {
        Bitmap bitmap = decodeBitmap(path);
        Bitmap rotated = rotateBitmap(degree, bitmap);
        boolean saved = saveBitmap(rotated, destPath);
        // Both the source and the turned copy are freed; when rotateBitmap returned its input,
        // only the one bitmap is recycled.
        if (rotated != bitmap) {
            recycle(rotated);
        }
        recycle(bitmap);
        return saved;
    }
}
