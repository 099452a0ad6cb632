/*
 * Lays teacher cards out horizontally, snaps the nearest card to the center, and reports which
 * card is centered once scrolling stops. The RecyclerView is kept at attach time, because both the
 * snap helper and the center search need it.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class TeachersRecycleLayoutManager(context: Context) : LinearLayoutManager(context) {
    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }

    var callback: OnItemSelectedListener? = null

    private lateinit var recyclerView: RecyclerView

    private val snapHelper = LinearSnapHelper()

    init {
        // The layout is fixed as horizontal, so the vertical branch of scrollHorizontallyBy only
        // returns 0 if orientation is changed later.
        orientation = RecyclerView.HORIZONTAL
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // Snapping happens on each fling or drag end, so the card nearest the center settles there
        // before the idle check below.
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (orientation == HORIZONTAL) {
            super.scrollHorizontallyBy(dx, recycler, state)
        } else {
            0
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val recyclerViewCenterX = getRecyclerViewCenterX();

                // only children closer to the center than the list width count as selected
                var minDistanceFromCenterX = recyclerView.width;
                var nearestChild: View?
                var nearestChildPosition = RecyclerView.NO_POSITION
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    // A child with left 100 and right 500 has its center at 400 / 2 + 100 = 300.
                    val childCenterX = (getDecoratedRight(child) - getDecoratedLeft(child)) / 2 + getDecoratedLeft(child);
                    val distanceFromCenterX = Math.abs(childCenterX - recyclerViewCenterX);
                    if (distanceFromCenterX < minDistanceFromCenterX) {
                        nearestChild = child
                        nearestChildPosition = recyclerView.getChildLayoutPosition(nearestChild)
                        minDistanceFromCenterX = distanceFromCenterX;
                    }
                }
                // Reports NO_POSITION when the list has no children or when none lies closer to
                // the center than the list width.
                callback?.onItemSelected(nearestChildPosition);
            }
        }
    }

    private fun getRecyclerViewCenterX(): Int {
        // For a width of 1080, the center is 540.
        return recyclerView.width / 2
    }
}
