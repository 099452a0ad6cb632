/*
 * Renders one livestream as a card item inside a dialog list. The card shows the teacher image,
 * the title, the teacher name and a short start time, plus a status badge and an action button
 * chosen from cancellation, status and subscription. bind paints the card through updateWithLive
 * and starts a ticker whose ticks re-fetch the livestream by id through update; unbind cancels
 * that ticker. Clicking the card opens the stream or a paywall, depending on prefs.authData.
 * Clicking the button opens the stream or toggles the subscription, and a successful toggle
 * triggers a re-fetch. update replaces `live` and repaints on the main thread, so later clicks and
 * ticks act on the refreshed data.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.LivestreamEx
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.core.utilities.getDateTimeFormatter
import com.selvefen.mobile.core.utilities.getShortDateTimeFormatterLiveStream
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.isEligibleForNewSubscription
import com.selvefen.mobile.core.utilities.isEligibleToRenew
import com.selvefen.mobile.databinding.ItemLiveCardDialogBinding
import com.selvefen.mobile.screens.auth.SignInOptions
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `live` is a var because update() replaces it with fetched data. The three transformers are
 * invoked with a livestream id, and only SUCCESS events from their flows are acted on.
 */
class LiveCardItemDialog(
    val prefs: Prefs,
    val scope: LifecycleCoroutineScope,
    val navController: NavController,
    var live: LivestreamEx,
    val liveStreamById: UserLiveTransformer,
    val subscribe: SubscribeTransformer,
    val unsubscribe: UnSubscribeTransformer,
) : BindableItem<ItemLiveCardDialogBinding>() {

    /**
     * Kept between bind and unbind so that a rebind or an unbind can cancel the running ticker. It
     * is null until the first bind.
     */
    var tickerChannel: ReceiveChannel<Unit>? = null

    override fun initializeViewBinding(view: View) = ItemLiveCardDialogBinding.bind(view)

    override fun bind(viewBinding: ItemLiveCardDialogBinding, position: Int) {
        // Paints before the ticker starts, so the card shows the current `live` right away instead
        // of after the first tick.
        updateWithLive(viewBinding)
        // The first tick arrives after 60 s and later ones every 120 s, one refresh each. The
        // previous bind's ticker is cancelled first.
        tickerChannel?.cancel()
        tickerChannel = ticker(60_000L * 2, 60_000L)
        scope.launch {
            // Each pass consumes one tick before refreshing the livestream
            for (tick in tickerChannel!!) {
                // Cancelling the channel in unbind makes the loop's receive end the coroutine.
                // Without that cancel, the loop runs as long as the lifecycle scope.
                // Throws if the livestream or its id is null. Refreshes use the id of the current
                // `live`, which update() may have replaced.
                update(live.livestream?.id!!, viewBinding)
            }
        }

    }

    /**
     * Cancelling here ends the refresh loop started in bind for this view. A later bind creates a
     * fresh ticker.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemLiveCardDialogBinding>) {
        super.unbind(viewHolder)
        tickerChannel?.cancel()
    }

    /**
     * Repaints every view from the current `live` and registers both click listeners again. It is
     * called from bind and after each successful fetch in update, and update switches to Main
     * first because this touches views.
     */
    private fun updateWithLive(viewBinding: ItemLiveCardDialogBinding) {
        viewBinding.root.setDebouncedClickListener {
            // A null authData and an authData without full access both lead to displayPaywall.
            // displayPaywall handles the null case itself by asking for sign-in.
            prefs.authData?.let { authData ->
                if (authData.hasFullAccess()) {
                    launchLiveStream()
                } else {
                    displayPaywall(viewBinding.root.context)
                }
            } ?: run {
                displayPaywall(viewBinding.root.context)
            }
        }
        viewBinding.ivImage.loadUrl(live.livestream?.teacher?.thumbnailImage ?: "", true)
        val simpleDateFormat = getDateTimeFormatter()
        // Both formatters are nullable. When getDateTimeFormatter yields null, actualDate is null
        // and is passed to print as it is.
        val actualDate = simpleDateFormat?.parseDateTime(live.livestream?.dateLive)
        viewBinding.tvTitle.text = live.livestream?.name
        viewBinding.tvTeacher.text =
            "with ${live.livestream?.teacher?.firstName} ${live.livestream?.teacher?.lastName}"
        viewBinding.tvStartTime.text = getShortDateTimeFormatterLiveStream()?.print(actualDate)

        // A null subscribed flag counts as not subscribed.
        val isSubscribed = live.subscribed == true
        // A null livestream or a null cancelled flag counts as not cancelled.
        val isCanceled = live.livestream?.cancelled ?: false
        val context = viewBinding.btSignUp.context
        // For statuses that fit neither the practice nor the join branch (for example complete),
        // the button is hidden. Every other case shows it again here.
        viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
        viewBinding.btSignUp.visibility = View.VISIBLE

        // Cancellation overrides status: a cancelled stream gets the gray outline badge whatever
        // its status is.
        if (isCanceled) {
            viewBinding.liveTitle.setTextColor(context.getColor(R.color.black))
            viewBinding.liveTitle.background =
                context.let { ContextCompat.getDrawable(it, R.drawable.gray_rounded_outline_button) }
        } else {
            when (live.livestream?.status) {
                // A null status is styled like upcoming.
                null, Livestream.Status.upcoming -> {
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.red_500))
                    viewBinding.liveTitle.background =
                        context.let { ContextCompat.getDrawable(it, R.drawable.red_rounded_outline_button) }
                }

                Livestream.Status.live, Livestream.Status.queued -> {
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.white))
                    viewBinding.liveTitle.background =
                        context.let { ContextCompat.getDrawable(it, R.drawable.red_rounded_button) }
                }

                Livestream.Status.complete -> {
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.black))
                    viewBinding.liveTitle.background =
                        context.let { ContextCompat.getDrawable(it, R.drawable.gray_rounded_button) }
                }

                else -> {
                    viewBinding.liveTitle.setTextColor(context.getColor(R.color.red_500))
                    viewBinding.liveTitle.background =
                        context.let { ContextCompat.getDrawable(it, R.drawable.red_rounded_outline_button) }
                }
            }
        }

        // A cancelled stream shows a yellow button. Its click listener below does nothing for
        // cancelled streams.
        if (isCanceled) {
            viewBinding.btSignUp.text =
                context.getString(R.string.live_stream_cancelled)
            viewBinding.btSignUp.background =
                context.let { ContextCompat.getDrawable(it, R.drawable.yellow_rounded_button) }
            viewBinding.btSignUp.setTextColor(context.getColor(R.color.black))
        } else {

            // Example: status queued sets showPractice, so the button reads practice-now and a
            // click launches the stream. Status distant with subscribed true sets showJoin, and
            // the button reads cancel.
            val showPractice = live.livestream?.status == Livestream.Status.live
                || live.livestream?.status == Livestream.Status.queued

            val showJoin = live.livestream?.status == null
                || live.livestream?.status == Livestream.Status.upcoming
                || live.livestream?.status == Livestream.Status.distant

            // The two flags test disjoint statuses, so at most one is true. A status in neither
            // set, such as complete, hides the button.
            when {
                showPractice -> {
                    viewBinding.btSignUp.text =
                        context.getString(R.string.live_stream_practice_now)
                    viewBinding.btSignUp.background =
                        context.let { ContextCompat.getDrawable(it, R.drawable.red_rounded_button) }
                    viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
                }

                showJoin -> {
                    if (isSubscribed) {
                        viewBinding.btSignUp.text = context.getText(R.string.live_stream_cancel)
                        viewBinding.btSignUp.background =
                            context.let { ContextCompat.getDrawable(it, R.drawable.black_rounded_button) }
                        viewBinding.btSignUp.setTextColor(context.getColor(R.color.white))
                    } else {
                        viewBinding.btSignUp.text =
                            context.getString(R.string.live_stream_count_me_in)
                        viewBinding.btSignUp.background =
                            context.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.white_rounded_black_outline_button
                                )
                            }
                        viewBinding.btSignUp.setTextColor(context.getColor(R.color.black))
                    }
                }

                else -> {
                    viewBinding.btSignUp.visibility = View.GONE
                }
            }
        }

        // isCanceled is captured from this paint, while the status is read from `live` at click
        // time. Any status other than live or queued goes to signUpForLiveStream.
        viewBinding.btSignUp.setDebouncedClickListener {
            if (!isCanceled) {
                if (live.livestream?.status == Livestream.Status.live || live.livestream?.status == Livestream.Status.queued) {
                    launchLiveStream()
                } else {
                    signUpForLiveStream(viewBinding)
                }
            }
        }
    }

    override fun getLayout() = R.layout.item_live_card_dialog


    /**
     * On the live schedule destination, popping the back stack returns to the screen below it.
     * Otherwise it navigates to the live details screen with the livestream, so live.livestream
     * must be non-null here.
     */
    private fun launchLiveStream() {
        if (navController.currentDestination?.id == R.id.live_schedule) {
            navController.popBackStack()
        } else {
            navController.navigate(
                ClassesDashboardFragmentDirections.actionClassDashboardFragmentToLiveDetailsFragment(
                    live.livestream!!
                )
            )
        }
    }

    /**
     * Chooses unsubscribe or subscribe from the current `live.subscribed`. Each SUCCESS event
     * triggers a re-fetch through update, so the button flips between cancel and count-me-in;
     * other statuses are ignored.
     */
    private fun signUpForLiveStream(viewBinding: ItemLiveCardDialogBinding) {
        scope.launch {
            // The id is read before any request, so a null livestream or a null id throws here
            // rather than inside the flow.
            val videoId = live.livestream?.id!!
            // The flows are collected on the IO dispatcher. update switches to Main on its own
            // before it touches views.
            withContext(Dispatchers.IO) {
                if (live.subscribed == true) {
                    unsubscribe.invoke(videoId).collect { event ->
                        when (event.status) {
                            Status.SUCCESS -> {
                                withContext(Dispatchers.IO) {
                                    update(videoId, viewBinding)
                                }
                            }

                            else -> {}
                        }
                    }
                } else {
                    subscribe.invoke(videoId).collect { event ->
                        when (event.status) {
                            Status.SUCCESS -> {
                                withContext(Dispatchers.IO) {
                                    update(videoId, viewBinding)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }


    /**
     * Collects the fetch flow. For each SUCCESS event it replaces `live` with the fetched
     * livestream on the main thread and repaints. Non-success events leave the card unchanged, and
     * a success without data throws.
     */
    private suspend fun update(id: String, viewBinding: ItemLiveCardDialogBinding) {
        liveStreamById.invoke(id).collect { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        live = event.data?.livestream!!
                        updateWithLive(viewBinding)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Signed-out users, with a null authData, get a do_signin broadcast instead of any navigation.
     */
    private fun displayPaywall(context: Context) {
        prefs.authData?.let {
            when {
                // Renewal is checked before a new subscription. If neither isEligibleToRenew nor
                // isEligibleForNewSubscription passes, nothing happens. Example: hasFullAccess
                // true with neither eligibility gives no navigation.
                it.isEligibleForNewSubscription() || it.hasFullAccess() -> {
                    if (it.isEligibleToRenew()) {
                        navController.navigate(
                            LivestreamScheduleDialogDirections.actionLivestreamScheduleDialogToJoinUs(
                                context.getString(R.string.renew_subscription_title)
                            )
                        )
                    } else if (it.isEligibleForNewSubscription()) {
                        navController.navigate(
                            LivestreamScheduleDialogDirections.actionLivestreamScheduleDialogToJoinUs(
                                context.getString(
                                    R.string.join_us_title
                                )
                            )
                        )
                    }
                }

                else -> {
                    // Reached when the user is neither eligible for a new subscription nor has
                    // full access.
                    navController.navigate(
                        LivestreamScheduleDialogDirections.actionLivestreamScheduleDialogToAlreadySubscribed()
                    )
                }
            }
        } ?: run {
            context.sendEvent(BroadcastEvent.do_signin, SignInOptions())
        }
    }

}
