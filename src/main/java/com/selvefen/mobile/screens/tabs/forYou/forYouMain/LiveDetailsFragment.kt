/*
 * Shows one livestream passed in through navigation arguments and keeps its status label and main
 * action button current. Static fields are filled once from the argument. The stream is then
 * reloaded by id through the view model right away and every 60 seconds, using the signed-in
 * endpoint when auth data is stored and the anonymous one otherwise. Every successful reload goes
 * through update(), which restyles the label and rebinds the button, and a successful subscribe or
 * unsubscribe starts another reload. A separate pair of observers on the feedback service moves to
 * class feedback after a video has just played.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.services.LiveStreamMonitorService
import com.selvefen.mobile.core.utilities.LiveStreamMonitorUtils
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.getDateTimeFormatter
import com.selvefen.mobile.core.utilities.getDateTimeFormatterLiveStream
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.isEligibleForNewSubscription
import com.selvefen.mobile.core.utilities.isEligibleToRenew
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.auth.SignInOptions
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.IconsDescriptionItem
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The layout is passed to the Fragment constructor, so the view already exists when onViewCreated
 * runs and every requireView() call from there on finds it.
 */
class LiveDetailsFragment : Fragment(R.layout.live_details_fragment) {

    /**
     * Assigned in setupLiveStreamDetails, which onViewCreated calls before anything else reads
     * these lateinit fields.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager
    private lateinit var tickerChannel: ReceiveChannel<Unit>

    /**
     * The argument's livestream is what the screen shows before the first reload, and its id is
     * the key for every reload and for the feedback service.
     */
    val args: LiveDetailsFragmentArgs by navArgs()
    val vm: LiveDetailsFragmentVM by inject()
    val liveStreamMonitorService: LiveStreamMonitorService by inject()
    val prefs: Prefs by inject()
    val mixPanelLoggerUtils: MixPanelLogger by inject()
    val classFeedbackServices: ClassFeedbackServices by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button only pops back; the ticker loop and the observers end with the view
        // lifecycle.
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            back()
        }

        // Runs before the observers are attached, so name, date, teacher and description are on
        // screen before any network reply.
        setupLiveStreamDetails(args.livestream)

        // The signed-in response wraps the stream with a separate subscribed flag. The flag is
        // copied onto the stream, with a missing value read as false, because update() reads
        // liveStream.subscribed to choose between the count-me-in and cancel buttons. Statuses
        // other than success are ignored, so the screen keeps its last state.
        vm.userLiveStreamById().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.livestream?.livestream?.let { newLiveStream ->
                        newLiveStream.subscribed =
                            response.data?.livestream?.subscribed ?: false
                        update(newLiveStream)
                    }

                }
                else -> {
                }
            }
        }

        // The anonymous response has no wrapper flag, so update() gets whatever subscribed value
        // the parsed stream already carries.
        vm.liveStreamById().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.livestream?.let { newLiveStream ->
                        update(newLiveStream)
                    }
                }
                else -> {
                }
            }
        }

        // One handler serves both subscribe and unsubscribe. A success triggers a full reload
        // instead of toggling locally, so the button reflects the state the server returns.
        val callback = { response: Event<Unit> ->
            when (response.status) {
                Status.SUCCESS -> {
                    updateLiveStream()
                }
                else -> { }
            }
        }

        vm.subscribe().observe(viewLifecycleOwner, Observer(callback))

        vm.unsubscribe().observe(viewLifecycleOwner, Observer(callback))

        // Initial load. The ticker's first tick comes after 60 s, so without this call the status
        // would stay unknown until then.
        updateLiveStream()

        // Refresh the live stream periodically; each pass consumes one tick
        viewLifecycleOwner.lifecycleScope.launch {
            // Fires every 60 000 ms, the first time 60 000 ms in, so refreshes land at about 60 s,
            // 120 s and so on. The loop runs in the view's lifecycleScope, so it stops and the
            // ticker is cancelled when the view is destroyed.
            val channel = ticker(60000, 60000)
            try {
                for (unit in channel) {
                    updateLiveStream()
                }
            } finally {
                channel.cancel()
            }
        }

        // Attached last, after the periodic refresh has been launched.
        setupVideoPlayedListeners()
    }

    /**
     * When videoJustPlayed turns true, the argument's id is handed to the service. The
     * loadLiveStream observer drives the loading indicator and, on success, opens class feedback.
     */
    private fun setupVideoPlayedListeners() {
        classFeedbackServices.videoJustPlayed.observe(viewLifecycleOwner) {
            if (it == true) {
                args.livestream.id?.let { id ->
                    classFeedbackServices.setLiveStreamId(id)
                }
            }
        }

        classFeedbackServices.loadLiveStream().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)

                    // Only an explicit false stops navigation; a null flag that was never set
                    // still lets a successful load open class feedback.
                    if (classFeedbackServices.videoJustPlayed.value == false) {
                        return@observe
                    }

                    // The result nests the stream one level deep, the same shape as the signed-in
                    // reload response.
                    it.data?.livestream?.livestream?.let { liveStream ->
                        classFeedbackServices.navigateToClassFeedback(
                            findNavController(),
                            liveStream
                        )
                    }
                }

                Status.ERROR -> {
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        }
    }

    /**
     * Stored auth data picks the endpoint. Only the signed-in one returns subscription state, so a
     * signed-out user always sees the unsubscribed button. A missing id is passed on as an empty
     * string, not skipped.
     */
    private fun updateLiveStream() {
        val id = args.livestream.id ?: ""

        if (prefs.authData != null) {
            vm.reloadUserLiveStreamById(id)
        } else {
            vm.reloadLiveStreamById(id)
        }
    }

    /**
     * Called once from onViewCreated with the navigation argument. It builds the list and fills
     * the fields that never change on reload.
     */
    private fun setupLiveStreamDetails(livestream: Livestream) {
        // Setup grid view
        groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
            // With two spans, the layout manager takes Groupie's spanSizeLookup, so each item
            // decides whether it fills one column or both.
            spanCount = 2
        }
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }

        // Update UI
        getDateTimeFormatter()?.parseDateTime(args.livestream.dateLive).also { dateTime ->
            getDateTimeFormatterLiveStream()?.print(dateTime).also {
                requireView().findViewById<TextView>(R.id.liveDateAndTime).text = it
            }
        }

        requireView().findViewById<TextView>(R.id.liveClassName).text =
            args.livestream.name

        // Load teacher image
        requireView().findViewById<ImageView>(R.id.liveTeacherImage).loadUrl(
            livestream.teacher?.thumbnailImage ?: "",
            true
        )

        // Teacher first and last names fill the format string's two arguments; a missing teacher
        // passes nulls to it.
        requireView().findViewById<TextView>(R.id.liveClassInstructorName).text =
            getString(
                R.string.live_stream_full_teacher_name,
                livestream.teacher?.firstName,
                livestream.teacher?.lastName
            )

        requireView().findViewById<TextView>(R.id.tvDescription).text =
            livestream.description

        // Clearing before adding keeps the list at exactly one section even if this method runs
        // again.
        groupAdapter.clear()

        // The item is built from the argument converted to the class model, together with the nav
        // controller, so its icons can navigate from this screen.
        val iconsDescriptionItem = IconsDescriptionItem(
            LiveStreamMonitorUtils.convertLiveStreamToClass(args.livestream),
            findNavController(),
            1
        )

        groupAdapter.add(Section(iconsDescriptionItem))
    }

    /**
     * Reached from the button only when the user is signed out or lacks full access. Signed out
     * sends a sign-in broadcast. A signed-in user eligible for a new subscription opens join-us,
     * titled for renewal if eligible to renew, else titled join us. Anyone else opens the
     * already-subscribed screen.
     */
    private fun displayPaywall() {
        val authData = prefs.authData
        if (authData != null) {
            if (authData.isEligibleForNewSubscription() || authData.hasFullAccess()) {
                if (authData.isEligibleToRenew()) {
                    findNavController().navigate(
                        LiveDetailsFragmentDirections.liveDetailsToJoinUs(
                            getString(
                                R.string.renew_subscription_title
                            )
                        )
                    )
                } else if (authData.isEligibleForNewSubscription()) {
                    findNavController().navigate(
                        LiveDetailsFragmentDirections.liveDetailsToJoinUs(
                            getString(
                                R.string.join_us_title
                            )
                        )
                    )
                }
            } else {
                findNavController().navigate(
                    LiveDetailsFragmentDirections.liveDetailsToAlreadySubscribed()
                )
            }
        } else {
            sendEvent(requireContext(), BroadcastEvent.do_signin, SignInOptions())
        }
    }

    /**
     * Two independent passes, first the status label and then the action button. In both,
     * cancelled wins over any status value, so a cancelled stream that reports live still gets the
     * gray outline label and the disabled yellow button.
     */
    private fun update(liveStream: Livestream) {
        when {
            liveStream.cancelled == true -> {
                requireView().findViewById<TextView>(R.id.liveTitle).apply {
                    setTextColor(requireContext().getColor(R.color.black))
                    background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.gray_rounded_outline_button
                    )
                }
            }
            else -> {
                when (liveStream.status) {
                    Livestream.Status.live,
                    Livestream.Status.queued -> {
                        requireView().findViewById<TextView>(R.id.liveTitle).apply {
                            setTextColor(requireContext().getColor(R.color.white))
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.red_rounded_button
                            )
                        }
                    }
                    Livestream.Status.complete -> {
                        requireView().findViewById<TextView>(R.id.liveTitle).apply {
                            setTextColor(requireContext().getColor(R.color.black))
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.gray_rounded_button
                            )
                        }
                    }
                    // A null status leaves the label as it was, for example the style from an
                    // earlier reload.
                    null -> {
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.liveTitle).apply {
                            setTextColor(requireContext().getColor(R.color.red_500))
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.red_rounded_outline_button
                            )
                        }
                    }
                }
            }
        }

        val subscribed = liveStream.subscribed

        // Practice it button
        requireView().findViewById<TextView>(R.id.playLiveStream).apply {
            // Resets the text colour to white before the branches. The complete branch sets
            // nothing, so a completed stream keeps the previous text and background with white
            // text.
            setTextColor(requireContext().getColor(R.color.white))
        }
        when {
            liveStream.cancelled == true -> {
                requireView().findViewById<TextView>(R.id.playLiveStream).apply {
                    text = getString(R.string.live_stream_cancelled)
                    background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.yellow_rounded_button
                    )
                    setTextColor(requireContext().getColor(R.color.black))

                }
            }
            else -> {
                when (liveStream.status) {
                    Livestream.Status.live,
                    Livestream.Status.queued -> {
                        requireView().findViewById<TextView>(R.id.playLiveStream).apply {
                            text = getString(R.string.live_stream_practice_now)
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.red_rounded_button
                            )
                            setTextColor(requireContext().getColor(R.color.white))
                        }
                    }
                    Livestream.Status.complete -> {
                    }
                    else -> {
                        // subscribed comes from the reload that called update(). With true, the
                        // button offers cancelling the registration; with false, it offers signing
                        // up.
                        if (subscribed) {
                            requireView().findViewById<TextView>(R.id.playLiveStream).apply {
                                text = getText(R.string.live_stream_cancel)
                                background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.black_rounded_button
                                )
                                setTextColor(requireContext().getColor(R.color.white))
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.playLiveStream).apply {
                                text = getString(R.string.live_stream_count_me_in)
                                background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.white_rounded_black_outline_button
                                )
                                setTextColor(requireContext().getColor(R.color.black))
                            }
                        }
                    }
                }
            }
        }

        // A cancelled stream disables the button and clears its listener, so a click handler bound
        // by an earlier reload cannot fire.
        if (liveStream.cancelled == true) {
            requireView().findViewById<TextView>(R.id.playLiveStream).isEnabled = false

            requireView().findViewById<TextView>(R.id.playLiveStream).setDebouncedClickListener(null)
        } else {
            requireView().findViewById<TextView>(R.id.playLiveStream).isEnabled = true

            // Access is checked first: no auth data or no full access opens the paywall flow and
            // stops. Live or queued streams start playback. Any other status toggles the
            // subscription by id, and the result comes back through the shared callback, which
            // reloads the stream.
            requireView().findViewById<TextView>(R.id.playLiveStream).setDebouncedClickListener {
                val authData = prefs.authData

                if (authData == null || !authData.hasFullAccess()) {
                    displayPaywall()

                    return@setDebouncedClickListener
                }

                when (liveStream.status) {
                    Livestream.Status.live,
                    Livestream.Status.queued -> {
                        // The monitor service is given the stream before the player activity
                        // starts, and the same service reports whether it is a marketplace stream
                        // for the player launch.
                        liveStreamMonitorService.setLiveStream(liveStream)

                        LocalPlayerActivity.startLiveStream(
                            requireContext(),
                            liveStream,
                            liveStreamMonitorService.isLiveStreamMarketPlace(liveStream)
                        )

                        // Logged only after the player start has been requested, so the event is
                        // not sent when the click goes to the paywall or to a subscription toggle.
                        mixPanelLoggerUtils.livestreamLogger.logLiveStreamStartedEvent(liveStream)
                    }
                    else -> {

                        // The subscribed flag is captured when update() binds the listener. Each
                        // reload rebinds it, so a click acts on the latest response, e.g. true
                        // sends unsubscribe and false sends subscribe. A stream with no id does
                        // nothing.
                        liveStream.id?.let { id ->
                            if (subscribed) {
                                vm.unsubsribe(id)
                            } else {
                                vm.subscribe(id)
                            }
                        }
                    }
                }
            }
        }

        // Visibility is set only here, after a reload result has been applied, so the button shows
        // styling from a response, not from the navigation argument.
        requireView().findViewById<TextView>(R.id.playLiveStream).visibility = View.VISIBLE
    }
}
