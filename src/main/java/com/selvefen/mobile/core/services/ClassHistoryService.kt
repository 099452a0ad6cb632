/*
 * Records playback events for a class and reports them to the server, and also sends heartbeats
 * for a live stream. Each event is built on the main thread, takes its position from whichever
 * player is set, and goes into a shared copy-on-write queue. A 30-second Timer queues a progress
 * event and posts a send of the whole queue. Events leave the queue only when the request's
 * callback runs. A separate 5-second Timer sends heartbeats for the live stream id. Call setIds
 * and setActivity before the setup methods: with no class id nothing is scheduled, and with no
 * activity nothing is sent.
 */
package com.selvefen.mobile.core.services

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.AddClassHistoryRequest
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.utilities.getDateTimeFormatter
import com.selvefen.mobile.core.utilities.getTimeCode
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import org.joda.time.DateTime

class ClassHistoryService(
    val registeredApi: RegisteredApi,
    val prefs: Prefs
) {
    private var exoPlayer: SimpleExoPlayer? = null
    private var castPlayer: CastPlayer? = null
    private var remoteMediaClient: RemoteMediaClient? = null

    fun setExoPlayer(player: SimpleExoPlayer?) {
        exoPlayer = player
    }

    fun setCastPlayer(player: CastPlayer?) {
        castPlayer = player
    }

    fun setRemoteMediaClient(remoteMediaClient: RemoteMediaClient?) {
        this.remoteMediaClient = remoteMediaClient
    }

    private var activity: AppCompatActivity? = null
    // Added to on the main thread while the Timer thread sends, so it is copied on write
    private val classHistoryEventQueue = CopyOnWriteArrayList<AddClassHistoryRequest.ClassHistory>()
    private var classId: String? = null
    private var liveStreamId: String? = null

    private var classHistoryTimer: Timer? = null
    private var liveStreamHeartbeatTimer: Timer? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * sendClassHistory captures the activity before it is nulled here, so this final send still
     * goes out. The timers are cancelled but the fields keep them, so the setup methods must run
     * again to resume.
     */
    fun stopClassHistoryTracking() {
        sendClassHistory()
        exoPlayer = null
        castPlayer = null
        remoteMediaClient = null
        activity = null
        classHistoryTimer?.cancel()
        liveStreamHeartbeatTimer?.cancel()
    }

    fun setIds(intent: Intent) {
        classId = intent.getStringExtra(CLASS_ID)
        liveStreamId = intent.getStringExtra(LIVE_STREAM_ID)
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    /**
     * With a delay of 0, the first send and its progress event happen at once on the Timer thread,
     * then every 30000 ms after that.
     */
    fun setupClassHistoryApiPeriod() {
        if (classId.isNullOrEmpty()) return
        if (!prefs.isLoggedIn()) return
        classHistoryTimer = Timer()
        classHistoryTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    sendClassHistory()
                }
            },
            0,
            calculateEventSendTimeInterval()
        )
    }

    @Synchronized
    fun addClassHistoryToQueue(eventType: ClassHistoryEventType) {
        // The class id is read now. The other fields are filled on the main thread, where the
        // players are read: at once when called there (so the events queued on stopping carry
        // the time code before the players are cleared), else when the posted block runs.
        val localClassId = classId
        if (localClassId.isNullOrEmpty()) return
        if (!prefs.isLoggedIn()) return
        // At most 100 pending events are kept
        if (classHistoryEventQueue.size == 100) return
        val addEvent = Runnable {
            val classHistory = AddClassHistoryRequest.ClassHistory(
                classId = localClassId,
                clientId = getClientId(),
                event = getEventType(eventType),
                platform = getPlatform(),
                timecode = getTimeCode(),
                timestamp = getTimestamp()
            )
            classHistoryEventQueue.add(classHistory)
        }
        // Off the main thread the event is posted, so it enters the queue only after the blocks
        // already waiting on the handler have run.
        if (Looper.myLooper() == Looper.getMainLooper()) addEvent.run() else handler.post(addEvent)
    }

    /**
     * Both the activity and a live stream id are needed; otherwise the tick does nothing.
     */
    fun sendLiveStreamHeartbeat() {
        val act = activity ?: return
        val livestreamId = liveStreamId ?: return
        registeredApi.sendLiveStreamHeartBeat(
            act,
            livestreamId
        )
    }

    /**
     * The first heartbeat goes at once, then one every 5000 ms. With no live stream id or no
     * login, no timer is created.
     */
    fun setupLiveStreamHeartbeatApiPeriod() {
        if (liveStreamId.isNullOrEmpty()) return
        if (!prefs.isLoggedIn()) return
        liveStreamHeartbeatTimer = Timer()
        liveStreamHeartbeatTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    sendLiveStreamHeartbeat()
                }
            },
            0,
            calculateSendLiveStreamHeartbeatTimeInterval()
        )
    }

    /**
     * A progress event is queued on every send. The queue is read on the main thread, behind that
     * event, and the events sent are removed from it only from the callback given to
     * addClassHistory; events queued meanwhile stay for the next send.
     */
    private fun sendClassHistory() {
        val act = activity ?: return
        addClassHistoryToQueue(ClassHistoryEventType.progress)
        // The snapshot is taken when this block runs, not at call time. Events stay queued until
        // the callback removes them, so until then they are also included in later sends.
        handler.post {
            val sentEvents = classHistoryEventQueue.toList()
            val classHistoryRequest = AddClassHistoryRequest(sentEvents)
            registeredApi.addClassHistory(
                act,
                classHistoryRequest
            ) { clearClassHistoryQueue(sentEvents) }
        }
    }

    /**
     * Only the snapshot's entries are removed, so events added after the snapshot was taken remain
     * for the next send.
     */
    private fun clearClassHistoryQueue(sentEvents: List<AddClassHistoryRequest.ClassHistory>) {
        classHistoryEventQueue.removeAll(sentEvents)
    }

    @Synchronized
    private fun getClientId(): String {
        return prefs.clientId
    }

    @Synchronized
    private fun getEventType(eventType: ClassHistoryEventType): String {
        return eventType.name
    }

    @Synchronized
    private fun getPlatform(): String {
        return "android"
    }

    /**
     * Only one source is read, in this order: exoPlayer, then castPlayer, then remoteMediaClient.
     * A player that is no longer in use must be set to null or it will keep supplying the
     * position. With none set, the time code is built from 0.
     */
    @Synchronized
    private fun getTimeCode(): String {
        return if (exoPlayer != null) {
            getTimeCode(exoPlayer?.currentPosition ?: 0L)
        } else if (castPlayer != null) {
            getTimeCode(castPlayer?.currentPosition ?: 0L)
        } else if (remoteMediaClient != null) {
            getTimeCode(remoteMediaClient?.approximateStreamPosition ?: 0L)
        } else {
            getTimeCode(0)
        }
    }

    @Synchronized
    private fun getTimestamp(): String {
        return getDateTimeFormatter()?.parseDateTime(DateTime.now().toString()).toString()
    }

    /**
     * The period between class history sends, in milliseconds: 30000 ms is 30 s.
     */
    private fun calculateEventSendTimeInterval(): Long {
        return 30000
    }

    /**
     * The heartbeat period in milliseconds: 5000 ms gives one heartbeat every 5 s.
     */
    private fun calculateSendLiveStreamHeartbeatTimeInterval(): Long {
        return 5000
    }

    /**
     * Each name is sent as the event string exactly as written; for example, seek is sent as
     * "seek".
     */
    enum class ClassHistoryEventType {
        start,
        stop,
        pause,
        progress,
        seek
    }

    companion object {
        private const val CLASS_ID = "class_id"
        private const val LIVE_STREAM_ID = "live_stream_id"
        private const val AS_LIVE_STREAM = "as_live_stream"
    }
}
