// Stand-in for SingleDateAndTimePicker (com.github.florent37.singledateandtimepicker), which no registry here serves: only the members this app calls.
package com.github.florent37.singledateandtimepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Day, hour and minute wheels starting from today; [date] is the moment they show. */
class SingleDateAndTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val firstDay: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private val days = NumberPicker(context).apply {
        val format = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        minValue = 0
        maxValue = DAYS - 1
        displayedValues = Array(DAYS) { offset ->
            if (offset == 0) "Today"
            else format.format((firstDay.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, offset) }.time)
        }
        wrapSelectorWheel = false
    }
    private val hours = NumberPicker(context).apply {
        minValue = 0
        maxValue = 23
        setFormatter { String.format("%02d", it) }
    }
    private val minutes = NumberPicker(context).apply {
        minValue = 0
        maxValue = 59
        setFormatter { String.format("%02d", it) }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(days)
        addView(hours)
        addView(minutes)
    }

    var date: Date
        get() = (firstDay.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, days.value)
            set(Calendar.HOUR_OF_DAY, hours.value)
            set(Calendar.MINUTE, minutes.value)
        }.time
        set(value) {
            val chosen = Calendar.getInstance().apply { time = value }
            var offset = 0
            val day = firstDay.clone() as Calendar
            while (offset < DAYS - 1 && !sameDay(day, chosen)) {
                day.add(Calendar.DAY_OF_YEAR, 1)
                offset++
            }
            days.value = if (sameDay(day, chosen)) offset else 0
            hours.value = chosen.get(Calendar.HOUR_OF_DAY)
            minutes.value = chosen.get(Calendar.MINUTE)
        }

    init {
        date = Date()
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private companion object {
        const val DAYS = 365
    }
}
