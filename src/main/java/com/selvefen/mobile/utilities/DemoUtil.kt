package com.selvefen.mobile.utilities

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

/**
 * Holds the app's one ExoPlayer download manager and the cache the downloaded classes live in
 * (kept until removed), and reads them back for offline playback.
 */
object DemoUtil {
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var databaseProvider: ExoDatabaseProvider? = null

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager = downloadManager
        ?: DownloadManager(
            context.applicationContext, getDatabaseProvider(context), getDownloadCache(context),
            DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2)
        ).also { it.resumeDownloads(); downloadManager = it }   // the app adds downloads to it directly, not through the service

    /** Plays from the download cache, reading through to the network for what is not there. */
    fun getCacheDataSourceFactory(context: Context): DataSource.Factory = CacheDataSource.Factory()
        .setCache(getDownloadCache(context))
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        .setCacheWriteDataSinkFactory(null)

    @Synchronized
    private fun getDownloadCache(context: Context): Cache = downloadCache
        ?: SimpleCache(File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads"), NoOpCacheEvictor(), getDatabaseProvider(context))
            .also { downloadCache = it }

    @Synchronized
    private fun getDatabaseProvider(context: Context) = databaseProvider
        ?: ExoDatabaseProvider(context.applicationContext).also { databaseProvider = it }
}
