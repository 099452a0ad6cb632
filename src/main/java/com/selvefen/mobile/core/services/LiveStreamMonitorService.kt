/*
 * Watches a live stream's health and keeps a player in step with it. getHealthStatus calls
 * getLiveStreamsHealth, passing the LiveData set by setViewModel. Each response given to
 * updateHealthStatusCard restarts a poll Timer at that response's pollInterval. When the
 * response's state differs from the last one seen, it also swaps the player's media and restarts
 * playback. Each poll tick either ends the stream, once its scheduled end has passed, or fetches
 * health again. clearSettings resets the setters' values and the last seen state, ready for the
 * next stream.
 */
package com.selvefen.mobile.core.services

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.selvefen.mobile.core.models.server.LiveStreamsHealthResponse
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.MimeTypes

import java.util.Timer
import java.util.TimerTask

import org.joda.time.DateTime

import timber.log.Timber

class LiveStreamMonitorService(
    val unregisteredApi: UnregisteredApi,
) {
    private var playerView: StyledPlayerView? = null
    private var liveStreamMediaItems: List<MediaItem> = listOf()
    private var activity: AppCompatActivity? = null
    private var liveStream: Livestream? = null
    private var healthResponseVM = MutableLiveData<LiveStreamsHealthResponse>()
    /**
     * Starts as initial, so the first response with any other state triggers a media change.
     */
    private var previousHealthState = LiveStreamsHealthResponse.State.initial
    private var autoCloseAction: Runnable? = null
    private var healthStatusTimer: Timer? = null

    fun setVideoView(styledPlayerView: StyledPlayerView) {
        playerView = styledPlayerView
    }

    fun setLiveStreamMediaItems(liveStreamMediaItems: List<MediaItem>) {
        this.liveStreamMediaItems = liveStreamMediaItems
    }

    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    fun setViewModel(viewModel: MutableLiveData<LiveStreamsHealthResponse>) {
        healthResponseVM = viewModel
    }

    fun setLiveStream(liveStream: Livestream) {
        this.liveStream = liveStream
    }

    fun setAutoCloseAction(action: Runnable) {
        autoCloseAction = action
    }

    fun clearSettings() {
        playerView = null
        liveStreamMediaItems = listOf()
        activity = null
        liveStream = null
        healthResponseVM = MutableLiveData<LiveStreamsHealthResponse>()
        previousHealthState = LiveStreamsHealthResponse.State.initial
        autoCloseAction = null
    }

    /**
     * A null product gives false.
     */
    fun isLiveStreamMarketPlace(liveStream: Livestream): Boolean {
        return liveStream.product?.contains(MARKETPLACE_TAG) == true
    }

    fun getHealthStatus() {
        val act = activity ?: return
        // No request is made when there is no activity or no stream.
        val id = liveStream?.id?.toLong() ?: return
        unregisteredApi.getLiveStreamsHealth(act, id, healthResponseVM)
    }

    fun updateHealthStatusCard(response: LiveStreamsHealthResponse) {
        val state = response.state
        setupHealthCheckFrequency(response)
        // Media is touched only when the state changes; repeated responses with the same state
        // only reschedule polling.
        if (previousHealthState != state) {
            previousHealthState = state
            when (state) {
                LiveStreamsHealthResponse.State.ok -> {
                    // On a return to ok, the full list set by setLiveStreamMediaItems is restored.
                    playerView?.player?.setMediaItems(liveStreamMediaItems)
                }
                LiveStreamsHealthResponse.State.cancelled,
                LiveStreamsHealthResponse.State.end -> {
                    // The response's HLS asset is shown, and the stream is closed only if its end
                    // time has also passed.
                    updateMediaItem(response)
                    if (checkToSeeIfLiveStreamHasEnded()) endLiveStream()
                }
                else -> updateMediaItem(response)
            }
            playerView?.player?.prepare()
            playerView?.player?.play()
        }
    }

    fun checkToSeeIfLiveStreamHasEnded(): Boolean {
        val now = DateTime.now()
        // With no stream or no end date, end becomes now parsed back to the same instant, so
        // isEqual makes the result true. Example: an end of 18:00:00.000 checked at 18:00:00.000
        // counts as ended.
        val end = DateTime.parse(liveStream?.dateStreamEnd ?: now.toString())
        return now.isAfter(end) || now.isEqual(end)
    }

    /**
     * Cancelling the timer first stops further polls. The close action runs on the caller's
     * thread, which is the Timer thread when this is reached from a poll.
     */
    fun endLiveStream() {
        healthStatusTimer?.cancel()
        autoCloseAction?.run()
    }

    /**
     * With no HLS asset in the response, the current media is left as it is.
     */
    private fun updateMediaItem(data: LiveStreamsHealthResponse) {
        data.assets?.hls?.let { hls ->
            val mediaItem = getMediaItem(hls)
            playerView?.player?.setMediaItem(mediaItem)
        }
    }

    /**
     * Cancelling the old timer keeps a single poll loop. A delay of 0 polls at once, then every
     * pollInterval milliseconds.
     */
    private fun setupHealthCheckFrequency(data: LiveStreamsHealthResponse) {
        healthStatusTimer?.cancel()
        healthStatusTimer = Timer()
        try {
            healthStatusTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        if (checkToSeeIfLiveStreamHasEnded()) endLiveStream()
                        else getHealthStatus()
                    }
                },
                0,
                data.pollInterval.toLong()
            )
        } catch (e: NumberFormatException) {
            // No poll is scheduled in this case, and the old timer is already cancelled, so
            // polling stops until updateHealthStatusCard runs again.
            Timber.e(e)
        }
    }

    private fun getMediaItem(url: String): MediaItem {
        val mediaItem: MediaItem
        val mediaItemBuilder = MediaItem.Builder().setUri(url)
        mediaItemBuilder.apply {
            // The substring checks run in order, so .m3u8 wins over audio: a URL containing both
            // gets the HLS type. Anything else is treated as MP4.
            if (url.contains(M3U8_URL)) setMimeType(MimeTypes.APPLICATION_M3U8)
            else if (url.contains(AUDIO_URL)) setMimeType(MimeTypes.AUDIO_MPEG)
            else setMimeType(MimeTypes.VIDEO_MP4)
        }
        mediaItem = mediaItemBuilder.build()
        return mediaItem
    }

    companion object {
        private const val M3U8_URL = ".m3u8"
        private const val AUDIO_URL = "audio"
        const val MARKETPLACE_TAG = "marketplace"
    }
}
