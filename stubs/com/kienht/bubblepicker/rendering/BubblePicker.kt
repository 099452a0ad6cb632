// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.rendering

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.kienht.bubblepicker.BubblePickerListener
import com.kienht.bubblepicker.adapter.BubblePickerAdapter
import com.kienht.bubblepicker.model.BubbleGradient
import com.kienht.bubblepicker.model.PickerItem
import com.kienht.bubblepicker.physics.Engine
import kotlin.math.max
import kotlin.math.min

/**
 * Plain View in place of the original OpenGL picker: the adapter's items are laid out in rows of
 * labelled circles, and a tap toggles a bubble's selection and tells the listener.
 */
class BubblePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private var items: List<PickerItem> = emptyList()
    private var listener: BubblePickerListener? = null
    private var bubbleSize = 50
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var adapter: BubblePickerAdapter? = null
        set(value) {
            field = value
            items = value?.let { a -> List(a.totalCount) { a.getItem(it) } } ?: emptyList()
            requestLayout()
            invalidate()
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
        invalidate()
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

    fun onPause() {}

    fun requestRender() {
        invalidate()
    }

    private val diameter: Float get() = bubbleSize * 1.6f * density
    private val gap: Float get() = 8 * density

    private fun columns(width: Int): Int =
        max(1, ((width - paddingLeft - paddingRight + gap) / (diameter + gap)).toInt())

    /** Centre of bubble [index] for a view [width] pixels wide. */
    private fun centreOf(index: Int, width: Int): Pair<Float, Float> {
        val cols = columns(width)
        val row = index / cols
        val inRow = min(cols, items.size - row * cols)
        val rowWidth = inRow * diameter + (inRow - 1) * gap
        val left = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2f
        val col = index % cols
        return Pair(left + col * (diameter + gap) + diameter / 2f, paddingTop + row * (diameter + gap) + diameter / 2f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val rows = (items.size + columns(width) - 1) / columns(width)
        val wanted = (paddingTop + paddingBottom + rows * diameter + max(0, rows - 1) * gap).toInt()
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = diameter / 2f
        items.forEachIndexed { index, item ->
            val (cx, cy) = centreOf(index, width)
            val gradient = item.gradient
            fillPaint.shader = gradient?.let {
                val vertical = it.direction == BubbleGradient.VERTICAL
                LinearGradient(
                    if (vertical) cx else cx - radius, if (vertical) cy - radius else cy,
                    if (vertical) cx else cx + radius, if (vertical) cy + radius else cy,
                    it.startColor, it.endColor, Shader.TileMode.CLAMP
                )
            }
            if (gradient == null) fillPaint.color = Color.LTGRAY
            fillPaint.alpha = if (item.isSelected) 255 else (255 * item.overlayAlpha.coerceIn(0.3f, 1f) * 0.7f).toInt()
            canvas.drawCircle(cx, cy, radius, fillPaint)
            val textColor = item.textColor ?: Color.BLACK
            if (item.isSelected) {
                ringPaint.color = textColor
                ringPaint.strokeWidth = 3 * density
                canvas.drawCircle(cx, cy, radius - ringPaint.strokeWidth / 2f, ringPaint)
            }
            item.icon?.let { icon ->
                val half = (radius / 3f).toInt()
                icon.setBounds(cx.toInt() - half, (cy - radius / 2f).toInt() - half, cx.toInt() + half, (cy - radius / 2f).toInt() + half)
                icon.draw(canvas)
            }
            item.title?.let { title ->
                textPaint.color = textColor
                textPaint.textSize = min(item.textSize, radius / 2.5f)
                canvas.drawText(title, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                itemAt(event.x, event.y)?.let { toggle(it) }
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun itemAt(x: Float, y: Float): PickerItem? {
        val radius = diameter / 2f
        return items.indices.firstOrNull { index ->
            val (cx, cy) = centreOf(index, width)
            (x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius
        }?.let { items[it] }
    }

    private fun toggle(item: PickerItem) {
        if (item.isSelected) {
            if (Engine.keepSelected) return
            item.isSelected = false
            listener?.onBubbleDeselected(item)
        } else {
            item.isSelected = true
            listener?.onBubbleSelected(item)
        }
        invalidate()
    }
}
