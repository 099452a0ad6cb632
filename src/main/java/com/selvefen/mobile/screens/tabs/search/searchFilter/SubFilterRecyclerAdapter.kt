/*
 * Shows a fixed list of filter options in a RecyclerView, with one row per SubFilterType constant
 * in declaration order, so Clear all comes last. Each bound row takes its label from getTitle.
 * Every row except CLEAR_ALL also gets a selected or unselected look, decided by whether
 * selectedTypes holds its type. Taps on any row go through a debounced listener to the shared
 * clickListener, which hands the tapped view to callback. selectedTypes is read only while
 * binding, so a change to it shows up only when the host makes the adapter rebind.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class SubFilterRecyclerAdapter : RecyclerView.Adapter<SubFilterRecyclerItemViewHolder>() {

    /**
     * The receiver gets the tapped row view itself, not a position or type, so it must work out
     * which option was tapped from that view.
     */
    interface Callback {
        fun onItemClicked(view: View)
    }

    var callback: Callback? = null
    /**
     * Holds the types drawn as selected on the next bind; the CLEAR_ALL branch never checks this
     * list.
     */
    var selectedTypes: ArrayList<SubFilterType> = ArrayList()

    enum class SubFilterType {
        DURATION,
        LEVEL,
        INTENSITY,
        STYLE,
        MORE_FILTERS,
        CLEAR_ALL;

        fun getTitle() : String {
            return when (this) {
                DURATION -> "Duration"
                LEVEL -> "Level"
                INTENSITY -> "Intensity"
                STYLE -> "Style"
                MORE_FILTERS -> "More Filters"
                CLEAR_ALL -> "Clear all"
            }
        }
    }

    val clickListener = View.OnClickListener { v: View? ->
        if (v != null) {
            callback?.onItemClicked(v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFilterRecyclerItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_search_subfilter, parent, false)
        // Attaches one listener to each created view, so recycled holders keep it and binding does
        // not need to set it again.
        setDebouncedClickListener(v, clickListener)
        return SubFilterRecyclerItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The row count is tied to the enum, so adding a constant adds a row, and the exhaustive
        // when in getTitle then requires a title for it.
        return SubFilterType.values().size
    }

    override fun onBindViewHolder(holder: SubFilterRecyclerItemViewHolder, position: Int) {
        val filters = SubFilterType.values()
        holder.itemView.findViewById<TextView>(R.id.optionTextView).text = filters[position].getTitle()

        // CLEAR_ALL gets a white background and a hidden chevron and divider. The other rows reset
        // both to VISIBLE because a recycled view may still have them hidden.
        if (filters[position] == SubFilterType.CLEAR_ALL) {
            holder.itemView.background = ColorDrawable(Color.WHITE)
            holder.itemView.findViewById<ImageView>(R.id.chevronImageView).visibility = View.INVISIBLE
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.chevronImageView).visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            if (selectedTypes.contains(filters[position])) {
                holder.itemView.isSelected = true
                updateViewSelectedState(holder.itemView)
            } else {
                holder.itemView.isSelected = false
                updateViewSelectedState(holder.itemView)
            }
        }
    }

    /**
     * Applies the medium text style and the selected background when the view is selected, and the
     * regular style and unselected background otherwise. The version check picks the
     * setTextAppearance overload that takes a context below API 23.
     */
    fun updateViewSelectedState(it: View) {
        if (it.isSelected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(R.style.GraphikMedium)
            } else {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(it.context, R.style.GraphikMedium)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_selected)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(R.style.GraphikRegular)
            } else {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(it.context, R.style.GraphikRegular)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_unselected)
        }
    }
}
