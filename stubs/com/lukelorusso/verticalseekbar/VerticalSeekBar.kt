// Stand-in for VerticalSeekBar (com.lukelorusso.verticalseekbar), which no registry here serves: only the members this app calls.
package com.lukelorusso.verticalseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A vertical bar filled from the bottom up to [progress] (0..[maxValue]). Dragging on it moves the
 * progress; the change listener hears every new value and the release listener the final one.
 */
class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private var progressStartColor = Color.DKGRAY
    private var progressEndColor = Color.DKGRAY
    private var onProgressChangeListener: ((Int) -> Unit)? = null
    private var onReleaseListener: ((Int) -> Unit)? = null

    var maxValue: Int = 100
        set(value) {
            field = maxOf(1, value)
            if (progress > field) progress = field
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            val v = value.coerceIn(0, maxValue)
            if (v == field) return
            field = v
            invalidate()
            onProgressChangeListener?.invoke(v)
        }

    fun setOnProgressChangeListener(listener: ((Int) -> Unit)?) {
        onProgressChangeListener = listener
    }

    fun setOnReleaseListener(listener: ((Int) -> Unit)?) {
        onReleaseListener = listener
    }

    fun setBarProgressStartColor(color: Int) {
        progressStartColor = color
        invalidate()
    }

    fun setBarProgressEndColor(color: Int) {
        progressEndColor = color
        invalidate()
    }

    private val thumbRadius: Float get() = 12 * density
    private val trackTop: Float get() = paddingTop + thumbRadius
    private val trackBottom: Float get() = height - paddingBottom - thumbRadius

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHalf = 6 * density
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        rect.set(cx - barHalf, trackTop, cx + barHalf, trackBottom)
        canvas.drawRoundRect(rect, barHalf, barHalf, barPaint)
        val y = trackBottom - (trackBottom - trackTop) * progress / maxValue
        rect.set(cx - barHalf, y, cx + barHalf, trackBottom)
        progressPaint.shader = LinearGradient(0f, trackBottom, 0f, trackTop, progressStartColor, progressEndColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, barHalf, barHalf, progressPaint)
        canvas.drawCircle(cx, y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                progress = progressAt(event.y)
            }
            MotionEvent.ACTION_UP -> {
                progress = progressAt(event.y)
                onReleaseListener?.invoke(progress)
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> onReleaseListener?.invoke(progress)
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun progressAt(y: Float): Int {
        val span = trackBottom - trackTop
        if (span <= 0f) return progress
        return ((trackBottom - y) / span * maxValue).roundToInt().coerceIn(0, maxValue)
    }
}
