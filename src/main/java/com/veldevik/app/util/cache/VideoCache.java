/*
 * Lazily creates one shared ExoPlayer SimpleCache in the app's video cache folder, creating the
 * folder first if needed, and returns that same cache on every later call.
 */
package com.veldevik.app.util.cache;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.veldevik.app.App;
import com.veldevik.app.util.FileUtil;

import java.io.File;

public class VideoCache {

    private static SimpleCache instance;

    private static File ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static SimpleCache getCache() {
        if (instance == null) {
            // The evictor removes the least recently used content once the cache exceeds 1024 *
            // 1024 * 256 = 268,435,456 bytes (256 MiB).
            instance = new SimpleCache(ensureDirectory(FileUtil.getVideoCacheDir()), new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 256), new ExoDatabaseProvider(App.instance));
        }
        return instance;
    }
}
