/*
 * Stores strings, byte arrays and streams on disk under MD5-hashed keys, using OkHttp's
 * DiskLruCache in a postCache folder inside the app cache directory, capped at 20 MiB. getInstance
 * builds one shared instance. The constructor opens the disk cache only when the folder has more
 * than 20 MiB of usable space. While no cache is open, the instance methods other than getMaxSize
 * give a neutral result: false, null, 0 or nothing. Writes go through the put methods into an
 * Editor that is committed on success and aborted on IOException, while reads go through getEntry,
 * which wraps a Snapshot that the caller must close.
 */
package com.veldevik.app.util.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.jcodec.common.io.IOUtils;

public class CacheManager {

    public static final String TAG = "CacheManager";
    private DiskLruCache diskCache;
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes; it serves both as the free-space threshold in the
     * constructor and as the cache's size limit.
     */
    private static final long MAX_CACHE_SIZE = 1024 * 1024 * 20;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile CacheManager instance;
    /**
     * The cache is opened with one value per entry, so index 0 is the only file slot for every
     * key.
     */
    private static final int VALUE_INDEX = 0;
    private static final String CACHE_DIR_NAME = "postCache";

    private CacheManager(Context context) {
        File file = getCacheFile(context, CACHE_DIR_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        // When usable space is 20 MiB or less, diskCache stays null and the cache acts as empty:
        // puts are dropped and reads miss.
        if (file.getUsableSpace() > MAX_CACHE_SIZE) {
            // The app version code is passed as the journal version, so entries written under
            // another version code are discarded when the cache initializes; the 1 gives each
            // entry a single value file.
            diskCache = new DiskLruCache(
                    FileSystem.SYSTEM
                    , file, getAppVersionCode(context)
                    , 1, MAX_CACHE_SIZE, TaskRunner.INSTANCE);
        }
    }

    /**
     * 获取md5值
     */
    public static String md5(String key) {
        // Produces 32 lowercase hex characters, two per digest byte, which also fits
        // DiskLruCache's key rule of lowercase letters, digits, '_' and '-'.
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes("UTF-8"));
            byte[] bytes = mDigest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte aByte : bytes) {
                int unsignedByte = aByte & 0xff;
                if (unsignedByte < 0x10) {
                    // A byte below 0x10, such as 0x0a, gets a leading zero so that it becomes "0a"
                    // and not "a", keeping every hash 32 characters long.
                    sb.append("0");
                }
                sb.append(Integer.toHexString(unsignedByte));
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // If MD5 or UTF-8 is unavailable, the raw key is used as it is.
            cacheKey = key;
        }
        return cacheKey;
    }

    /**
     * 获取App的版本号
     */
    private int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails or returns null, so the cache is then versioned as
        // 0.
        int appVersionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(),
                    0
            );
            if (packageInfo == null) return appVersionCode;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionCode;
    }

    private File getCacheFile(Context context, String dirName) {
        String path = context.getCacheDir().getPath() + File.separator +
                dirName;
        return new File(path);
    }


    /**
     * The first, unsynchronized check skips the lock once the instance exists, and the second
     * check inside the lock stops two threads that both saw null from building two caches. Only
     * the Context from the first call is used; later arguments are ignored.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }


    private String readString(InputStream inputStream) {
        return null;
    }

    private void writeStream(DiskLruCache.Editor editor,
                             InputStream inputStream) throws IOException {
        // Copies the whole stream into the entry's single value file. The sink is closed in
        // finally so the file is released even if the copy fails, while inputStream itself is left
        // open for the caller.
        BufferedSink bufferedSink = Okio.buffer(
                editor.newSink(VALUE_INDEX)
        );
        Source source = Okio.source(inputStream);
        try {
            bufferedSink.writeAll(source);
        } finally {
            bufferedSink.close();
        }
    }

    private void writeBytes(DiskLruCache.Editor editor,
                            byte[] bytes) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(
                editor.newSink(VALUE_INDEX)
        );
        try {
            bufferedSink.write(bytes);
        } finally {
            bufferedSink.close();
        }
    }

    /**
     * Deletes all files in the cache directory, closes the cache, then drops the reference so that
     * later calls see no cache. If delete throws, the exception is swallowed and diskCache keeps
     * its old value.
     */
    public void destroy() {
        try {
            diskCache.delete();
            diskCache = null;
        } catch (Exception e) {
        }
    }

    /**
     * Opens a snapshot only to test whether it exists and closes it at once; an entry not yet
     * committed, or any IOException, reads as absent.
     */
    public boolean contains(String key) {
        if (diskCache == null) return false;
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(md5(key));
            if (snapshot == null) return false;
            snapshot.close();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * 删除文件
     */
    public void delete() throws IOException {
        // Unlike destroy, this lets errors reach the caller and keeps the diskCache reference
        // instead of setting it to null.
        if (diskCache == null) return;
        diskCache.delete();
    }

    /**
     * The returned Entry holds an open Snapshot, so the caller must close it. null means there is
     * no cache, no committed entry for the key, or an IOException occurred.
     */
    public Entry getEntry(String key) {
        if (diskCache == null) return null;
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(md5(key));
            return snapshot != null ? new Entry(snapshot) : null;
        } catch (IOException e) {
        }
        return null;
    }

    public String getString(String key) {
        // Stays null on a miss or on any Throwable while reading; both cases end in a null result.
        byte[] resultByte = null;
        if (diskCache != null) {
            Entry entry = null;
            try {
                entry = getEntry(key);
                if (entry != null) {
                    InputStream inputStream = entry.getInputStream();
                    resultByte = IOUtils.toByteArray(inputStream);
                }
            } catch (Throwable ignored) {

            } finally {
                if (entry != null) {
                    try {
                        // Closing in finally releases the snapshot even when reading threw.
                        entry.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        // An empty value reads as null, so putString(key, null), which stores zero bytes, comes
        // back as null. Bytes are decoded with the default charset, the same one putString encodes
        // with.
        return resultByte != null && resultByte.length != 0 ? new String(resultByte) : null;
    }

    public long getMaxSize() {
        return diskCache.getMaxSize();
    }


    public void putStream(String key, InputStream inputStream) {
        if (diskCache == null) return;
        DiskLruCache.Editor editor = null;
        try {
            editor = diskCache.edit(md5(key));
            // edit returns null while another edit of the same key is open, and in that case
            // nothing is written and no error is reported.
            if (editor != null) {
                writeStream(editor, inputStream);
                editor.commit();
            }
        } catch (IOException e) {
            // Aborting drops the partly written file, so a failed write leaves any earlier
            // committed value in place.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {

                }
            }
        }
    }

    public void putBytes(String key, byte[] bytes) {
        if (diskCache == null) return;
        DiskLruCache.Editor editor = null;
        try {
            editor = diskCache.edit(md5(key));
            if (editor != null) {
                // Follows the same edit, commit or abort steps as putStream, writing the whole
                // array in one call.
                writeBytes(editor, bytes);
                editor.commit();
            }
        } catch (IOException e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {

                }
            }
        }
    }

    public void putString(String key, String value) {
        // A null string is stored as an empty array, which getString reads back as null.
        putBytes(key, value == null ? new byte[0] : value.getBytes());
    }

    public void remove(String key) {
        if (diskCache == null) return;
        try {
            diskCache.remove(md5(key));
        } catch (IOException e) {
        }
    }

    public long getSize() {
        // Reports 0 bytes when no cache is open or size() throws.
        if (diskCache == null) return 0;
        try {
            return diskCache.size();
        } catch (IOException e) {
        }
        return 0;
    }

    /**
     * Wraps one Snapshot for reading its value at index 0; close releases the snapshot and its
     * open file.
     */
    public static final class Entry implements Closeable {
        /**
         * 源
         */
        private final DiskLruCache.Snapshot snapshot;

        public Entry(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public void close() {
            snapshot.close();
        }

        public InputStream getInputStream() {
            // Each call wraps the snapshot's source in a new buffered stream, and it returns null
            // when there is no source at index 0.
            Source source = snapshot.getSource(VALUE_INDEX);
            if (source == null) {
                return null;
            }
            return Okio.buffer(source).inputStream();
        }
    }

}
