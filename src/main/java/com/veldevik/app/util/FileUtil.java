/*
 * Resolves the app's working folders under one root, making each on demand, and gives file helpers
 * for existence, recursive delete, copying, reading, hashing, naming, kind checks by extension and
 * saving into the shared picture and movie folders. The copy paths share writeStream, which
 * removes a partly written target when a write fails. Most helpers answer null, false or ""
 * instead of throwing, so callers test the result rather than catch. Album saves are named by the
 * current time in milliseconds and handed to the media scanner so galleries list them.
 */
package com.veldevik.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.veldevik.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app's folders and file helpers. Every folder lives under the app's external files folder
 * (the internal one when there is none), is made on first use, and is returned without a trailing
 * separator.
 */
public class FileUtil {

    /**
     * Entries are lower-case and dot-free, matched against getExtension's lower-cased result, so
     * "PHOTO.JPG" counts as an image.
     */
    private static final String[] IMAGE_EXTS = {"jpg", "jpeg", "png", "bmp", "webp", "gif", "heic", "heif", "tiff"};
    private static final String[] VIDEO_EXTS = {"mp4", "mov", "3gp", "avi", "mkv", "webm", "m4v", "flv", "ts"};
    private static final String[] AUDIO_EXTS = {"mp3", "aac", "m4a", "wav", "ogg", "flac", "amr"};

    // ---- folders ----

    public static String getRootPath() {
        // getExternalFilesDir answers null when shared storage is unavailable; then the internal
        // files folder becomes the root.
        File root = App.instance.getExternalFilesDir(null);
        if (root == null) {
            root = App.instance.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    private static String dir(String name) {
        File dir = new File(getRootPath(), name);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the returned path may name a folder that could
            // not be made; a later write there fails instead.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getTempDir() {
        return dir("temp");
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getImageDir() {
        return dir("image");
    }

    public static String getSaveDir() {
        return dir("save");
    }

    public static String getAIDrawPath() {
        return dir("ai_draw");
    }

    public static String getVideoExportDir() {
        return dir("export");
    }

    public static String getDancingVideoDir() {
        return dir("dancing");
    }

    public static String getDancingResourceDir() {
        return dir("dancing_resource");
    }

    public static String getAiDancePhotoDir() {
        return dir("dance_photo");
    }

    public static String getAIVideoDir() {
        return dir("ai_video");
    }

    public static String getAiVideoPhotoDir() {
        return dir("ai_video_photo");
    }

    public static String getFaceSwapDir() {
        return dir("face_swap");
    }

    public static String getCameraFaceDir() {
        return dir("camera_face");
    }

    public static String getCameraDir() {
        return dir("camera");
    }

    public static String getCropDir() {
        return dir("crop");
    }

    public static String getColorImageDir() {
        return dir("color_image");
    }

    public static String getFaceAuditDir() {
        return dir("face_audit");
    }

    public static String getTemplateDir() {
        return dir("template");
    }

    public static String getUploadDir() {
        return dir("upload");
    }

    public static String getFrameDir() {
        return dir("frame");
    }

    public static String getVideoCacheDir() {
        return dir("video_cache");
    }

    /** Makes the folder and empties it. */
    public static void prepareDir(String path) {
        File dir = new File(path);
        // listFiles gives null for a missing folder, so nothing is deleted; mkdirs then runs after
        // the emptying and creates the folder.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        dir.mkdirs();
    }

    /** The newest file in the camera folder, or null. */
    public static File getLastImageFile() {
        // Only plain files are compared; on equal modification times the first one listed stays,
        // because the test is strictly greater.
        File[] files = new File(getCameraDir()).listFiles(File::isFile);
        File last = null;
        if (files != null) {
            for (File f : files) {
                if (last == null || f.lastModified() > last.lastModified()) {
                    last = f;
                }
            }
        }
        return last;
    }

    // ---- existence, delete, copy ----

    public static boolean isFileExists(String path) {
        // A blank path such as "  " counts as missing before any File is made; the File overload
        // then wants a regular file, so a folder path gives false.
        return path != null && !path.trim().isEmpty() && isFileExists(new File(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.isFile() && file.exists();
    }

    public static boolean isDirectoryExists(String path) {
        // Unlike isFileExists, the path is not trimmed, so a blank string is tested as a folder
        // name.
        return path != null && !path.isEmpty() && isDirectoryExists(new File(path));
    }

    public static boolean isDirectoryExists(File dir) {
        return dir != null && dir.isDirectory();
    }

    public static boolean deleteFile(String path) {
        return path != null && !path.isEmpty() && deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Folders are emptied depth first because File.delete fails on a non-empty folder. For a
        // plain file listFiles is null and the loop is skipped. Only the top entry's delete is
        // returned, and a child left behind makes it fail.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(String src, String dest) {
        return src != null && dest != null && copyFile(new File(src), new File(dest));
    }

    public static boolean copyFile(File src, File dest) {
        // A missing source or a folder source gives false without touching dest.
        if (!isFileExists(src) || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // Parent folders are made so a dest in a new folder can be written; a failure here
            // surfaces as an IOException when the output stream opens.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src)) {
            // writeStream closes its output and deletes dest on a failed write; an IOException
            // while opening src also returns false.
            return writeStream(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream to out and closes both; false when either is null or a write fails. */
    public static boolean copyStream(InputStream in, OutputStream out) {
        if (in == null || out == null) {
            return false;
        }
        // Declaring the caller's streams in the try closes both even when a read or write throws,
        // so neither can be used afterwards.
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A new photo (type 1) or video file in dir (the camera folder when dir is empty), named fileName or by the time. */
    public static File createCameraFile(Context context, int type, String fileName, String extension, String dir) {
        // A null or empty dir falls back to the camera folder; context is not used.
        File folder = new File(dir == null || dir.isEmpty() ? getCameraDir() : dir);
        folder.mkdirs();
        // A given extension is used as is and must carry its dot: for example, "png" with no
        // fileName gives "IMG_<millis>png".
        String ext = extension == null || extension.isEmpty() ? (type == 1 ? ".jpg" : ".mp4") : extension;
        // A given fileName is used unchanged and the extension is then ignored; any type other
        // than 1 takes the video prefix.
        String name = fileName == null || fileName.isEmpty() ? (type == 1 ? "IMG_" : "VID_") + System.currentTimeMillis() + ext : fileName;
        return new File(folder, name);
    }

    /** A new temporary photo or video file in the temp folder. */
    public static File createTempFile(Context context, boolean isVideo) {
        // The name rests on the millisecond clock, so two calls of the same kind in one
        // millisecond return the same path; context is unused.
        return new File(getTempDir(), "temp_" + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg"));
    }

    private static boolean writeStream(InputStream in, File dest) {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // The partial target is removed so no truncated file stays; the input stream is left
            // open for its owner to close.
            dest.delete();
            return false;
        }
    }

    /** Copies an asset into the given folder under the external cache folder (the cache folder when there is none). */
    public static boolean copyAssetFile(Context context, String assetName, String relativeDir) {
        // An existing file of the same name in that folder is overwritten, since FileOutputStream
        // truncates it.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, relativeDir);
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName)) {
            return writeStream(in, new File(dir, assetName));
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFileToString(String path) {
        if (!isFileExists(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // All bytes are gathered before decoding as UTF-8, so a multi-byte character split
            // across two 8192-byte reads still decodes whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    public static String getFileMd5(String path) {
        if (!isFileExists(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            // Catching Exception rather than IOException also turns a NoSuchAlgorithmException
            // from getInstance into null.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two lower-case hex digits, so the 16-byte digest yields a
                // 32-character string.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- names ----

    /** The last part of a path or URL, without its query. */
    public static String getFileName(String path) {
        return getFileName(path, true);
    }

    public static String getFileName(String path, boolean withExtension) {
        if (path == null) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no '/' lastIndexOf gives -1 and the whole name is kept; a path ending in '/' yields
        // "".
        name = name.substring(name.lastIndexOf('/') + 1);
        if (!withExtension) {
            int dot = name.lastIndexOf('.');
            // A dot at 0 is not cut, so ".nomedia" stays whole rather than becoming "".
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        return name;
    }

    public static String getParentPath(String path) {
        if (path == null) {
            return "";
        }
        String parent = new File(path).getParent();
        // File.getParent is null for a bare name such as "a.jpg"; that case is given back as "".
        return parent == null ? "" : parent;
    }

    /** The extension without the dot, lower-case; "" when there is none. */
    public static String getExtension(String path) {
        return getExtension(path, "");
    }

    public static String getExtension(String path, String defaultExtension) {
        String name = getFileName(path, true);
        int dot = name.lastIndexOf('.');
        // A name with no dot, or one ending in a dot such as "clip.", gives the default; only the
        // last dot counts, so "a.tar.GZ" gives "gz".
        if (dot < 0 || dot == name.length() - 1) {
            return defaultExtension;
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme is taken as a plain path, so a uri parsed from "/sdcard/a.jpg" returns
        // that path directly.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // The DATA column asks the provider for a file path; a provider that lacks it, returns
        // null or throws falls through to the copy below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        // No file path behind the uri: copy its content into the cache folder.
        File dest = new File(getCacheDir(), System.currentTimeMillis() + "_" + getFileName(uri.getLastPathSegment()));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A null stream from the resolver gives null without creating dest; otherwise the
            // result is a copy that stays in the cache folder.
            return in != null && writeStream(in, dest) ? dest.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    // ---- kinds ----

    private static boolean hasExtension(String path, String[] extensions) {
        // getExtension lower-cases and drops the dot to match the table entries; a null path gives
        // "", which matches none.
        String ext = getExtension(path);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImageFile(String path) {
        return hasExtension(path, IMAGE_EXTS);
    }

    public static boolean isVideoFile(String path) {
        return hasExtension(path, VIDEO_EXTS);
    }

    public static boolean isAudioFile(String path) {
        return hasExtension(path, AUDIO_EXTS);
    }

    public static boolean isGif(String path) {
        return "gif".equals(getExtension(path));
    }

    public static boolean isWebp(String path) {
        return "webp".equals(getExtension(path));
    }

    /** A colour written as "#RRGGBB" or "#AARRGGBB" instead of a file. */
    public static boolean isColor(String path) {
        // matches needs the whole string, so "#FFF" and a trailing extra character are rejected;
        // exactly 6 or 8 hex digits follow '#'.
        return path != null && path.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    public static boolean isRemoteUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isContentUrl(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }

    // ---- album ----

    private static File albumDir(String type) {
        // A fixed subfolder is made inside the shared picture or movie folder; the mkdirs result
        // is not checked.
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "Veldevik");
        dir.mkdirs();
        return dir;
    }

    private static void scan(Context context, File file) {
        // With no mime type the scanner goes by the extension; without a callback the path is
        // returned before the scan may have finished.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Writes the bitmap into the album; returns the new file's path, or null. */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Only PNG gets ".png"; any other format is named ".jpg".
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File dest = new File(albumDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ext);
        try (OutputStream out = new FileOutputStream(dest)) {
            // A false from compress also returns null; the try still closes the stream.
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        scan(context, dest);
        return dest.getAbsolutePath();
    }

    /** Copies an image into the album; returns the new file's path, or null. */
    public static String saveImageToAlbum(Context context, String path) {
        return copyToAlbum(context, path, Environment.DIRECTORY_PICTURES, "jpg");
    }

    /** Copies a video into the album; returns the new file's path, or null. */
    public static String saveVideoToAlbum(Context context, String path) {
        return copyToAlbum(context, path, Environment.DIRECTORY_MOVIES, "mp4");
    }

    private static String copyToAlbum(Context context, String path, String type, String defaultExtension) {
        if (!isFileExists(path)) {
            return null;
        }
        // The source extension is kept, lower-cased; the default applies only when the source has
        // none, e.g. "/x/clip" becomes "<millis>.mp4".
        File dest = new File(albumDir(type), System.currentTimeMillis() + "." + getExtension(path, defaultExtension));
        if (!copyFile(new File(path), dest)) {
            return null;
        }
        scan(context, dest);
        return dest.getAbsolutePath();
    }
}
