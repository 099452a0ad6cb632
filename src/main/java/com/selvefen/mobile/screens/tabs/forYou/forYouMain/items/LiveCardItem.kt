/*
 * Shows one livestream as a Groupie card with its name, teacher, start time, a countdown, the
 * attendee count, a status badge and an action button. bind draws the card from the livestream
 * field and starts a ticker that keeps fetching the stream by id and redrawing the card; unbind
 * cancels that ticker. Tapping the card logs an event and opens the details screen. Tapping the
 * button either opens a queued or live stream, or toggles the subscription for a signed-in user
 * and then fetches again. Every fetch swaps the livestream field on the main thread and calls
 * updateWithLive again, so that field is the state that every draw reads.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.getDateTimeFormatter
import com.selvefen.mobile.core.utilities.getShortDateTimeFormatterLiveStream
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemLiveCardBinding
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveTransformer
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SubscribeTransformer
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.UnSubscribeTransformer
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.UserLiveTransformer
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes
import kotlin.math.abs

/**
 * Every coroutine here runs in scope, so its work ends with that lifecycle. Whether prefs.authData
 * is set decides which fetch path runs and whether the button can subscribe at all.
 */
class LiveCardItem(
    val prefs: Prefs,
    val scope: LifecycleCoroutineScope,
    val navController: NavController,
    var livestream: Livestream,
    val userLiveStreamById: UserLiveTransformer,
    val liveStreamById: LiveTransformer,
    val subscribe: SubscribeTransformer,
    val unsubscribe: UnSubscribeTransformer,
    val mixPanelLogger: MixPanelLogger,
) : BindableItem<ItemLiveCardBinding>() {
    /**
     * Holds the ticker for the binding that is live now. bind replaces it and unbind cancels it.
     */
    var tickerChannel: ReceiveChannel<Unit>? = null
    override fun initializeViewBinding(view: View): ItemLiveCardBinding {
        return ItemLiveCardBinding.bind(view)
    }

    /**
     * Draws the card at once and then schedules the periodic refreshes.
     */
    override fun bind(viewBinding: ItemLiveCardBinding, position: Int) {

        updateWithLive(viewBinding)

        // The first tick fires 60 s after binding and later ticks every 120 s, one refresh each.
        tickerChannel?.cancel()
        // The channel sends Unit on each tick. Only the tick's timing matters, not its value.
        tickerChannel = ticker(
            delayMillis = 120 * 1000L,
            initialDelayMillis = 60 * 1000L
        )

        scope.launch {
            // The loop ends when the next bind or unbind cancels this channel. Until then, each
            // tick fetches livestream.id again and redraws this viewBinding.
            for (event in tickerChannel!!) {
                // Update UI here
                update(livestream.id!!, viewBinding)
            }
        }
    }

    /**
     * Stops the refresh loop, so a recycled view holder is no longer redrawn from this item's
     * stream.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemLiveCardBinding>) {
        super.unbind(viewHolder)
        tickerChannel?.cancel()
    }

    /**
     * Redraws the whole card from livestream and sets both click listeners again. It runs on bind
     * and after every successful fetch in update.
     */
    private fun updateWithLive(viewBinding: ItemLiveCardBinding) {
        viewBinding.rootView.setDebouncedClickListener {
            launchLiveStream()
        }

        viewBinding.tvClassName.text = livestream.name
        viewBinding.ivBackground.loadUrl(livestream.teacher?.posterImage ?: "")
        viewBinding.tvTeacher.text = "with ${livestream.teacher?.firstName} ${livestream.teacher?.lastName}"
        // startTime comes from livestream.dateLive, parsed with the shared date-time formatter.
        // The same value feeds the printed start time and the countdown below.
        val startTime = getDateTimeFormatter()?.parseDateTime(livestream.dateLive)
        viewBinding.tvStartTime.text = getShortDateTimeFormatterLiveStream()?.print(startTime)
        // Taking abs of both gaps gives the same output for past and future starts. For example, a
        // start 90 minutes ahead gives 1 hour and shows "1 hr."; a start 45 minutes ahead gives 0
        // hours and shows "45 mins."; a stream that began 30 minutes ago also shows "30 mins.".
        val timeBetween = abs(Hours.hoursBetween(DateTime.now(), startTime).hours)
        val minsBetween = abs(Minutes.minutesBetween(DateTime.now(), startTime).minutes)
        val timeDisplay = if (timeBetween > 0) "$timeBetween hr." else "$minsBetween mins."
        // A stream with no status counts as upcoming. A completed stream, or any other status,
        // gets blank text.
        viewBinding.tvStartsIn.text = when (livestream.status) {
            null ,Livestream.Status.upcoming ,
            Livestream.Status.queued -> "Starts in $timeDisplay"
            Livestream.Status.live -> "Now live $timeDisplay"
            else -> ""
        }

        val subscribed = livestream.subscribed
        // A null cancelled flag counts as not cancelled.
        val cancelled = livestream.cancelled ?: false

        val context = viewBinding.tvStartTime.context

        // A null subscriber total shows as 0 attendees.
        viewBinding.numberOfAttendees.text = context.getString(R.string.live_stream_attending,livestream.totalUsersSubscribed ?: 0)

        // The text colour and visibility are reset on every bind because only some branches below
        // set them.
        viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
        viewBinding.btSignUp.visibility = View.VISIBLE
        // The badge is chosen in priority order: cancelled first, then replay streaming, then
        // status. A cancelled replay therefore gets the grey outline badge.
        if (cancelled) {
            viewBinding.liveTitle.text = context.getString(R.string.live_stream_live)
            viewBinding.liveTitle.setTextColor(context.getColor(R.color.black))
            viewBinding.liveTitle.background = ContextCompat.getDrawable(context, R.drawable.gray_rounded_outline_button)
        } else if (livestream.streamingType == Livestream.StreamingType.replay) {
            viewBinding.liveTitle.text = context.getString(R.string.live_stream_streaming)
            viewBinding.liveTitle.setTextColor(context.getColor(R.color.white))
            viewBinding.liveTitle.background = ContextCompat.getDrawable(context, R.drawable.red_rounded_button)
        } else {
            when (livestream.status) {
                    Livestream.Status.queued,
                Livestream.Status.live -> {
                        viewBinding.liveTitle.text = context.getString(R.string.live_stream_live)
                        viewBinding.liveTitle.setTextColor(context.getColor(R.color.white))
                        viewBinding.liveTitle.background = ContextCompat.getDrawable(context, R.drawable.red_rounded_button)
                }
                Livestream.Status.complete -> {
                    viewBinding.liveTitle.text = context.getString(R.string.live_stream_live)
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.black))
                    viewBinding.liveTitle.background = ContextCompat.getDrawable(context, R.drawable.gray_rounded_button)
                }
                // Upcoming and distant streams, and a stream with no status.
                else -> {
                    viewBinding.liveTitle.text = context.getString(R.string.live_stream_live)
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.red_500))
                    viewBinding.liveTitle.background = ContextCompat.getDrawable(context, R.drawable.red_rounded_outline_button)
                }
            }
        }

        // Only cancellation and status decide the button. A replay uses the same button rules as
        // any other stream.
        if (cancelled) {
            viewBinding.btSignUp.text = context.getString(R.string.live_stream_cancelled)
            viewBinding.btSignUp.background = ContextCompat.getDrawable(context, R.drawable.yellow_rounded_button)
            viewBinding.btSignUp.setTextColor(context.getColor(R.color.black))
        } else {
            when (livestream.status) {
                    Livestream.Status.queued,
                Livestream.Status.live -> {
                    viewBinding.btSignUp.text = context.getString(R.string.live_stream_practice_now)
                    viewBinding.btSignUp.background = ContextCompat.getDrawable(context, R.drawable.red_rounded_button)
                    viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
                }
                // A completed stream has nothing to join, so btSignUp is hidden.
                Livestream.Status.complete -> {
                    viewBinding.btSignUp.visibility = View.GONE
                }
                else -> {
                    // For upcoming streams the label flips on subscribed. A subscribed user sees
                    // the cancel label and a new one sees count me in, which matches the toggle in
                    // signUpForLiveStream.
                    when {
                        subscribed -> {
                            viewBinding.btSignUp.text = context.getText(R.string.live_stream_cancel)
                            viewBinding.btSignUp.background = ContextCompat.getDrawable(context, R.drawable.black_rounded_button)
                            viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
                        }
                        else -> {
                            viewBinding.btSignUp.text = context.getString(R.string.live_stream_count_me_in)
                            viewBinding.btSignUp.background = ContextCompat.getDrawable(context, R.drawable.white_rounded_black_outline_button)
                            viewBinding.btSignUp.setTextColor(context.getColor(R.color.black))
                        }
                    }
                }
            }
        }

        // cancelled is captured when the card is drawn, so on a cancelled card the button does
        // nothing until a redraw brings a new value.
        viewBinding.btSignUp.setDebouncedClickListener {
            if (! cancelled){
                signUpForLiveStream(viewBinding)
            }
        }
    }

    /**
     * Logs the click and then navigates, passing whatever livestream the card holds at that
     * moment, including any data a refresh has swapped in.
     */
    private fun launchLiveStream() {
        val liveStream = livestream
        mixPanelLogger.livestreamLogger.logLiveStreamClickedEvent(liveStream)
        navController.navigate(
            ClassesDashboardFragmentDirections.actionClassDashboardFragmentToLiveDetailsFragment(
                livestream = liveStream
            ),
        )
    }

    /**
     * Reads subscribed, id and status before launching, so the action matches the card as drawn.
     * If the id or status is null, it returns without doing anything.
     */
    private fun signUpForLiveStream(viewBinding: ItemLiveCardBinding) {
        val subscribed = livestream.subscribed
        val lsId = livestream.id ?: return
        val status = livestream.status ?: return
        // A user who is not signed in gets no subscribe or unsubscribe call, so for them the
        // button does nothing on a non-live stream.
        val registered = prefs.authData != null
        scope.launch {
            // Queued and live streams open the details screen, as a card tap does. Every other
            // status toggles the subscription.
            when (status) {
                Livestream.Status.queued,
                Livestream.Status.live -> {
                    launchLiveStream()
                }
                else -> {
                    // The subscribe and unsubscribe calls and their collection run on the IO
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        if (registered) {
                            if (subscribed) {
                                // Collects every emission, but only a SUCCESS emission triggers a
                                // refresh. Any other status leaves the card as it was.
                                unsubscribe(lsId).collect {
                                    if (it.status == Status.SUCCESS) {
                                        withContext(Dispatchers.IO) {
                                            update(lsId, viewBinding)
                                        }
                                    }
                                }
                            } else {
                                // Subscribing mirrors the branch above: a successful response
                                // fetches the stream again, so the button label and attendee count
                                // show the server's state.
                                subscribe(lsId).collect {
                                    if (it.status == Status.SUCCESS) {
                                        withContext(Dispatchers.IO) {
                                            update(lsId, viewBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the stream by id and redraws the card. Signed-in users get the user-specific result,
     * which carries their subscription; others get the public stream.
     */
    private suspend fun update(id: String, viewBinding: ItemLiveCardBinding) {
        if (prefs.authData != null) {
            userLiveStreamById(id).collect {
                if (it.status == Status.SUCCESS) {
                    // The subscription flag sits on the wrapper, not on the nested livestream, so
                    // it is copied onto the nested object before that object becomes livestream. A
                    // missing flag counts as false.
                    val subscribed = it.data?.livestream?.subscribed ?: false
                    // Views are touched only on the main dispatcher, even when update is called
                    // from IO.
                    withContext(Dispatchers.Main) {
                        it.data?.livestream?.livestream?.let { updated ->
                            updated.subscribed = subscribed
                            livestream = updated
                        }
                        // The card is redrawn even when the response has no nested stream; it then
                        // uses the livestream held before.
                        updateWithLive(viewBinding)
                    }
                }
            }
        } else {
            // The public path sets livestream from the response as it is, with no subscription
            // copy.
            liveStreamById(id).collect {
                if (it.status == Status.SUCCESS) {
                    withContext(Dispatchers.Main){
                        it.data?.livestream?.let { updated -> livestream = updated }
                        updateWithLive(viewBinding)
                    }
                }
            }
        }
    }

    /**
     * Groupie inflates this layout; initializeViewBinding then binds to it.
     */
    override fun getLayout(): Int {
        return R.layout.item_live_card
    }
}
