package com.selvefen.mobile.user.screens.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal carousel: padding on both sides of every card, plus edgePadding before
 * the first card and after the last one; the carousel's background is painted in backgroundColor.
 */
class CarouselItemDecoration(
    @ColorInt backgroundColor: Int,
    private val padding: Int,
    private val edgePadding: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.left = padding + if (position == 0) edgePadding else 0
        outRect.right = padding + if (position == last) edgePadding else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawRect(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
    }
}
