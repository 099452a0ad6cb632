/*
 * Sends a media request either to a Chromecast receiver or to a local player screen. Callers
 * configure the service first: the lifecycle owner, the load action and the cast flag or session.
 * `setMediaContent` then copies the request, stamps it with the current cast state and posts it to
 * a LiveData. The observer attached by `setViewLifeCycleOwner` acts on a request only while
 * `isActive` is true, and clears that flag afterwards, so each activation starts at most one
 * playback. A Cast session listener, registered when a load action is set, switches to cast mode
 * and reruns the load action when a session starts. When the session ends, it tears all of this
 * state down.
 */
package com.selvefen.mobile.services

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.services.ClassHistoryService
import com.selvefen.mobile.core.services.LiveStreamMonitorService
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import timber.log.Timber

class MediaLoaderService(
    private val applicationContext: Context,
    private val chromeCastServices: ChromeCastService,
    private val embraceLogger: EmbraceLogger,
    private val classHistoryService: ClassHistoryService,
    private val liveStreamMonitorService: LiveStreamMonitorService
) {

    /**
     * Holds the latest request; null means cleared, and the observer skips null values without
     * touching `isActive`.
     */
    private val mediaContent = MutableLiveData<MediaContent?>()
    private var viewLifecycleOwner: LifecycleOwner? = null

    /**
     * Caller-supplied action that `onSessionStarted` reruns so the current media can be posted
     * again in cast mode; `clearMediaContent` drops it.
     */
    private var loadMediaAction: Runnable? = null

    /**
     * Gate for the observer: a posted value only starts playback while this is true, and the
     * observer resets it after handling non-null content.
     */
    private var isActive = false
    private var isForChromeCast = false

    private var castSession: CastSession? = null

    /**
     * Bound to the main looper so `endCurrentSession` runs on the main thread whatever thread
     * `endChromecastSession` was called from.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val sessionManagerListener = SessionManagerListenerImpl()

    /**
     * Mutable description of one playback request: its URIs, playback flags, the attached
     * activity, an optional cast session and the underlying `Class` or `Livestream` data.
     */
    class MediaContent {
        // Common Information
        private var activity: Activity? = null
        private var isForChromecast = false
        private var isDownloaded = false

        // Video Declarations
        private var videoUri: String? = null
        private var audioUri: String? = null
        private var soundTrackUri: String? = null

        // Chromecast Declarations
        private var castSession: CastSession? = null

        private var content: Any? = null

        // Live Stream Declarations
        private var isLiveStream: Boolean = false
        private var liveStream: Livestream? = null

        constructor()
        // Field-by-field copy, so the activity, session, content and live stream objects are
        // shared with the source, not duplicated.
        constructor(mediaContent: MediaContent) {
            activity = mediaContent.activity
            isForChromecast = mediaContent.isForChromecast
            isDownloaded = mediaContent.isDownloaded
            videoUri = mediaContent.videoUri
            audioUri = mediaContent.audioUri
            soundTrackUri = mediaContent.soundTrackUri
            castSession = mediaContent.castSession
            content = mediaContent.content
            isLiveStream = mediaContent.isLiveStream
            liveStream = mediaContent.liveStream

        }

        // True whenever an audio URI is non-empty, even if a video URI is also set.
        fun isAudioOnly() =
            !audioUri.isNullOrEmpty()

        fun hasSoundTrack() =
            !soundTrackUri.isNullOrEmpty()

        fun setActivity(activity: Activity) {
            this.activity = activity
        }

        fun getActivity(): Activity? = activity

        fun isForLiveStream(): Boolean = isLiveStream

        fun setIsForLiveStream(livestream: Boolean) {
            isLiveStream = livestream
        }

        fun isDownloaded(): Boolean = isDownloaded

        fun setIsDownloaded(downloaded: Boolean) {
            isDownloaded = downloaded
        }

        fun isForChromecast(): Boolean = isForChromecast

        fun getLiveStream() = liveStream
        fun setLiveStream(livestream: Livestream) {
            liveStream = livestream
        }

        fun setIsForChromecast(streamForChromeCast: Boolean) {
            isForChromecast = streamForChromeCast
        }

        fun setVideoUrl(videoUri: String) {
            this.videoUri = videoUri
        }

        fun setAudioUrl(audioUri: String?) {
            this.audioUri = audioUri
        }

        fun setSoundTrackUrl(soundTrackUri: String?) {
            this.soundTrackUri = soundTrackUri
        }

        fun setChromeCastSession(castSession: CastSession?) {
            this.castSession = castSession
        }

        fun getChromeCastSession(): CastSession? = castSession

        // Video takes precedence: with both set, the video URI is returned; with only audio set,
        // the audio URI.
        fun getContentUrl(): String =
            videoUri ?: audioUri ?: ""  // Empty only when neither video nor audio is set

        fun getSoundTrackUrl(): String? = soundTrackUri

        // Empty for null content, a missing id, or any type other than Class or Livestream.
        fun getId(): String =
            when (content) {
                is Class -> (content as Class).id ?: ""
                is Livestream -> (content as Livestream).id ?: ""
                else -> ""
            }

        fun setContentData(content: Any) {
            this.content = content
        }

        fun getContentData(): Any? = content
    }

    /**
     * Each call registers a fresh observer for the given owner; passing null registers nothing.
     */
    fun setViewLifeCycleOwner(viewLifecycleOwner: LifecycleOwner?) {
        this.viewLifecycleOwner = viewLifecycleOwner
        setupMediaContentObserver()
    }

    fun setActive(active: Boolean) {
        this.isActive = active
    }

    /**
     * Setting an action also (re)registers the Cast session listener, which removes itself when a
     * session ends.
     */
    fun setLoadMediaAction(action: Runnable) {
        loadMediaAction = action
        setupSessionManagerListener()
    }

    fun setIsForChromeCast(streamToChromecast: Boolean) {
        this.isForChromeCast = streamToChromecast
    }

    fun setCastSession(castSession: CastSession?) {
        this.castSession = castSession
    }

    fun loadMediaAction() {
        loadMediaAction?.run()
    }

    /**
     * Works on a copy so the caller's object is left unchanged; the service's cast flag and
     * session overwrite whatever the caller set. `postValue` delivers on the main thread, and if
     * several values are posted before dispatch, only the last one is seen.
     */
    fun setMediaContent(mediaContent: MediaContent) {
        val media = MediaContent(mediaContent)
        media.setIsForChromecast(isForChromeCast)
        media.setChromeCastSession(castSession)
        this.mediaContent.postValue(media)
    }

    /**
     * Disarms the observer and drops the load action, so a later session start will not reload
     * this content.
     */
    fun clearMediaContent() {
        isActive = false
        mediaContent.postValue(null)
        loadMediaAction = null
    }

    /**
     * Local state is reset and a clear event is broadcast before the remote session is touched.
     * The session is ended only when it is connected with a media client. Passing false to
     * `endCurrentSession` does not ask the receiver to stop casting.
     */
    fun endChromecastSession() {
        setIsForChromeCast(false)
        setCastSession(null)
        clearMediaContent()
        sendEvent(applicationContext, BroadcastEvent.clearMediaContent)
        val sessionManager = CastContext.getSharedInstance()?.sessionManager
        sessionManager?.let {
            it.currentCastSession?.let { session ->
                if(isCastSessionAvailable(session)) {
                    // End the session on the main thread
                    handler.post {
                        it.endCurrentSession(false)
                    }
                }
            }
        }
    }

    fun setExpandedControllerVisible(visible: Boolean) {
        chromeCastServices.setExpandedControllerVisible(visible)
    }

    /**
     * Playback starts when the owner is at least started and a value is dispatched: at observe
     * time for a value already posted, or on a later post.
     */
    private fun setupMediaContentObserver() {
        viewLifecycleOwner?.let{
            mediaContent.observe(it) { data ->
                if (!isActive)
                    return@observe
                data?.let { content ->
                    if (content.isForChromecast()) {
                        startChromeCastPlayer(content)

                        // Class history tracking starts only for cast playback, and the live
                        // stream heartbeat only when the request is also a live stream;
                        // `onSessionEnded` stops the tracking.
                        classHistoryService.setupClassHistoryApiPeriod()

                        if(content.isForLiveStream())
                            classHistoryService.setupLiveStreamHeartbeatApiPeriod()

                    } else {
                        startLocalPlayer(content)
                    }

                    // Reset after one handled request, so a redelivered value does not start a
                    // second playback.
                    isActive = false
                }
            }
        }
    }

    /**
     * Removing before adding keeps repeated `setLoadMediaAction` calls from registering the
     * listener twice; with no shared `CastContext`, nothing is registered.
     */
    private fun setupSessionManagerListener() {
        CastContext.getSharedInstance()?.sessionManager?.let {
            it.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
            it.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        }
    }

    /**
     * Loads nothing, silently, unless the content data, the activity and the cast session are all
     * present.
     */
    private fun startChromeCastPlayer(mediaContent: MediaContent) {
        mediaContent.getContentData()?.let { contentData ->
            mediaContent.getActivity()?.let { activity ->
                mediaContent.getChromeCastSession()?.let { chromeCastSession ->
                    chromeCastServices.loadMediaIntoChromeCast(
                        activity,
                        mediaContent.getContentUrl(),
                        mediaContent.getSoundTrackUrl(),
                        contentData,
                        chromeCastSession
                    )
                }
            }
        }
    }

    /**
     * Returns without starting anything when no activity is attached. It chooses one of four
     * starts: a live stream screen, audio-only, video with a separate soundtrack, or plain video.
     */
    private fun startLocalPlayer(mediaContent: MediaContent) {
        val activity = mediaContent.getActivity() ?: return

            if(mediaContent.isForLiveStream()){
                // A live stream request with no `Livestream` set starts nothing.
                mediaContent.getLiveStream()?.let { liveStream ->
                    liveStreamMonitorService.setLiveStream(liveStream)
                    LocalPlayerActivity.startLiveStream(
                        activity, liveStream, liveStreamMonitorService.isLiveStreamMarketPlace(liveStream)
                    )
                }
            }else{
                // Audio-only passes `getContentUrl`, which still yields the video URI if one was
                // also set.
                if (mediaContent.isAudioOnly()) {
                    LocalPlayerActivity.start(
                        activity,
                        mediaContent.getContentUrl(),
                        mediaContent.getId(),
                        mediaContent.isDownloaded()
                    )
                } else if (mediaContent.hasSoundTrack()){
                    // The soundtrack variant passes the soundtrack URL but no downloaded flag.
                    LocalPlayerActivity.start(
                        activity,
                        mediaContent.getContentUrl(),
                        mediaContent.getSoundTrackUrl(),
                        mediaContent.getId()
                    )
                }else{
                    LocalPlayerActivity.start(
                        activity,
                        mediaContent.getContentUrl(),
                        mediaContent.getId(),
                        mediaContent.isDownloaded()
                    )
                }
            }
    }

    /**
     * Inner class so the callbacks can update the outer service's cast flag, session and load
     * action.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionStarting")
        }

        /**
         * Switches the service to cast mode and installs a shutdown task on `ChromeCastService`.
         * It then reruns the caller's action, so any content posted from it carries this session.
         */
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionStarted")
            embraceLogger.logChromeCastPlaying()
            // Chromecast
            setIsForChromeCast(true)
            setCastSession(session)
            chromeCastServices.setShutdownTask {
                endChromecastSession()
            }
            // Inform the load media action to load the media.
            loadMediaAction()
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionStartFailed")
        }

        override fun onSessionEnding(session: CastSession) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionEnding")
        }

        /**
         * `endChromecastSession` resets the cast state and clears content before the listener
         * unregisters itself; class history tracking is stopped last.
         */
        override fun onSessionEnded(session: CastSession, error: Int) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionEnded")
            endChromecastSession()
            // The listener removes itself, so a later session only reaches this class after
            // setLoadMediaAction registers it again.
            CastContext.getSharedInstance()?.sessionManager?.removeSessionManagerListener(
                this,
                CastSession::class.java
            )

            classHistoryService.stopClassHistoryTracking()
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionResuming")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionResumed")
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionResumeFailed")
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Timber.tag(ChromeCastService::class.java.name).d("Cast.onSessionSuspended")
        }
    }

    /**
     * A session counts as available only when it is connected and has a remote media client;
     * otherwise it is left alone.
     */
    private fun isCastSessionAvailable(castSession: CastSession) =
        castSession.isConnected && castSession.remoteMediaClient != null
}
