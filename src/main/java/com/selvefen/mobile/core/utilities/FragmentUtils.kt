package com.selvefen.mobile.core.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.utilities.DebouncedOnClickListener

/** A click listener that ignores taps closer together than interval ms (each view separately). */
fun View.setDebouncedClickListener(interval: Long = 300, listener: (View) -> Unit) =
    setOnClickListener(object : DebouncedOnClickListener(interval) {
        override fun onDebouncedClick(v: View?) {
            v?.let(listener)
        }
    })

fun View.setDebouncedClickListener(listener: View.OnClickListener?) =
    if (listener == null) setOnClickListener(null) else setDebouncedClickListener { listener.onClick(it) }

@JvmName("setDebouncedClickListenerOf")
fun setDebouncedClickListener(view: View, listener: View.OnClickListener?) = view.setDebouncedClickListener(listener)

/** Leaves the screen: pops its navigation destination, or dismisses a dialog shown outside navigation. */
fun Fragment.back() {
    val popped = runCatching { findNavController().popBackStack() }.getOrDefault(false)
    if (!popped) (this as? DialogFragment)?.dismissAllowingStateLoss()
}

@JvmName("backOf")
fun back(fragment: Fragment) = fragment.back()

fun Fragment.navigate(directions: NavDirections) = findNavController().navigate(directions)

/**
 * Receives the app's local broadcasts of one event (see sendEvent) while the fragment exists; the
 * block gets the payload sent with it.
 */
fun registerReceiver(fragment: Fragment, event: BroadcastEvent, block: (Parcelable?) -> Unit) {
    val context = fragment.requireContext().applicationContext
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = block(intent.getParcelableExtra("data"))
    }
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(event.name))
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) =
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    })
}

@JvmName("registerReceiverOn")
fun Fragment.registerReceiver(event: BroadcastEvent, block: (Parcelable?) -> Unit) = registerReceiver(this, event, block)

/**
 * Receives the app's local broadcasts of one event in any context; the caller unregisters the
 * returned receiver with LocalBroadcastManager when done.
 */
fun registerReceiver(context: Context, event: BroadcastEvent, block: (Parcelable?) -> Unit): BroadcastReceiver {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = block(intent.getParcelableExtra("data"))
    }
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(event.name))
    return receiver
}

fun Float.dpToPx(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float, resources: Resources): Int = dp.dpToPx(resources)
