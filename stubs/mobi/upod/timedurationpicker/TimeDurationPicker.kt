// Stand-in for TimeDurationPicker (mobi.upod.timedurationpicker), which no registry here serves: only the members this app calls.
package mobi.upod.timedurationpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

/** Hours, minutes and seconds wheels; [duration] is their total in milliseconds. */
class TimeDurationPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val hours = wheel(99)
    private val minutes = wheel(59)
    private val seconds = wheel(59)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hours)
        addView(label("h"))
        addView(minutes)
        addView(label("m"))
        addView(seconds)
        addView(label("s"))
    }

    var duration: Long
        get() = ((hours.value * 60L + minutes.value) * 60L + seconds.value) * 1000L
        set(value) {
            val totalSeconds = (value / 1000L).coerceIn(0L, 99L * 3600 + 59 * 60 + 59)
            hours.value = (totalSeconds / 3600).toInt()
            minutes.value = (totalSeconds / 60 % 60).toInt()
            seconds.value = (totalSeconds % 60).toInt()
        }

    private fun wheel(max: Int) = NumberPicker(context).apply {
        minValue = 0
        maxValue = max
        setFormatter { String.format("%02d", it) }
    }

    private fun label(text: String) = TextView(context).apply {
        this.text = text
        setPadding(4, 0, 16, 0)
    }
}
