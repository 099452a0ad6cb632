/*
 * Saves classes for offline use by storing each class, serialized as JSON, in the data field of an
 * ExoPlayer download request. Lookups read the download index back and decode that JSON into a map
 * from Class to request, then match entries by class id. downloadClass prepares the video, and the
 * soundtrack when there is one, through separate asynchronous DownloadHelper callbacks, and asks
 * Glide to cache the related images. Removal works through the same decoded map to find the
 * request ids.
 */
package com.selvefen.mobile.utilities

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.selvefen.mobile.core.models.server.Class
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.gson.Gson
import java.io.IOException
import timber.log.Timber

object OfflineUtils {
    /**
     * Shared decoder for stored request data; downloadClass builds its own Gson instead.
     */
    val gson = Gson()

    /**
     * Matches by id only, so a stored copy whose other fields differ (such as
     * downloadedAsPartOfCollection) still counts; the class's soundtrack request is passed over.
     * Includes queued and in-progress downloads.
     */
    fun getDownloadedOrDownloadingForClass(context: Context, classe: Class): Uri? {
        val downloadedClasses = getDownloadedOrDownloadingClasses(context)
        return downloadedClasses.keys.firstOrNull {
            it.id == classe.id && !isSoundtrackOf(it, downloadedClasses[it])
        }?.let {
            downloadedClasses[it]?.uri
        }
    }

    /**
     * Only completed downloads count, so this returns null while the video is still queued or
     * downloading. The class's soundtrack request is passed over.
     */
    fun getOfflineVideoForClass(context: Context, classe: Class): Uri? {
        val downloadedClasses = getDownloadedClasses(context)
        return downloadedClasses.keys.firstOrNull {
            it.id == classe.id && !isSoundtrackOf(it, downloadedClasses[it])
        }?.let {
            downloadedClasses[it]?.uri
        }
    }

    /** Whether the request is the soundtrack's, which downloadClass stores with the same class. */
    private fun isSoundtrackOf(clazz: Class, request: DownloadRequest?) =
        request?.uri?.toString() == ((clazz.soundtrack as? Map<*, *>)?.get("urls") as? Map<*, *>)?.get("full")

    /**
     * Queued, downloading and completed downloads count; failed, stopped and removing ones are
     * left out.
     */
    fun getDownloadedOrDownloadingClasses(context: Context) = getClasses(
        DemoUtil.getDownloadManager(context).downloadIndex.getDownloads(
            Download.STATE_COMPLETED, Download.STATE_QUEUED, Download.STATE_DOWNLOADING
        )
    )

    fun getDownloadedClasses(context: Context) = getClasses(
        DemoUtil.getDownloadManager(context).downloadIndex.getDownloads(Download.STATE_COMPLETED)
    )

    /**
     * Class is the HashMap key, so two requests whose decoded classes are equal leave one entry,
     * and the later cursor row's request wins.
     */
    private fun getClasses(downloads: DownloadCursor): HashMap<Class, DownloadRequest> {
        val downloadedClasses = HashMap<Class, DownloadRequest>()
        // On an empty cursor, isLast is false and moveToNext returns false, so the loop ends
        // without reading any row.
        while (!downloads.isLast && !downloads.isClosed && downloads.moveToNext()) {
            // Requests with empty data have no stored class and are skipped.
            if (downloads.download.request.data.isNotEmpty()) {
                val classeJsonString = downloads.download.request.data.decodeToString()
                val clazz = gson.fromJson(classeJsonString, Class::class.java)
                downloadedClasses[clazz] = downloads.download.request
            }
        }
        // The cursor is closed here, so callers never hold it open.
        downloads.close()
        return downloadedClasses
    }

    fun removeAll(context: Context) {
        val downloadedClasses = getDownloadedOrDownloadingClasses(context)
        downloadedClasses.forEach {
            // Each stored request is removed by its own id, including soundtrack requests.
            DemoUtil.getDownloadManager(context).removeDownload(it.value.id)
        }
    }

    fun removeDownloaded(context: Context, clazz: Class) {
        val downloadedClasses = getDownloadedOrDownloadingClasses(context)
        // Removes every request of the class: the video's and the soundtrack's.
        downloadedClasses.entries.filter { it.key.id == clazz.id }.forEach {
            DemoUtil.getDownloadManager(context).removeDownload(it.value.id)
        }
    }

    /**
     * downloadedAsPartOfCollection is nullable and defaults to false; it is written only into the
     * video request's copy.
     */
    fun downloadClass(context: Context, clazz: Class, url: String, downloadedAsPartOfCollection: Boolean? = false) {
        val gson = Gson()
        val downloadHelper = DownloadHelper.forMediaItem(context, MediaItem.fromUri(url))
        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                val clazzToSave = clazz.copy(downloadedAsPartOfCollection = downloadedAsPartOfCollection)
                val jsonString = gson.toJson(clazzToSave)
                val classAsByteArray = jsonString.encodeToByteArray()
                // Only the style thumbnail and the four coach images are cached; a null URL is
                // ignored by cacheImage.
                cacheImage(context, clazz.style?.thumbnailImage)

                // Loop on coaches
                clazz.teachers?.forEach { coach ->
                    listOf(coach?.avatarImage, coach?.posterImage, coach?.headerImage, coach?.thumbnailImage).forEach {
                        cacheImage(context, it)
                    }
                }

                // The class JSON becomes the request data that getClasses later decodes back into
                // a key.
                val preparedHelper: DownloadRequest = helper.getDownloadRequest(classAsByteArray)
                DemoUtil.getDownloadManager(context).addDownload(preparedHelper)
                // The helper is released after the request is added, on success and on error
                // alike.
                helper.release()
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                // Errors are logged only when a Timber tree is planted, and are otherwise dropped.
                if (Timber.treeCount() > 0) Timber.e(e.localizedMessage)
                helper.release()
            }
        })

        // The soundtrack is prepared independently of the video, and each request is added only
        // when its own callback runs.
        if (clazz.hasSoundtrack == true) {
            @Suppress("UNCHECKED_CAST")
            val musicUrl = (clazz.soundtrack as Map<String, Map<String, String>>)["urls"]?.get("full")
            // This return skips only the soundtrack, because the video preparation has already
            // started.
            if (musicUrl.isNullOrEmpty()) return
            val musicDownloadHelper = DownloadHelper.forMediaItem(context, MediaItem.fromUri(musicUrl))
            musicDownloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    // This request stores the class unchanged, without the collection flag.
                    val preparedMusicHelper: DownloadRequest = helper.getDownloadRequest(Gson().toJson(clazz).encodeToByteArray())
                    DemoUtil.getDownloadManager(context).addDownload(preparedMusicHelper)
                    helper.release()
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    if (Timber.treeCount() > 0) Timber.e(e.localizedMessage)
                    helper.release()
                }
            })
        }
    }

    fun cacheImages(context: Context, imgUrls: List<String?>) {
        // Null and empty URLs are dropped before caching.
        imgUrls.filterNotNull().filter { it.isNotEmpty() }.forEach { url ->
            cacheImage(context, url)
        }
    }

    fun cacheImage(context: Context, imgUrl: String?) {
        if (imgUrl != null) {
            val glideRequest = Glide.with(context)
            // submit() loads the image into Glide's cache with no target view, and the returned
            // future is not kept.
            glideRequest.load(imgUrl).submit()
        }
    }

}
