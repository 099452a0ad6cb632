/*
 * Runs the first onboarding step as an expanded bottom dialog: a bundled intro video plays behind
 * a login button and a get-started button that stay hidden for nine seconds. onViewCreated builds
 * the ExoPlayer, sets the onboarding title, wires both buttons and starts observing the view
 * model. onResume restarts the video whenever it is not already playing. onDestroyView releases
 * the player, and `player` is null outside that span. After the delay, `vm.canShowNextButtons`
 * decides whether the buttons appear or the dialog dismisses itself.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OnboardStep0Fragment : ExpandedBottomDialogFragment() {

    val vm: OnboardStep0FragmentVM by inject()
    val prefs: Prefs by inject()
    private val onboardingDataManager: OnboardingDataManager by inject()
    val eventBroadcastManager: EventBroadcastManager by inject()
    /**
     * Created in initializePlayer and set back to null by releasePlayer, so every use goes through
     * a safe call.
     */
    var player: SimpleExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.onboard_step0_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Tablets are locked to portrait on every resume, not just the first.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A video that is still playing is left alone; otherwise it rewinds, so coming back to
        // this screen replays the intro from its start.
        if (player?.isPlaying == true) {
            return
        }
        player?.seekTo(0)
        player?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initializePlayer looks up views through requireView(), so it can only run once the view
        // exists, which is why it is called here and not in onCreate.
        initializePlayer()

        onboardingDataManager.setTitle(getOnboardingTitle())

        requireView().findViewById<MaterialButton>(R.id.loginButton).apply {
            setDebouncedClickListener {
                navigateToSignIn()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.getStartedButton).apply {
            setDebouncedClickListener {
                // Until the onboarding response is available, a tap on this button does nothing
                // and gives no feedback.
                if (onboardingDataManager.isOnboardingResponseAvailable()) {
                    val nextAction =
                        OnboardStep0FragmentDirections.actionOnboardStep0ToOnboardStep1()
                    findNavController().navigate(nextAction)
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.loginButton).visibility = View.INVISIBLE
        requireView().findViewById<MaterialButton>(R.id.getStartedButton).visibility =
            View.INVISIBLE

        vm.onboardingData.observe(viewLifecycleOwner) {
            if (it.data != null) {
                // Each non-null payload the view model emits is handed back to it to be saved,
                // together with the current view.
                vm.saveOnboardingData(view, it.data!!)
            }
        }

        // The check runs 9000 ms (nine seconds) later. By then the fragment may have been removed,
        // and requireView() would throw, hence the isAdded guard.
        view.postDelayed({
            if (!this.isAdded) return@postDelayed

            // When the flag is already true the buttons show at once. Otherwise the code waits for
            // the flag: true reveals both buttons and false closes the whole dialog.
            if (vm.canShowNextButtons.value == true) {
                requireView().findViewById<MaterialButton>(R.id.loginButton).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.getStartedButton).visibility =
                    View.VISIBLE
            } else
                vm.canShowNextButtons.observe(viewLifecycleOwner) { canShowNextButtons ->
                    if (canShowNextButtons) {
                        requireView().findViewById<MaterialButton>(R.id.loginButton).visibility =
                            View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.getStartedButton).visibility =
                            View.VISIBLE
                    } else {
                        dismiss()
                    }
                }

        }, 9000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * This will send the event to navigate the user to the sign in flow.
     */
    private fun navigateToSignIn() {
        // The dialog is dismissed first, then the back stack is popped to MainFragment (which
        // stays, since inclusive is false), and only then is the sign-in shortcut event broadcast.
        dismiss()
        findNavController().popBackStack(R.id.MainFragment, false)
        eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.shortcutToSignIn)
    }

    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(requireContext()).build()

        // Keeping the last frame on reset and using a transparent shutter means no opaque block
        // shows before or between frames.
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).setKeepContentOnPlayerReset(true)
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).setShutterBackgroundColor(requireContext().getColor(R.color.transparent))

        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).setPlayer(player)
        // Controls are turned off and hidden, so the video acts as a plain background that fills
        // the view.
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).useController = false
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).hideController()
        requireView().findViewById<StyledPlayerView>(R.id.videoContainer).controllerAutoShow =
            false

        val mMediaSource = buildRawMediaSource()

        mMediaSource?.let {
            player?.setMediaSource(it)
            player?.prepare()
            // Playback begins by itself as soon as preparation finishes.
            player?.playWhenReady = true
        }
    }

    private fun buildRawMediaSource(): MediaSource {
        // The raw resource is opened only to obtain its URI, which the data source exposes after
        // open(). It is closed again before the media item is used.
        val dataSource = RawResourceDataSource(requireContext())
        val videoResourceId = R.raw.intro_phone

        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(videoResourceId))
        dataSource.open(dataSpec)

        val mediaItem = MediaItem.fromUri(dataSource.uri!!)
        dataSource.close()

        // The factory hands back this same data source every time; the player opens it again.
        return ProgressiveMediaSource.Factory {
            dataSource
        }.createMediaSource(mediaItem)
    }

    private fun releasePlayer() {
        // Setting the field to null makes a second call harmless and stops onResume from touching
        // a released player.
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    private fun getOnboardingTitle(): String {
        // Returns an empty string when the fragment has no context. It picks the create-account
        // title once onboarding has been passed before.
        return context?.let {
            if (prefs.isOnboardPassed()) it.getString(R.string.intro_page_activity_create_account_title) else it.getString(
                R.string.intro_page_activity_title
            )
        } ?: ""
    }
}
