/*
 * Runs a meditation timer screen. It shows the timer length or an infinity sign, plays a looping
 * ambient sound on Start, and counts seconds toward a countdown and a repeating interval chime. A
 * one-second ticker starts as soon as the view exists. It reads currentState on every tick and
 * advances the counters only while that state is PLAY, so the Start/Pause button changes behaviour
 * just by flipping that field through nextState(). The two players are built lazily, used by both
 * the ticker loop and the button, and released in onDestroyView(). When a finite countdown hits
 * zero, the ticker stops both players, returns to PAUSE and launches a fresh ticker.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.android.synthetic.main.fragment_library_meditation_timer_player.view.*
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

class MeditationTimerPlayerFragment : Fragment(R.layout.fragment_library_meditation_timer_player), Player.EventListener {
    val args: MeditationTimerPlayerFragmentArgs by navArgs()
    /**
     * Built by initializeExoPlayer() on the first Start and reused after that; set back to null
     * when the view is destroyed.
     */
    var ambientPlayer: SimpleExoPlayer? = null
    /**
     * Created by the first chime and reused for every later one.
     */
    var intervalPlayer: SimpleExoPlayer? = null
    /**
     * Read by the ticker loop each second; only nextState() changes it.
     */
    var currentState : TimerState = TimerState.PAUSE
    /**
     * Seconds counted while playing; after a finish it stays at the full timer length until the
     * next Start resets it.
     */
    var currentProgressSecond = 0
    /**
     * Seconds since the last chime, counting from 0 up to intervalTime - 1.
     */
    var chimeTimeProgress = 0

    enum class TimerState {
        PLAY,
        PAUSE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedTimer = args.timer

        // An infinite timer shows the infinity sign; its ticker drives only the interval chime.
        if (selectedTimer.isInfiinity){
            view.numberLabel.text = "\u221E"
        } else {
            // For example, a timerTime of 90 gives 1 minute and 30 seconds, shown as "01:30".
            val minutes = args.timer.timerTime / 60
            val seconds = args.timer.timerTime % 60

            view.numberLabel.text = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
        // The description is the label text followed by the name of each sound that is set, each
        // joined with " | ".
        var descriptionText = view.numberLabel.text.toString()

        selectedTimer.ambientSound?.let { ambientSound ->
            descriptionText += " | ${ambientSound.name}"
        }

        selectedTimer.intervalChime?.let { chime ->
            descriptionText += " | ${chime.name}"
        }

        view.meditationTimerDescription.text = descriptionText
        view.meditationTimerName.visibility = View.GONE

        view.timerProgressBar.visibility = View.INVISIBLE
        view.chimeProgressBar.visibility = View.INVISIBLE

        // The ticker runs from the start but counts nothing until the state becomes PLAY.
        startUpdatingTimer()

        view.startPauseButton.setDebouncedClickListener {
            nextState()
        }

        view.closeButton.setDebouncedClickListener {
            // Pops back to the library container and keeps that destination on the stack.
            findNavController().popBackStack(R.id.LibraryContainerFragment, false)
        }
    }

    /**
     * Toggles between PLAY and PAUSE and updates the button text to match; both the button and the
     * ticker call it, the ticker doing so when a countdown ends.
     */
    fun nextState(){
        when(currentState){
            TimerState.PAUSE -> {
                ambientPlayer?.let {
                    // After a finished countdown the player has been stopped, so prepare() loads
                    // its media again before play() resumes it.
                    it.prepare()
                    it.play()
                } ?: run {
                    initializeExoPlayer()
                }

                // A finished countdown starts over from the full timer length.
                if (!args.timer.isInfiinity && currentProgressSecond > 0 && currentProgressSecond == args.timer.timerTime) {
                    currentProgressSecond = 0
                    chimeTimeProgress = 0
                }

                requireView().startPauseButton.text = "Pause"
                currentState = TimerState.PLAY
            }
            TimerState.PLAY -> {
                ambientPlayer?.pause()
                requireView().startPauseButton.text = "Start"
                currentState = TimerState.PAUSE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Playback stops and both players are released when the view goes away; Start builds
        // them again.
        ambientPlayer?.release()
        intervalPlayer?.release()
        ambientPlayer = null
        intervalPlayer = null
    }

    // set progress of progressbars
    fun startUpdatingTimer() {
        // The first tick arrives at once, then one each second.
        val updateTickerChannel = ticker(delayMillis = 1000, initialDelayMillis = 0)

        // The bar fills from 0 to the timer length, one step per counted second.
        requireView().timerProgressBar.max = args.timer.timerTime

        // The loop lives in the view's lifecycle scope, so it ends when the view is destroyed;
        // invokeOnCompletion then cancels the ticker channel as well.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in updateTickerChannel) {
                System.out.println("tick with state: $currentState")
                if (currentState != TimerState.PAUSE){
                    currentProgressSecond++

                    val timeLeft = args.timer.timerTime - currentProgressSecond

                    // On reaching zero, the ticker is cancelled and both players stop. State is
                    // PLAY here, so nextState() switches it to PAUSE and the button back to
                    // "Start", and a new ticker waits for the next Start.
                    if (!args.timer.isInfiinity && timeLeft == 0){
                        updateTickerChannel.cancel()

                        requireView().timerProgressBar.visibility = View.INVISIBLE
                        requireView().chimeProgressBar.visibility = View.INVISIBLE

                        ambientPlayer?.stop()
                        intervalPlayer?.stop()

                        nextState()
                        // The old channel was cancelled above, so a new ticker and loop take over
                        // for the next run.
                        startUpdatingTimer()
                    } else {
                        requireView().chimeProgressBar.visibility = View.VISIBLE
                    }

                    // With an interval of 5, ticks one to four raise the count to 4, and the fifth
                    // tick plays the chime and resets the count to 0, so the chime sounds every
                    // fifth second.
                    args.timer.intervalTime?.let { interval ->
                        if (chimeTimeProgress == interval - 1){
                            playChime()

                            requireView().chimeProgressBar.visibility = View.INVISIBLE
                            chimeTimeProgress = 0
                        } else {
                            chimeTimeProgress++

                            requireView().chimeProgressBar.visibility = View.VISIBLE
                        }

                        requireView().chimeProgressBar.max = interval
                        requireView().chimeProgressBar.progress = chimeTimeProgress
                    }
                    // An infinite timer has no countdown to show.
                    if (args.timer.isInfiinity) continue

                    requireView().timerProgressBar.visibility = View.VISIBLE
                    // For a finished countdown this still runs once, setting the bar to full and
                    // the label to "00:00".
                    requireView().timerProgressBar.progress = currentProgressSecond

                    System.out.println("update progress: $currentProgressSecond, timer time: ${args.timer.timerTime}")

                    val minutes = timeLeft / 60
                    val seconds = timeLeft % 60

                    requireView().numberLabel.text = "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                }
            }
        }.invokeOnCompletion { updateTickerChannel.cancel() }
    }

    // play chime
    fun playChime() {
        // Creates the player only on the first chime.
        intervalPlayer ?: run {
            intervalPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        }

        // Nothing plays unless both a chime and an interval are set.
        args.timer.intervalChime?.let { chime ->
            args.timer.intervalTime?.let { interval ->
                val rawDataSource = RawResourceDataSource(requireContext())
                // Opening the raw source resolves its uri, which the next line reads. The factory
                // then hands out this same source, which the player opens again.
                rawDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(chime.rawId)))

                val mediaItem = MediaItem.fromUri(rawDataSource.uri!!)
                rawDataSource.close()
                // Each call replaces the player's previous source, and REPEAT_MODE_OFF below makes
                // the chime play once.
                val mediaSource = ProgressiveMediaSource.Factory { rawDataSource }.createMediaSource(mediaItem)

                intervalPlayer?.setMediaSource(mediaSource)
                intervalPlayer?.prepare()
                intervalPlayer?.playWhenReady = true
                intervalPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }
        }
    }

    // bg audio
    fun initializeExoPlayer() {
        // A new player is built on each call, even when there is no ambient sound, so a later
        // Start finds a player and takes the prepare-and-play branch.
        ambientPlayer = SimpleExoPlayer.Builder(requireContext()).build()

        args.timer.ambientSound?.let { ambientSound ->
            val rawDataSource = RawResourceDataSource(requireContext())
            rawDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(ambientSound.rawId)))

            val mediaItem = MediaItem.fromUri(rawDataSource.uri!!)
            rawDataSource.close()
            val mediaSource = ProgressiveMediaSource.Factory { rawDataSource }.createMediaSource(mediaItem)

            ambientPlayer?.setMediaSource(mediaSource)
            ambientPlayer?.prepare()
            ambientPlayer?.playWhenReady = true
            // REPEAT_MODE_ALL loops the ambient sound until it is paused, stopped or released.
            ambientPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        }
    }
}
