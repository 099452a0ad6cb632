/*
 * Plays one URL per launch in a StyledPlayerView. The intent extras pick the data source (download
 * cache or default), whether to force HLS for a live stream, and an optional second player for the
 * soundtrack. Changes of the main player's isPlaying drive both the soundtrack and the class
 * history queue. When playback ends the activity finishes, and onDestroy queues stop, stops
 * tracking, releases both players and signals class feedback.
 */
package com.selvefen.mobile.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.services.ClassHistoryService
import com.selvefen.mobile.core.services.ClassHistoryService.ClassHistoryEventType
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.utilities.DemoUtil
import org.koin.android.ext.android.inject

/**
 * The in-app player: plays a class (video or audio; a downloaded one from the download cache), its
 * music soundtrack alongside, a teacher or program trailer, or a live stream; reports class history
 * while it plays and marks a video as just played when it closes (class feedback).
 */
class LocalPlayerActivity : AppCompatActivity() {

    private val classHistoryService: ClassHistoryService by inject()
    private val classFeedbackServices: ClassFeedbackServices by inject()
    /**
     * Both players stay null when onCreate leaves early for a missing URL, so onDestroy releases
     * them through safe calls.
     */
    private var player: SimpleExoPlayer? = null
    private var soundTrackPlayer: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null when the extra is absent, and finish() returns Unit, so
        // onCreate ends here before any view or player exists.
        val url = intent.getStringExtra(URL) ?: return finish()
        val playerView = StyledPlayerView(this)
        setContentView(playerView)
        // Downloaded classes are read through the download cache; every other URL goes through the
        // default data source.
        val dataSourceFactory =
            if (intent.getBooleanExtra(DOWNLOADED, false)) DemoUtil.getCacheDataSourceFactory(this)
            else DefaultDataSourceFactory(this)
        // For live streams the HLS MIME type makes DefaultMediaSourceFactory build an HLS source,
        // whatever the URL looks like.
        val mediaItem = MediaItem.Builder().setUri(url)
            .apply { if (intent.getBooleanExtra(AS_LIVE_STREAM, false)) setMimeType(MimeTypes.APPLICATION_M3U8) }
            .build()
        player = SimpleExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build().apply {
            addListener(object : Player.Listener {
                // Fires on every play/pause edge, buffering stalls included. A stall sets
                // isPlaying false, which pauses the soundtrack and queues a pause event; resuming
                // queues start.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    soundTrackPlayer?.playWhenReady = isPlaying
                    classHistoryService.addClassHistoryToQueue(
                        if (isPlaying) ClassHistoryEventType.start else ClassHistoryEventType.pause
                    )
                }

                // Finishing here leads to onDestroy, where the stop event is queued.
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_ENDED) finish()
                }
            })
            setMediaItem(mediaItem)
            prepare()
            playWhenReady = true
        }
        playerView.player = player
        // If the main player is not yet playing, the soundtrack starts paused and is started by
        // the onIsPlayingChanged listener. A null soundtrack extra, which the soundtrack start
        // overload can pass, builds no second player.
        intent.getStringExtra(SOUNDTRACK_URL)?.let {
            soundTrackPlayer = SimpleExoPlayer.Builder(this).build().apply {
                setMediaItem(MediaItem.fromUri(it))
                prepare()
                playWhenReady = player?.isPlaying == true
            }
        }
        // The service gets the activity, the ids carried in the intent extras and the main player
        // before its periodic tasks are set up.
        classHistoryService.setActivity(this)
        classHistoryService.setIds(intent)
        classHistoryService.setExoPlayer(player)
        classHistoryService.setupClassHistoryApiPeriod()
        classHistoryService.setupLiveStreamHeartbeatApiPeriod()
    }

    override fun onDestroy() {
        // stop is queued before tracking is stopped, while the player still exists; the players
        // are released only after that.
        classHistoryService.addClassHistoryToQueue(ClassHistoryEventType.stop)
        classHistoryService.stopClassHistoryTracking()
        player?.release()
        soundTrackPlayer?.release()
        classFeedbackServices.videoJustPlayed.postValue(true)
        super.onDestroy()
    }

    companion object {
        /**
         * CLASS_ID and LIVE_STREAM_ID are never read in this class; they reach classHistoryService
         * through the intent passed to setIds.
         */
        private const val URL = "url"
        private const val DOWNLOADED = "downloaded"
        private const val SOUNDTRACK_URL = "soundtrack_url"
        private const val CLASS_ID = "class_id"
        private const val LIVE_STREAM_ID = "live_stream_id"
        private const val AS_LIVE_STREAM = "as_live_stream"

        /** A trailer or bio video: nothing is reported. */
        fun start(context: Context, url: String) =
            context.startActivity(Intent(context, LocalPlayerActivity::class.java).putExtra(URL, url))

        /**
         * A class with no soundtrack; downloaded selects the cache data source.
         */
        fun start(context: Context, url: String, classId: String, downloaded: Boolean) = context.startActivity(
            Intent(context, LocalPlayerActivity::class.java).putExtra(URL, url).putExtra(CLASS_ID, classId)
                .putExtra(DOWNLOADED, downloaded)
        )

        fun start(context: Context, url: String, soundTrackUrl: String?, classId: String) = context.startActivity(
            Intent(context, LocalPlayerActivity::class.java).putExtra(URL, url).putExtra(CLASS_ID, classId)
                .putExtra(SOUNDTRACK_URL, soundTrackUrl)
        )

        /** Marketplace streams play the same way as the others here. */
        @Suppress("UNUSED_PARAMETER")
        fun startLiveStream(context: Context, liveStream: Livestream, isMarketPlace: Boolean) = context.startActivity(
            Intent(context, LocalPlayerActivity::class.java).putExtra(URL, liveStream.streamUrl)
                .putExtra(LIVE_STREAM_ID, liveStream.id).putExtra(AS_LIVE_STREAM, true)
        )
    }
}
