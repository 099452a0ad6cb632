/*
 * Runs the third onboarding step as an expanded bottom dialog that lists the personalities from
 * the stored onboarding response. When the custom layout manager reports a selected position, the
 * matching personality's mobile preview video plays in that item, replacing its still image once
 * the video is ready. Tapping an item toggles its checkmark and border. Continue saves the
 * selected personality ids, logs whether a specific teacher was requested, and navigates to either
 * the specific-teacher step or step 4. Only one player is kept in currentPlayer; each new
 * selection releases the old one, and onDestroyView releases the last.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OnboardStep3Fragment : ExpandedBottomDialogFragment() {

    /**
     * Supplies the onboarding response that feeds both the list and the video URLs, and receives
     * the chosen ids and the submit event.
     */
    val onboardingDataManager: OnboardingDataManager by inject()

    /**
     * The only player this fragment keeps a reference to; it is replaced on every selection so no
     * earlier player is left running.
     */
    private var currentPlayer: SimpleExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.onboard_step3_fragment, container, false)

    /**
     * This runs on every resume, so the portrait request is made again after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        // Lock tablets to portrait mode.
        if (resources.getBoolean(R.bool.isTablet)) {
            (activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroyView() {
        // Released before super so the decoder and network resources go with the view; nulling it
        // means a later selection or destroy won't release the same player twice.
        currentPlayer?.release()
        currentPlayer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById(R.id.continueButton) as MaterialButton).setDebouncedClickListener {
            // The adapter is the one installed further down in onViewCreated, so the cast relies
            // on that setup having run.
            val personalitiesList =
                (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).adapter as TeachersRecycleAdapter

            // Ids are stored before navigating so the next step can read them from the manager.
            onboardingDataManager.setPersonalities(
                personalitiesList.getSelected().map { it.personality?.id!! }
            )

            // The checkbox alone picks the branch, and the logged flag matches that branch: true
            // leads to the specific-teacher step, false to step 4.
            if ((requireView().findViewById(R.id.cbSpecificTeacherButton) as CheckBox).isChecked) {
                onboardingDataManager.logOnboardingTeachingStylesSubmittedEvent(true )
                findNavController().navigate(
                    OnboardStep3FragmentDirections.actionOnboardStep3ToOnboardStep3SpecificTeacher()
                )
            }

            else {
                onboardingDataManager.logOnboardingTeachingStylesSubmittedEvent(false)
                findNavController().navigate(
                    OnboardStep3FragmentDirections.actionOnboardStep3ToOnboardStep4()
                )
            }
        }

            // The list is only set up when the fragment is attached, because the layout manager
            // needs the activity as its context.
            activity?.let {
                val recycleLayoutManager = TeachersRecycleLayoutManager(it)
                recycleLayoutManager.callback = object :
                    TeachersRecycleLayoutManager.OnItemSelectedListener {
                    // layoutPosition is an index into the visible list; the holder may be off
                    // screen, in which case the view calls below are skipped.
                    override fun onItemSelected(layoutPosition: Int) {
                        val view =
                            (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).findViewHolderForLayoutPosition(layoutPosition)
                                ?.itemView
                        val playerView =
                            view?.findViewById<StyledPlayerView>(R.id.videoContainer)
                        val previewImageView =
                            view?.findViewById<ImageView>(R.id.personaImageView)

                        // Get personality video
                        val personalityVideoURLs =
                            onboardingDataManager.getOnboardingResponse()?.suggestions?.filterNotNull()?.first { it.personalities?.isNotEmpty() == true }?.personalities?.filterNotNull()?.map { it.personality?.assets?.video?.mobile } as ArrayList<String?>
                        // The URLs use the same filter as the adapter data below, with the first
                        // suggestion that has personalities, so indexes line up. With three
                        // personalities, position 2 plays the third URL, and position 3 or a null
                        // URL returns before the player is touched.
                        val currentVideoLink = personalityVideoURLs.getOrNull(layoutPosition) ?: return

                        // Change shutter background
                        playerView?.setShutterBackgroundColor(resources.getColor(R.color.white))

                        // Config player
                        currentPlayer?.release()
                        // The old player is released before a new one is built, so switching items
                        // never leaves two decoders alive.
                        currentPlayer = null
                        playerView?.player =
                            SimpleExoPlayer.Builder(requireContext()).build().also { currentPlayer = it }
                        // Zoom fills the container by cropping, so the video matches the size of
                        // the still image it replaces.
                        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        // The controller is hidden and disabled so the preview plays with no
                        // playback UI.
                        playerView?.hideController()
                        playerView?.useController = false
                        playerView?.controllerAutoShow = false
                        var dataSourceFactory: DataSource.Factory =
                            DefaultHttpDataSourceFactory()
                        (playerView?.player as? SimpleExoPlayer)?.addListener(object :
                            Player.EventListener {
                            // The still image stays visible until the player reports STATE_READY;
                            // then the image is hidden and the video is shown.
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                                if (playbackState == Player.STATE_READY) {
                                    previewImageView?.visibility = View.INVISIBLE
                                    playerView?.visibility = View.VISIBLE
                                }
                            }
                        })

                        // Prepare video source
                        val videoSource: MediaSource =
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(
                                    MediaItem.fromUri(
                                        currentVideoLink
                                    )
                                )
                        // This keeps the last frame on screen while the player resets, avoiding a
                        // blank flash.
                        playerView?.setKeepContentOnPlayerReset(true)

                        (playerView?.player as? SimpleExoPlayer)?.setMediaSource(videoSource)
                        // prepare() starts buffering, and playWhenReady makes playback begin as
                        // soon as enough data is loaded.
                        playerView?.player?.prepare()
                        playerView?.player?.playWhenReady = true
                    }
                }
                    (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).layoutManager =
                    recycleLayoutManager
                (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).apply {
                    // The layout manager is set first, so selection callbacks are already wired
                    // when the adapter supplies items.
                    val recycleAdapter = TeachersRecycleAdapter()
                    // If no suggestion has personalities, the list is empty and the adapter shows
                    // nothing.
                    val personalitiesList =
                        onboardingDataManager.getOnboardingResponse()?.suggestions?.firstOrNull { it?.personalities?.isNotEmpty() == true }?.personalities?.filterNotNull()
                            ?: emptyList()

                    recycleAdapter.setData(personalitiesList)
                    recycleAdapter.callback = object : TeachersRecycleAdapter.Callback
                        {
                        // Scrolls the tapped item into place and then toggles its look based on
                        // the checkmark's current visibility: invisible becomes a visible
                        // checkmark with a bordered background, otherwise the checkmark is hidden
                        // and the background turns white.
                        override fun onItemClicked(view: View) {
                            (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).smoothScrollToPosition(
                                (requireView().findViewById(R.id.teachersRecyclerView) as RecyclerView).getChildLayoutPosition(
                                    view
                                )
                            )
                            if (view.findViewById<ImageView>(R.id.checkmarkImageView).visibility == View.INVISIBLE) {
                                view.findViewById<ImageView>(R.id.checkmarkImageView).visibility =
                                    View.VISIBLE
                                view.setBackgroundResource(R.drawable.bordered_background)
                            } else {
                                view.findViewById<ImageView>(R.id.checkmarkImageView).visibility =
                                    View.INVISIBLE
                                view.setBackgroundResource(R.color.white)
                            }
                        }
                    }
                    this.adapter = recycleAdapter
                }
            }
    }
}
