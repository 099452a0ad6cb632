package com.selvefen.mobile.utilities

import android.content.Context

object ScreenUtils {
    /** Height of the device's display in pixels. */
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
