package com.selvefen.mobile.utilities

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.core.utilities.dpToPx

/**
 * Shows or hides the app's loading indicator: a progress spinner over the activity's content that
 * blocks touches while shown. Calls for a fragment that is not attached do nothing.
 */
fun loader(fragment: Fragment, show: Boolean) {
    val content = fragment.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
    val current = content.findViewWithTag<View>(LOADER_TAG)
    if (show && current == null) {
        content.addView(FrameLayout(content.context).apply {
            tag = LOADER_TAG
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    } else if (!show && current != null) {
        content.removeView(current)
    }
}

@JvmName("loaderOn")
fun Fragment.loader(show: Boolean) = loader(this, show)

/**
 * Spaces the items of a list (values in dp): each item gets smallestHorizontalInset at its sides,
 * top above and bottom below; the list's own side padding makes the outer gap
 * biggestHorizontalInset.
 */
fun RecyclerView.buildDecorationWithInsets(smallestHorizontalInset: Int, biggestHorizontalInset: Int, top: Int, bottom: Int) {
    val small = smallestHorizontalInset.toFloat().dpToPx(resources)
    val outer = (biggestHorizontalInset - smallestHorizontalInset).coerceAtLeast(0).toFloat().dpToPx(resources)
    val topPx = top.toFloat().dpToPx(resources)
    val bottomPx = bottom.toFloat().dpToPx(resources)
    setPadding(outer, paddingTop, outer, paddingBottom)
    clipToPadding = false
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
            outRect.set(small, topPx, small, bottomPx)
    })
}

@JvmName("buildDecorationWithInsetsOf")
fun buildDecorationWithInsets(recyclerView: RecyclerView, smallestHorizontalInset: Int, biggestHorizontalInset: Int, top: Int, bottom: Int) =
    recyclerView.buildDecorationWithInsets(smallestHorizontalInset, biggestHorizontalInset, top, bottom)

fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
