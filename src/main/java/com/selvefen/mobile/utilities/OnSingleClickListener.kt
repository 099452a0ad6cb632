package com.selvefen.mobile.utilities

import android.os.SystemClock
import android.view.View

/**
 *     On a click listener that can only happen once in a [MIN_CLICK_INTERVAL] interval
 */

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        // Uptime is unaffected by wall-clock changes.
        val currentClickTime: Long = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // The time is recorded even for swallowed clicks, so steady tapping under 600 ms apart
        // keeps blocking. The next click passes only after a 600 ms pause.
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        onSingleClick(v)
    }

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 600
    }
}
