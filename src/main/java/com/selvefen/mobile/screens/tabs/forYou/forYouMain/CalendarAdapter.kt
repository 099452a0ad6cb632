/*
 * Draws a strip of day cells from a list of dates, each showing a three-letter weekday and the day
 * number. Cells before the day in currentDate are disabled, and among the rest one is highlighted:
 * first the day chosen from changeMonth or today, then, after any tap, the tapped cell. A tap
 * stores its position, calls the registered OnItemClickListener with that position and rebinds
 * every cell, which clears the old highlight.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvefen.mobile.R

import java.util.Calendar
import java.util.Date

class CalendarAdapter(
    private val context: Context,
    private val data: ArrayList<Date>,
    private val currentDate: Calendar,
    private val changeMonth: Calendar?
) :
    RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {
    /**
     * Read once at construction, so later changes to the passed Calendar do not move the cut-off
     * for disabled cells.
     */
    private val currentMonth: Int = currentDate.get(Calendar.MONTH)
    private val currentYear: Int = currentDate.get(Calendar.YEAR)
    private val currentDay: Int = currentDate.get(Calendar.DAY_OF_MONTH)
    /**
     * With changeMonth set, the first highlight goes to the first day of that month, because the
     * actual minimum of DAY_OF_MONTH is 1 in the Gregorian calendar; without it, today is
     * highlighted.
     */
    private val selectedDay: Int = changeMonth?.getActualMinimum(Calendar.DAY_OF_MONTH) ?: currentDay
    private val selectedMonth: Int = changeMonth?.get(Calendar.MONTH) ?: currentMonth
    private val selectedYear: Int = changeMonth?.get(Calendar.YEAR) ?: currentYear
    /**
     * Holds -1 until a cell is tapped, then the last tapped position. The same tap clears
     * selectCurrentDate, so the first highlight no longer applies.
     */
    private var index = -1
    private var selectCurrentDate = true
    private var mListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View, val listener: OnItemClickListener) :
        RecyclerView.ViewHolder(itemView) {
        var txtDay: TextView? = null
        var txtDayInWeek: TextView? = null
        var linearLayout: LinearLayout? = null

        init {
            txtDay = itemView.findViewById(R.id.txt_date)
            txtDayInWeek = itemView.findViewById(R.id.txt_day)
            linearLayout = itemView.findViewById(R.id.calendar_linear_layout)
        }

    }

    /**
     * setOnItemClickListener must be called before the first holder is created, or mListener!!
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.custom_calendar_day, parent, false),
            mListener!!
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = data[position]
        // date holds the zero-based month and monthOfTheYear holds the year, so the checks below
        // compare them with currentMonth and currentYear.
        val date = dateCalendar.get(Calendar.MONTH)
        val monthOfTheYear = dateCalendar.get(Calendar.YEAR)
        val dayOfTheMonth = dateCalendar.get(Calendar.DAY_OF_MONTH)
        val dayOfTheWeek = dateCalendar.get(Calendar.DAY_OF_WEEK)
        val dayInWeek = getCorrectDayOfWeek(dayOfTheWeek)
        val day = dateCalendar.get(Calendar.DAY_OF_MONTH)
        holder.txtDayInWeek!!.text = dayInWeek
        holder.txtDay!!.text = day.toString()
        // A cell is disabled if its year is earlier, if its month is earlier in a year not later,
        // or if its day is earlier in a month and year not later. With currentDay 15 in the same
        // month and year, day 10 falls into the third branch and day 20 stays enabled.
        if (monthOfTheYear < currentYear) {
            makeItemDisabled(holder)
        } else if (date < currentMonth && monthOfTheYear <= currentYear) {
            makeItemDisabled(holder)
        } else if (dayOfTheMonth < currentDay && date <= currentMonth && monthOfTheYear <= currentYear) {
            makeItemDisabled(holder)
        } else {
            // Only cells past the cut-off get a listener. The styling methods set isEnabled, and a
            // disabled view delivers no clicks, so a selected cell ignores a second tap.
            holder.linearLayout!!.setOnClickListener {
                index = position
                selectCurrentDate = false
                holder.listener.onItemClick(position)
                notifyDataSetChanged()
            }
            if (index == position) {
                makeItemSelected(holder)
            } else if (dayOfTheMonth == selectedDay && date == selectedMonth && monthOfTheYear == selectedYear && selectCurrentDate) {
                makeItemSelected(holder)
            } else {
                makeItemDefault(holder)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    private fun makeItemDisabled(holder: ViewHolder) {
        holder.txtDay!!.setTextColor(ContextCompat.getColor(context, R.color.themeColor2))
        holder.txtDayInWeek!!.setTextColor(ContextCompat.getColor(context, R.color.themeColor2))
        holder.linearLayout!!.setBackgroundColor(Color.WHITE)
        holder.linearLayout!!.isEnabled = false
    }

    private fun makeItemSelected(holder: ViewHolder) {
        holder.txtDay!!.setTextColor(Color.parseColor("#FFFFFF"))
        holder.txtDayInWeek!!.setTextColor(Color.parseColor("#FFFFFF"))
        holder.linearLayout!!.background =
            ContextCompat.getDrawable(context, R.drawable.rounded_chip_rect_black)
        holder.linearLayout!!.isEnabled = false
    }

    private fun makeItemDefault(holder: ViewHolder) {
        holder.txtDay!!.setTextColor(Color.BLACK)
        holder.txtDayInWeek!!.setTextColor(Color.BLACK)
        holder.linearLayout!!.setBackgroundColor(Color.WHITE)
        holder.linearLayout!!.isEnabled = true
    }

    /**
     * Maps the Calendar.DAY_OF_WEEK values 1 (SUNDAY) through 7 (SATURDAY) to short names; any
     * other code gives an empty string.
     */
    private fun getCorrectDayOfWeek(code: Int): String {
        var day = ""
        when (code) {
            1 -> day = "Sun"
            2 -> day = "Mon"
            3 -> day = "Tue"
            4 -> day = "Wed"
            5 -> day = "Thu"
            6 -> day = "Fri"
            7 -> day = "Sat"
        }
        return day
    }

}
