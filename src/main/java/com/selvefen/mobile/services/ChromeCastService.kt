package com.selvefen.mobile.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.app.MediaRouteButton
import com.selvefen.mobile.activities.ChromeCastPlayerActivity
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.EventBroadcastManager.RxBroadCastEvent
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.services.ClassHistoryService
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback
import com.google.android.gms.cast.framework.media.RemoteMediaClient.ProgressListener
import com.google.android.gms.common.images.WebImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * ChromeCastService
 * @property embraceLogger EmbraceLogger
 * @property remoteMediaClient RemoteMediaClient?
 * @property mediaLoaded Boolean
 * @property remoteMediaCallback Callback?
 * @property handler Handler
 * @property chromeCastShutdownTask Runnable?
 * @property classHistoryService ClassHistoryService
 * @property mixPanelLogger MixPanelLogger
 */
class ChromeCastService(val embraceLogger: EmbraceLogger) : KoinComponent {

    private var broadcastListener: Disposable? = null
    private var remoteMediaClient: RemoteMediaClient? = null
    private var mediaLoaded: Boolean = false
    private var remoteMediaCallback: Callback? = null
    /**
     * Bound to the main looper so progress checks and shutdown run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var chromeCastShutdownTask: Runnable? = null
    private val classHistoryService: ClassHistoryService = get()
    private val mixPanelLogger: MixPanelLogger by inject()
    private val eventBroadcastManager: EventBroadcastManager by inject()
    /**
     * Starting from unknown makes the first playing, paused or idle status count as a change.
     */
    private var currentChromeCastPlayerState: ChromeCastPlayerState = ChromeCastPlayerState.unknown

    /**
     * initializeCast
     * Initializes access to a ChromeCast
     * @param activity Activity
     */
    fun initializeCast(activity: Activity) {
        // get the ChromeCast context
        // Getting the shared context is asynchronous. A new single-thread executor is created on
        // every call, and success or failure is reported only through the listeners below.
        val task = CastContext.getSharedInstance(activity, Executors.newSingleThreadExecutor())
        task.addOnSuccessListener { castContext -> processCastSuccess(castContext) }
        task.addOnFailureListener { exception -> processCastFailure(exception) }
    }

    /**
     * processCastSuccess
     * Processes a successful login to ChromeCast.
     * @param castContext CastContext?
     */
    fun processCastSuccess(castContext: CastContext?) {
        embraceLogger.logChromeCastInit(initSuccessful = true, true)
    }

    /**
     * processCastFailure
     * Processes a login error to ChromeCast
     * @param exception Exception
     */
    fun processCastFailure(exception: Exception) {
        embraceLogger.logChromeCastInit(initSuccessful = false, false, exception)
        Timber.e(exception)
    }

    /**
     * setupMediaRouteButton
     * Sets the ChromeCast button for a button.
     * @param applicationContext Context
     * @param mediaRouteButton MediaRouteButton
     */
    fun setupMediaRouteButton(applicationContext: Context, mediaRouteButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
    }

    /**
     * loadMediaIntoChromeCast
     * Loads media into ChromeCast
     * @param activity Activity
     * @param url String
     * @param soundTrackUrl String?
     * @param content Any
     * @param session CastSession
     */
    fun loadMediaIntoChromeCast(
        activity: Activity,
        url: String,
        soundTrackUrl: String? = "",
        content: Any,
        session: CastSession
    ) {
        unregisterReceiver()
        remoteMediaClient?.removeProgressListener(progressListener)
        remoteMediaCallback?.let { remoteMediaClient?.unregisterCallback(it) }
        registerReceiver()
        val remoteClient = session.remoteMediaClient
        // A session without a remote client returns before any listener is attached or media is
        // loaded.
        remoteMediaClient = remoteClient ?: return
        // The class history service gets the same client, so queued history events can refer to
        // this session's media.
        classHistoryService.setRemoteMediaClient(remoteMediaClient!!)
        remoteMediaClient!!.addProgressListener(
            progressListener, TIMER_INTERVAL
        )
        remoteMediaCallback = object : Callback() {
            override fun onStatusUpdated() {
                // The first status update after loading opens the player screen once. Every later
                // update only feeds class history, until executeShutdown clears the flag for the
                // next load.
                if (!mediaLoaded) {
                    // if we haven't already started the Chromecast player activity
                    // launch the Chromecast player activity
                    val intent = getIntentForContentType(
                        activity,
                        content,
                        soundTrackUrl,
                        url.contains(AUDIO_URL)
                    )
                    activity.startActivity(intent)
                    mediaLoaded = true
                } else {
                    sendClassHistoryEvents()
                }
            }
        }
        remoteMediaClient!!.registerCallback(remoteMediaCallback!!)

        // Make a variable mediaInfo
        val mediaInfo: MediaInfo = when (content) {
            is Class -> {
                createMediaItemForChromeCast(url, content)
            }
            is Program -> {
                createMediaItemForChromeCast(url, content)
            }
            is Teacher -> {
                createMediaItemForChromeCast(url, content)
            }
            is Livestream -> {
                // Only livestreams pass true, which gives STREAM_TYPE_LIVE. Every other content
                // type is sent as buffered.
                createMediaItemForChromeCast(url, content, true)
            }
            else -> return
        }

        // Try and have the ChromeCast load the media item
        remoteMediaClient!!.load(
            MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true)
                .setCredentials(USER_CREDENTIALS).setAtvCredentials(ATV_USER_CREDENTIALS)
                .setCurrentTime(0).build()
        )
    }

    /**
     * setShutdownTask
     * Sets the task to execute when the casting is complete
     * @param task Runnable?
     */
    fun setShutdownTask(task: Runnable?) {
        chromeCastShutdownTask = task
    }

    /**
     * setExpandedControllerVisible
     * Sends the view information into BroadCastEventsReceiver variable. By doing this, all other classes
     * listening to BroadCastEventsReceiver will also have amount of information about ExpandedControllerActivity view.
     * @param visible Boolean
     */
    fun setExpandedControllerVisible(visible: Boolean) {
        // send broadcast event
        Timber.d("Expanded controller set visible:%s", visible)
        // These events reach processEvent through the subscription made in registerReceiver, so
        // passing false here triggers shutdown.
        if (visible) {
            eventBroadcastManager.sendEvent(RxBroadCastEvent.showChromecastExpandedController)
        } else {
            eventBroadcastManager.sendEvent(RxBroadCastEvent.hideChromecastExpandedController)
        }
    }

    /**
     * registerReceiver
     * Register Chromecast service to listen to event changes on BroadCastEventsReceiver. So, when the current activity views open or hide,
     * broadCastReceiver variable will notify the change to other registered listeners.
     */
    private fun registerReceiver() {
        // Create our broadcast listener.
        broadcastListener =
            eventBroadcastManager.sharedBroadCastEventsReceiver
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnError {
                    Timber.d("Error")
                }?.subscribe { event ->
                    processEvent(event)
                }
    }

    /**
     * unregisterReceiver
     * Unregister Chromecast service to listen to event changes on BroadCastEventsReceiver.
     */
    private fun unregisterReceiver() {
        if (broadcastListener != null) {
            // Disposing ends the broadcast subscription, so hide events no longer trigger shutdown
            // until the next load subscribes again.
            broadcastListener?.dispose()
            broadcastListener = null
        }
    }

    /**
     * processEvent
     * This method will execute commands when the given event is emitted by BroadCastReceiver.
     * @param event RxBroadCastEvent
     */
    private fun processEvent(event: RxBroadCastEvent) {
        Timber.d("Event Broadcast:$event.name")
        when (event) {
            // Hiding the expanded controller ends casting. This only takes effect after
            // loadMediaIntoChromeCast has subscribed to the broadcast stream.
            RxBroadCastEvent.hideChromecastExpandedController -> {
                shutdownChromeCast()
            }
            else -> {}
        }
    }

    /**
     * sendClassHistoryEvents
     * Sends class history events.
     */
    private fun sendClassHistoryEvents() {
        // A missing media status counts as buffering, which changes no state and sends no event.
        val state = remoteMediaClient?.mediaStatus?.playerState ?: MediaStatus.PLAYER_STATE_BUFFERING
        val oldPlayerState = currentChromeCastPlayerState
        // Buffering, loading and unknown leave the stored state as it was, so a pause followed by
        // buffering and then playing still counts as a change to start.
        when (state) {
            MediaStatus.PLAYER_STATE_BUFFERING -> {}
            MediaStatus.PLAYER_STATE_LOADING -> {}
            MediaStatus.PLAYER_STATE_IDLE -> {
                currentChromeCastPlayerState = ChromeCastPlayerState.cast_stop
            }
            MediaStatus.PLAYER_STATE_PLAYING -> {
                currentChromeCastPlayerState = ChromeCastPlayerState.cast_start
            }
            MediaStatus.PLAYER_STATE_PAUSED -> {
                currentChromeCastPlayerState = ChromeCastPlayerState.cast_pause
            }
            MediaStatus.PLAYER_STATE_UNKNOWN -> {}
        }

        // Only a change of state queues a class history event, so repeated status updates in the
        // same state never queue duplicates.
        if (oldPlayerState != currentChromeCastPlayerState) {
            when (currentChromeCastPlayerState) {
                ChromeCastPlayerState.cast_start -> {
                    classHistoryService.addClassHistoryToQueue(ClassHistoryService.ClassHistoryEventType.start)
                }
                ChromeCastPlayerState.cast_stop -> {
                    classHistoryService.addClassHistoryToQueue(ClassHistoryService.ClassHistoryEventType.stop)
                }
                ChromeCastPlayerState.cast_pause -> {
                    classHistoryService.addClassHistoryToQueue(ClassHistoryService.ClassHistoryEventType.pause)
                }
                else -> {}
            }
        }

    }

    /**
     * The Cast client calls this about every TIMER_INTERVAL ms. The client is read when each tick
     * fires, and the checks run on the main looper through the handler.
     */
    private val progressListener: ProgressListener = ProgressListener { progress, duration ->
        // the playback check runs on the main looper
        val finalRemoteMediaClient = remoteMediaClient ?: return@ProgressListener
        handler.post(
            Runnable {
                val isLiveStream = finalRemoteMediaClient.isLiveStream
                // Ticks where position and duration are both zero arrive before the receiver
                // reports any playback and are skipped, so nothing below runs for them.
                if (progress > 0 || duration > 0) {
                    Timber.d("ChromecastServices: streamPosition:$progress, streamDuration$duration")
                } else {
                    return@Runnable
                }
                if (isLiveStream) {
                    shutdownChromeCast()
                } else {
                    shutdownChromeCastForVideoOnDemand(progress, duration)
                }
            })
    }

    /**
     * The stop event is queued first, then the caller's task runs. After that the progress
     * listener and status callback are detached and the flag is reset, so a later load opens the
     * player screen again.
     */
    private fun executeShutdown() {
        classHistoryService.addClassHistoryToQueue(ClassHistoryService.ClassHistoryEventType.stop)
        if (chromeCastShutdownTask != null) {
            // The caller's task runs after the stop event is queued and before listeners are
            // removed.
            chromeCastShutdownTask!!.run()
        }
        remoteMediaClient?.removeProgressListener(progressListener)
        if (remoteMediaCallback != null) {
            remoteMediaClient?.unregisterCallback(remoteMediaCallback!!)
        }
        mediaLoaded = false
        currentChromeCastPlayerState = ChromeCastPlayerState.unknown
        unregisterReceiver()
    }

    private fun shutdownChromeCast() {
        executeShutdown()
    }

    private fun shutdownChromeCastForVideoOnDemand(progress: Long, duration: Long) {
        // Position and duration are both milliseconds, so the ratio is the fraction played. For a
        // 600000 ms class, 597000 gives 0.995 and ends the cast, while 596000 gives about 0.9933
        // and does not.
        val percentWatched = progress.toFloat() / duration
        if (percentWatched >= 0.995f) {
            executeShutdown()
        }
    }

    // Builds the intent that opens the Chromecast player for the given content
    private fun getIntentForContentType(
        context: Activity,
        entityObject: Any,
        audioUrl: String?,
        isAudioUrl: Boolean? = false
    ): Intent {
        val intent = Intent(context, ChromeCastPlayerActivity::class.java)
        // The defaults are written first and then overwritten below. Program and Teacher content
        // keeps an empty class id and an empty live stream id.
        intent.putExtra(AS_LIVE_STREAM, false) // not a live stream
        intent.putExtra(AS_AUDIO, isAudioUrl)
        // we are going to set the entity id in the class
        intent.putExtra(CLASS_ID, "")
        intent.putExtra(LIVE_STREAM_ID, "")
        intent.putExtra(SOUNDTRACK_URL, audioUrl)
        if (entityObject is Class) {
            // Only Class content logs a cast event to Mixpanel.
            mixPanelLogger.classLogger.logClassCastEvent(entityObject)
            intent.putExtra(CLASS_ID, entityObject.id)
        } else if (entityObject is Livestream) {
            intent.putExtra(AS_LIVE_STREAM, true)
            intent.putExtra(LIVE_STREAM_ID, entityObject.id)
        }
        return intent
    }

    /*
        Returns the ChromeCast stream type
     */
    private fun getStreamType(isLiveStream: Boolean): Int {

        // Live content is sent as STREAM_TYPE_LIVE. Everything else is sent as buffered, which the
        // receiver treats as seekable on-demand media.
        if (isLiveStream) {
            return MediaInfo.STREAM_TYPE_LIVE
        }
        return MediaInfo.STREAM_TYPE_BUFFERED
    }

    /**
     * getContentTypeFromUrl
     * @param url String
     * @return String
     */
    private fun getContentTypeFromUrl(url: String?): String {
        // Always reports MP4
        return "video/mp4"
    }

    /*
       Creates ChromeCast MediaInfo Class.
    */
    private fun createMediaItemForChromeCast(
        url: String,
        gloClass: Class,
        isLiveStream: Boolean = false
    ): MediaInfo {
        // The image falls back from the video poster to the first teacher's poster, then to their
        // avatar, then to an empty string. An empty teachers list falls through to the empty
        // string.
        val thumbnailUrl: String = gloClass.video?.posterImage
            ?: gloClass.teachers?.firstOrNull()?.posterImage
            ?: gloClass.teachers?.firstOrNull()?.avatarImage
            ?: ""
        val metadata = MediaMetadata()
        val firstName = gloClass.teachers?.firstOrNull()?.firstName
        if (firstName != null) {
            metadata.putString(
                MediaMetadata.KEY_SUBTITLE,
                firstName
            )
        }
        val title = gloClass.title
        if (title != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, title)
        }
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        return getMediaInfo(url, isLiveStream, metadata)
    }

    /*
       Creates ChromeCast MediaInfo Program.
    */
    private fun createMediaItemForChromeCast(
        url: String,
        gloProgram: Program,
        isLiveStream: Boolean = false
    ): MediaInfo {
        // The image falls back from the program's video poster to the first teacher's poster, then
        // to their avatar, then to an empty string. An empty teachers list falls through to the
        // empty string.
        val thumbnailUrl: String = gloProgram.assets?.videoPoster
            ?: gloProgram.teachers?.firstOrNull()?.posterImage
            ?: gloProgram.teachers?.firstOrNull()?.avatarImage
            ?: ""

        val metadata = MediaMetadata()
        val name = gloProgram.name
        if (name != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, name)
        }

        val description = gloProgram.description
        if (description != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, description)
        }

        val id = gloProgram.id
        if (id != null) {
            metadata.putString(MediaMetadata.KEY_EPISODE_NUMBER, id)
        }
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        return getMediaInfo(url, isLiveStream, metadata)
    }

    /*
        Creates class of type Teacher.
    */
    private fun createMediaItemForChromeCast(
        url: String,
        gloTeacher: Teacher,
        isLiveStream: Boolean = false
    ): MediaInfo {
        // The poster is preferred and the avatar is the fallback. With neither set, the image URI
        // is built from an empty string.
        val thumbnailUrl: String = gloTeacher.posterImage ?: gloTeacher.avatarImage ?: ""

        val metadata = MediaMetadata()
        val firstName = gloTeacher.firstName
        if (firstName != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, firstName)
        }

        val description = gloTeacher.description
        if (description != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, description)
        }

        if (gloTeacher.id != null) {
            metadata.putString(MediaMetadata.KEY_EPISODE_NUMBER, gloTeacher.id.toString())
        }
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        return getMediaInfo(url, isLiveStream, metadata)
    }

    /*
        Creates class of type Livestream.
    */
    private fun createMediaItemForChromeCast(
        url: String,
        gloLiveStream: Livestream,
        isLiveStream: Boolean = false
    ): MediaInfo {
        // A livestream without a teacher has no subtitle, and its image URI is built from an empty
        // string.
        val thumbnailUrl: String = gloLiveStream.teacher?.posterImage
            ?: gloLiveStream.teacher?.avatarImage
            ?: ""

        val metadata = MediaMetadata()
        val firstName = gloLiveStream.teacher?.firstName
        if (firstName != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, firstName)
        }

        val description = gloLiveStream.description
        if (description != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, description)
        }

        val id = gloLiveStream.id
        if (id != null) {
            metadata.putString(MediaMetadata.KEY_EPISODE_NUMBER, id)
        }
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        metadata.addImage(
            WebImage(
                Uri.parse(thumbnailUrl),
                360,
                360
            )
        )
        return getMediaInfo(url, isLiveStream, metadata)
    }

    /*
        getMediaInfo
        Creates ChromeCast MediaInfo
        All the createMediaItemForChromeCast funcs will use this method.
     */
    private fun getMediaInfo(url: String, isLiveStream: Boolean, metadata: MediaMetadata) =
        MediaInfo
            .Builder(url)
            .setStreamType(getStreamType(isLiveStream))
            .setContentType(getContentTypeFromUrl(url))
            .setMetadata(metadata)
            .build()

    /**
     * ChromeCastPlayerState
     * The possible player states
     */
    enum class ChromeCastPlayerState {
        // This class only ever sets cast_start, cast_stop and cast_pause. cast_progress and
        // cast_seek are never assigned here.
        cast_start,
        cast_stop,
        cast_pause,
        cast_progress,
        cast_seek,
        unknown
    }

    companion object {
        private const val AS_AUDIO = "as_audio"
        private const val AS_LIVE_STREAM = "as_live_stream"
        private const val CLASS_ID = "class_id"
        private const val LIVE_STREAM_ID = "live_stream_id"
        private const val SOUNDTRACK_URL = "soundtrack_url"
        /**
         * Progress callback interval in milliseconds. It also sets how soon the end-of-video check
         * can notice the 99.5% point.
         */
        private const val TIMER_INTERVAL = 500L
        private const val USER_CREDENTIALS = "user-credentials"
        private const val ATV_USER_CREDENTIALS = "atv-user-credentials"
        private const val AUDIO_URL = "/audio"
    }
}
