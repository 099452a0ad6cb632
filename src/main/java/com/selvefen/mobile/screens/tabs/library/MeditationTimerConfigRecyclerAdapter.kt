/*
 * Lists meditation timer options as selectable text chips and keeps each row's selected look in
 * step with the view's isSelected flag. setData replaces the titles and the preselected titles and
 * redraws every row. Binding marks a row selected when its title is in selectedTitles. A tap
 * toggles isSelected on the row view, restyles it, then forwards the view to callback.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class MeditationTimerConfigRecyclerAdapter : RecyclerView.Adapter<MeditationTimerItemViewHolder>() {

    interface Callback {
        fun onItemClicked(view: View)
    }

    /**
     * Null until a caller sets it; without it, taps still toggle and restyle rows but notify no
     * one.
     */
    var callback: Callback? = null
    var titles: ArrayList<String> = ArrayList()
    var selectedTitles: ArrayList<String> = ArrayList()

    val clickListener = View.OnClickListener { view ->
        view?.let { callback?.onItemClicked(it) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationTimerItemViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meditation_timer_options, parent, false)
        // The toggle changes only the view, not selectedTitles, so a rebound row takes its state
        // from selectedTitles again. A caller that tracks taps must feed its selection back
        // through setData.
        v.setDebouncedClickListener {
            it.isSelected = !it.isSelected
            updateViewSelectedState(it)
            clickListener.onClick(it)
        }
        return MeditationTimerItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: MeditationTimerItemViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.optionTextView).visibility = View.VISIBLE
        holder.itemView.isSelected = selectedTitles.contains(titles[position])
        updateViewSelectedState(holder.itemView)
        holder.itemView.findViewById<TextView>(R.id.optionTextView).text = titles[position]
    }

    fun updateViewSelectedState(it: View) {
        if (it.isSelected) {
            // The Int-only setTextAppearance exists from API 23; older versions need the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView)
                    .setTextAppearance(R.style.GraphikMedium)
            } else {
                it.findViewById<TextView>(R.id.optionTextView)
                    .setTextAppearance(it.context, R.style.GraphikMedium)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_selected)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView)
                    .setTextAppearance(R.style.GraphikRegular)
            } else {
                it.findViewById<TextView>(R.id.optionTextView)
                    .setTextAppearance(it.context, R.style.GraphikRegular)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_unselected)
        }
    }

    /**
     * Copies into the adapter's own lists, so later changes to the caller's lists are not seen
     * until the next setData.
     */
    fun setData(titles: ArrayList<String>, selectedTitles: ArrayList<String>) {
        this.selectedTitles.clear()
        this.selectedTitles.addAll(selectedTitles)
        this.titles.clear()
        this.titles.addAll(titles)
        notifyDataSetChanged()
    }
}
