// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.rendering

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kienht.bubblepicker.BubblePickerListener
import com.kienht.bubblepicker.adapter.BubblePickerAdapter
import com.kienht.bubblepicker.model.BubbleGradient
import com.kienht.bubblepicker.model.PickerItem
import com.kienht.bubblepicker.physics.Engine
import kotlin.math.max
import kotlin.math.min

/**
 * Plain ViewGroup in place of the original OpenGL picker: each of the adapter's items is a round,
 * labelled bubble (a TextView) laid out in centred rows; a tap toggles its selection and tells
 * the listener.
 */
class BubblePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val density = resources.displayMetrics.density
    private var items: List<PickerItem> = emptyList()
    private var listener: BubblePickerListener? = null
    private var bubbleSize = 50

    var adapter: BubblePickerAdapter? = null
        set(value) {
            field = value
            items = value?.let { a -> List(a.totalCount) { a.getItem(it) } } ?: emptyList()
            removeAllViews()
            items.forEach { item -> addView(bubble(item)) }
        }

    val selectedItems: List<PickerItem?>
        get() = items.filter { it.isSelected }

    fun setListener(listener: BubblePickerListener?) {
        this.listener = listener
    }

    /** Bubble size on the original's scale (default 50); sets the circle diameter. */
    fun setBubbleSize(size: Int) {
        bubbleSize = size.coerceIn(1, 100)
        requestLayout()
    }

    /** Bubbles here are always laid out centred and never move, so there is nothing to set. */
    @Suppress("UNUSED_PARAMETER")
    fun setCenterImmediately(center: Boolean) {}

    /** There is no swiping here, so there is nothing to set. */
    @Suppress("UNUSED_PARAMETER")
    fun setSwipeMoveSpeed(speed: Float) {}

    fun onResume() {
        invalidate()
    }

    /**
     * Does nothing in this stub, whereas the library's picker is a GLSurfaceView and this call
     * pauses its render thread.
     */
    fun onPause() {}

    fun requestRender() {
        invalidate()
    }

    private fun bubble(item: PickerItem) = TextView(context).apply {
        text = item.title
        gravity = Gravity.CENTER
        setTextColor(item.textColor ?: Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, min(item.textSize, diameter / 5f))
        item.icon?.let { setCompoundDrawablesWithIntrinsicBounds(null, it, null, null) }
        setOnClickListener { if (this@BubblePicker.isEnabled) toggle(item, this) }
        paint(item, this)
    }

    private fun paint(item: PickerItem, view: TextView) {
        val g = item.gradient
        view.background = GradientDrawable(
            if (g?.direction == BubbleGradient.VERTICAL) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(g?.startColor ?: Color.LTGRAY, g?.endColor ?: Color.LTGRAY)
        ).apply {
            shape = GradientDrawable.OVAL
            if (item.isSelected) setStroke((3 * density).toInt(), item.textColor ?: Color.BLACK)
            alpha = if (item.isSelected) 255 else (255 * item.overlayAlpha.coerceIn(0.3f, 1f) * 0.7f).toInt()
        }
    }

    private fun toggle(item: PickerItem, view: TextView) {
        if (item.isSelected) {
            if (Engine.keepSelected) return
            item.isSelected = false
            listener?.onBubbleDeselected(item)
        } else {
            item.isSelected = true
            listener?.onBubbleSelected(item)
        }
        paint(item, view)
    }

    private val diameter: Float get() = bubbleSize * 1.6f * density
    private val gap: Float get() = 8 * density

    private fun columns(width: Int): Int =
        max(1, ((width - paddingLeft - paddingRight + gap) / (diameter + gap)).toInt())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val spec = MeasureSpec.makeMeasureSpec(diameter.toInt(), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        val rows = (childCount + columns(width) - 1) / columns(width)
        val wanted = (paddingTop + paddingBottom + rows * diameter + max(0, rows - 1) * gap).toInt()
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val cols = columns(width)
        for (index in 0 until childCount) {
            val row = index / cols
            val inRow = min(cols, childCount - row * cols)
            val rowWidth = inRow * diameter + (inRow - 1) * gap
            val left = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2f + (index % cols) * (diameter + gap)
            val top = paddingTop + row * (diameter + gap)
            getChildAt(index).layout(left.toInt(), top.toInt(), (left + diameter).toInt(), (top + diameter).toInt())
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }
}
