/*
 * Shows the details of one scheduled livestream class and lets the user sign up for it or drop
 * out. When the view is created it observes three view-model results: the reload result feeds
 * update, and a successful subscribe or unsubscribe starts another reload through updateClass. A
 * ticker coroutine tied to the view lifecycle reloads every minute so the countdown text stays
 * current. update fills the views and rebinds the sign-up button, whose click calls subscribe or
 * unsubsribe depending on the subscribed flag it was bound with.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.Livestream
import com.selvefen.mobile.models.LivestreamEx
import com.selvefen.mobile.remote.Status
import com.selvefen.mobile.utilities.back
import com.selvefen.mobile.utilities.dateTimeFormatter
import com.selvefen.mobile.utilities.dateTimeFormatterShort
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.setDebouncedClickListener
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes
import org.koin.android.ext.android.inject
import kotlin.math.abs

class PreLiveDetailsFragment : Fragment(R.layout.prelive_details_fragment) {
    val args: PreLiveDetailsFragmentArgs by navArgs()
    val vm: PreLiveDetailsFragmentVM by inject()
    val prefs: Prefs by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ivClose: ImageView = requireView().findViewById(R.id.close)
        ivClose.setDebouncedClickListener { back() }

        // Only a successful result carrying a non-null livestream redraws the screen; error and
        // loading results are ignored, so the last shown data stays.
        vm.liveStreamById().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.livestream?.let {
                        update(it)
                    }
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        })

        // A successful subscribe changes the subscribed flag on the server, so the class is
        // reloaded to redraw the button from fresh data.
        vm.subscribe().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    updateClass()
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        })
        vm.unsubscribe().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    updateClass()
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        })

        // The ticker below has zero initial delay and emits at once, so a second reload follows
        // this one almost immediately.
        updateClass()

        // Periodically reload the class while the view is alive
        viewLifecycleOwner.lifecycleScope.launch {

            // The loop runs until the view lifecycle scope is cancelled, and the finally block
            // then closes the ticker channel so its timer stops too.
            val ticker = ticker(60_000, 0)

            try {
                while (true) {
                    ticker.receive()
                    updateClass()
                }
            } finally {
                ticker.cancel()
            }
        }
    }

    private fun updateClass() {
        // Requires the navigation argument to carry a non-null id, or the !! throws.
        vm.reloadById(args.livestream.id!!)
    }

    private fun update(livestream: LivestreamEx) {
        // Returns early when the fragment is no longer attached, because requireView and getString
        // need a live fragment.
        if (!isAdded) return

        val l = livestream.livestream!!
        val t = l.teacher

        requireView().findViewById<ImageView>(R.id.ivTeacherAvatar).loadUrl(t?.avatarImage ?: "", true)
        requireView().findViewById<TextView>(R.id.livestreamName).text = l.name
        // Empty when there is no teacher, which also keeps underlineText from underlining it.
        val teacherName = t?.let {"${it.firstName} ${it.lastName}" } ?: ""

        val sLevel = "Level ${l.level?.name} • ${l.duration?.durationMin} mins • Intensity ${l.intensity?.name}"
        requireView().findViewById<TextView>(R.id.tvLevel).text = underlineText(sLevel, listOf(sLevel))
        val sStyle = "${l.style?.name} with $teacherName"
        requireView().findViewById<TextView>(R.id.tvStyle).text = underlineText(sStyle, listOf(l.style?.name ?: "", teacherName))
        requireView().findViewById<TextView>(R.id.tvDescription).text = l.style?.description

        val time = dateTimeFormatter?.parseDateTime(l.dateLive)
        val now = DateTime.now()
        // abs makes the counts positive for a class that has already started. Hours are whole, so
        // a start 90 minutes away gives 1 and shows "1 hr.", while 45 minutes away gives 0 hours
        // and shows "45 mins.".
        val hours = abs(Hours.hoursBetween(now, time).hours)
        val minutes = abs(Minutes.minutesBetween(DateTime.now(), time).minutes)
        val sTimeLeft = if (hours > 0) "$hours hr." else "$minutes mins."
        requireView().findViewById<TextView>(R.id.tvStartTime).text = dateTimeFormatterShort?.print(time)
        requireView().findViewById<TextView>(R.id.tvStartsIn).text = when (l.status) {
            Livestream.Status.live -> "Now live $sTimeLeft"
            Livestream.Status.queued,
            Livestream.Status.upcoming,
            null -> "Starts in $sTimeLeft"
            else -> ""
        }
        val subscribed = livestream.subscribed == true
        requireView().findViewById<TextView>(R.id.btSignUp).apply {
            // A subscribed user gets a gray button. Otherwise upcoming, distant or null status
            // gets black and queued or live gets red, matching the sign-up or join text below.
            background = if (subscribed) {
                requireView().findViewById<TextView>(R.id.tvStartTime).context.getDrawable(R.drawable.gray_rounded_button)
            } else {
                ContextCompat.getDrawable(
                    requireView().findViewById<TextView>(R.id.tvStartTime).context, when (l.status) {
                        Livestream.Status.upcoming,
                        null,
                        Livestream.Status.distant -> R.drawable.black_rounded_button
                        Livestream.Status.queued,
                        Livestream.Status.live -> R.drawable.red_rounded_button
                    }
                )
            }

            text = if (subscribed) {
                getText(R.string.i_cant_make_it)
            } else {
                when (l.status) {
                    Livestream.Status.upcoming,
                    null,
                    Livestream.Status.distant -> getString(R.string.sign_me_up)
                    Livestream.Status.queued,
                    Livestream.Status.live -> getString(R.string.join_now)
                }
            }

            // The listener captures subscribed as it was when bound; the reload after the call
            // rebinds it with the new state.
            setDebouncedClickListener {
                if (subscribed) {
                    vm.unsubsribe(l.id!!)
                } else {
                    vm.subscribe(l.id!!)
                }
            }
        }
    }

    /**
     * Underlines the first occurrence of each non-empty entry of s inside str, so each entry must
     * appear in str. For example, "abc with xy" with ["abc", "xy"] gets spans 0..3 and 9..11.
     */
    fun underlineText(str: String, s: List<String>): SpannableString {
        val spannable = SpannableString(str)
        s.forEach {
            if (it.isNotEmpty()) {
                val streamNameStartIndex = str.indexOf(it)
                spannable.setSpan(
                    UnderlineSpan(), streamNameStartIndex,
                    streamNameStartIndex + it.length, 0
                )
            }
        }
        return spannable
    }
}
