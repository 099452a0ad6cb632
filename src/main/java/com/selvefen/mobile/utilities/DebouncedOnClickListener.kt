package com.selvefen.mobile.utilities

import android.os.SystemClock
import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * A Debounced OnClickListener
 *
 * Rejects clicks that are too close together in time.
 * This class is safe to use as an OnClickListener for multiple views, and will debounce each one
 * separately.
 */
abstract class DebouncedOnClickListener(
    private val minimumIntervalMillis: Long = 300,
) : View.OnClickListener {
    /**
     * Views are held weakly, so a view that is gone drops out of the map. Each view keeps its own
     * timestamp, so views sharing this listener are debounced separately.
     */
    private val lastClickMap: MutableMap<View, Long> = WeakHashMap()
    abstract fun onDebouncedClick(v: View?)
    private fun onClickInternal(clickedView: View) {
        val previousClickTimestamp = lastClickMap[clickedView]
        // uptimeMillis counts from boot, so changing the wall clock cannot shift the interval.
        val currentTimestamp = SystemClock.uptimeMillis()
        // Rejected clicks also update the timestamp. With a 300 ms interval, taps at 0, 200 and
        // 400 ms fire only the first.
        lastClickMap[clickedView] = currentTimestamp
        if (previousClickTimestamp == null || abs(currentTimestamp - previousClickTimestamp) > minimumIntervalMillis) {
            onDebouncedClick(clickedView)
        }
    }

    override fun onClick(clickedView: View) {
        // The Embrace click hook only runs when the class id has not been replaced by a subclass.
        if (`$_getClassId`() != DebouncedOnClickListener.classId) {
            onClickInternal(clickedView)
        } else {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, clickedView)
            onClickInternal(clickedView)
        }
    }

    open fun `$_getClassId`(): Long {
        return classId
    }

    companion object {
        private val classId: Long = 1107406767
    }
}
