/*
 * Builds, once per process, an ExoPlayer DataSource.Factory that serves media through a
 * CacheDataSource. The cache is a SimpleCache in a fixed folder under FileUtil's root path,
 * trimmed by least-recently-used eviction, and misses are read over HTTP. getCacheFactory is
 * synchronized and keeps its result in cacheFactory, so every caller after the first shares one
 * factory and one SimpleCache, which only allows a single instance per folder in a process.
 */
package com.veldevik.app.util.cache

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.veldevik.app.util.FileUtil
import java.io.File

object MediaCacheFactory {
    private const val TAG = "MediaCacheFactory"

    private var cacheFactory: DataSource.Factory? = null
    private val databaseProvider: DatabaseProvider? = null

    /**
     * Only the first call's ctx is used; later calls return the stored factory and ignore their
     * argument.
     */
    @Synchronized
    fun getCacheFactory(ctx: Context): DataSource.Factory {
        if (cacheFactory == null) {
            // 1024*1024*1024 is 1,073,741,824 bytes (1 GiB), which fits in Int; past that size the
            // least recently used cached spans are dropped.
            val cacheEvictor =
                LeastRecentlyUsedCacheEvictor(1024*1024*1024)

            // One fixed folder of this cache's own (VideoCache's SimpleCache holds video_cache), so
            // every start reuses it and the cap holds across starts
            val cacheDirectory = File(FileUtil.getRootPath(), "media_cache")
            // Both HTTP factories give up after 8 s to connect or 8 s without data and do not
            // follow redirects that switch between http and https; FLAG_IGNORE_CACHE_ON_ERROR
            // makes a failed cache read fall back to upstream for the rest of that request.
            cacheFactory =
                     CacheDataSource.Factory()
                            .setCache( SimpleCache(cacheDirectory,cacheEvictor))
                .setCacheReadDataSourceFactory( DefaultDataSource.Factory(
                    ctx, DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(false)
                        .setConnectTimeoutMs(8 * 1000)
                        .setReadTimeoutMs(8 * 1000)
                        .setUserAgent("MY_Exoplayer")
                ))
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(false)
                    .setConnectTimeoutMs(8 * 1000)
                    .setReadTimeoutMs(8 * 1000)
                    .setUserAgent("MY_Exoplayer")
                ).setFlags(
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
                )
                .setEventListener( object : CacheDataSource.EventListener {
                    override fun onCacheIgnored(reason: Int) {
                    }

                    override fun onCachedBytesRead(
                        cacheSizeBytes: Long,
                        cachedBytesRead: Long
                    ) {
                    }
                })
        }
        // Non-null here because the block above assigned it while holding the lock.
        return cacheFactory!!
    }
}
