/*
 * A download service backed by the one download manager that DemoUtil holds, with no foreground
 * notification id and no scheduler.
 */
package com.selvefen.mobile.services

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.selvefen.mobile.utilities.DemoUtil

/** Keeps the class downloads of DemoUtil's download manager running (not in the foreground). */
class DemoDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {
    override fun getDownloadManager(): DownloadManager = DemoUtil.getDownloadManager(this)

    /**
     * Returning null means no scheduler is set up to restart this service to resume downloads
     * while it is not running.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Builds a progress notification for the given downloads, with the system download icon and no
     * content intent or message.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID)
            .buildProgressNotification(this, android.R.drawable.stat_sys_download, null, null, downloads)

    companion object {
        // This is the notification channel the helper builds on.
        private const val CHANNEL_ID = "downloads"
    }
}
