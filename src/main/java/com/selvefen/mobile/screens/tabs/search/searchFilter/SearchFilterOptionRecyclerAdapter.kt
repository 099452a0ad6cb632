/*
 * Shows filter option titles as selectable chips, plus rows whose title matches the see-more or
 * see-less string, which are drawn as a link instead of a chip. The owner fills titles and
 * selectedTitles through setData. onBindViewHolder reads both lists to pick each row's layout and
 * its selected look. A tap flips isSelected on the row view, restyles it through
 * updateViewSelectedState and passes the view to callback; see-more rows skip the flip and only
 * reach callback. The on-screen selection and selectedTitles are kept apart, so the list changes
 * only when setData is called again.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class SearchFilterOptionRecyclerAdapter: RecyclerView.Adapter<SearchFilterOptionRecyclerItemViewHolder>() {

    var titles: ArrayList<String> = arrayListOf()
    var selectedTitles: ArrayList<String> = arrayListOf()
    var callback: Callback? = null
    var isMoreFiltersScreen: Boolean = false
    var maxVisiblePosition: Int? = null

    /**
     * Forwards the tapped view to callback; with no callback set, the tap is dropped.
     */
    val clickListener = View.OnClickListener {
        it?.let { callback?.onItemClicked(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFilterOptionRecyclerItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter_options_selector, parent, false)
        // Set once per inflated view, so a recycled holder keeps this listener and learns the row
        // kind from seeMoreTextView visibility at tap time, not from its position.
        view.setDebouncedClickListener {
            if (it.findViewById<TextView>(R.id.seeMoreTextView).visibility != View.VISIBLE) {
                it.isSelected = !it.isSelected
                updateViewSelectedState(it)
            }
            // Runs after the flip, so callback sees the row's new isSelected value.
            clickListener.onClick(it)
        }
        return SearchFilterOptionRecyclerItemViewHolder(view)
    }

    override fun getItemCount() = titles.size

    override fun onBindViewHolder(holder: SearchFilterOptionRecyclerItemViewHolder, position: Int) {
        // See-more and see-less rows are known only by matching their text against the two string
        // resources, so an option with either exact title is drawn as a link.
        if (titles[position] == holder.itemView.resources.getString(R.string.search_tab_filter_options_dialog_see_more_button) ||
                titles[position] == holder.itemView.resources.getString(R.string.search_tab_filter_options_dialog_see_less_button)) {
            holder.itemView.findViewById<TextView>(R.id.optionTextView).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.seeMoreTextView).visibility = View.VISIBLE
            // Clears any chip background left by a recycled option row.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.transparent))
            holder.itemView.findViewById<TextView>(R.id.seeMoreTextView).text = titles[position]
            holder.itemView.findViewById<TextView>(R.id.seeMoreTextView).tag = -1
        } else {
            holder.itemView.findViewById<TextView>(R.id.optionTextView).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.seeMoreTextView).visibility = View.INVISIBLE
            // Selection is restored from selectedTitles on every bind, so a flip made only by
            // tapping is lost once the row is rebound, unless setData carries it.
            holder.itemView.isSelected = selectedTitles.contains(titles[position])
            updateViewSelectedState(holder.itemView)
            holder.itemView.findViewById<TextView>(R.id.optionTextView).text = titles[position]
        }
    }

    fun updateViewSelectedState(it: View) {
        if(it.isSelected) {
            // setTextAppearance(int) needs API 23; older versions use the form that takes a
            // Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(R.style.GraphikMedium)
            } else {
                @Suppress("DEPRECATION")
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(it.context, R.style.GraphikMedium)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_selected)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(R.style.GraphikRegular)
            } else {
                @Suppress("DEPRECATION")
                it.findViewById<TextView>(R.id.optionTextView).setTextAppearance(it.context, R.style.GraphikRegular)
            }
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_unselected)
        }
    }

    // adapt the new list of data to the current one, attempting to efficiently replace current data by animating new data in item by item
    fun setData(titles: ArrayList<String>, selectedTitles: ArrayList<String>){
        // The selection is copied first, so rows bound after the notify below show the new state.
        this.selectedTitles.clear()
        this.selectedTitles.addAll(selectedTitles)

        // Both values use the old size, read before titles is replaced; equal sizes go to the
        // insert branch with a count of zero.
        val lastPositionUpdated = this.titles.size - 1
        val differenceInTitlesSize = Math.abs(this.titles.size - titles.size)
        when {
            this.titles.size > titles.size -> { // if we have more data than the size of the incoming data, then we remove items
                this.titles.clear()
                this.titles.addAll(titles)
                notifyItemRangeRemoved(lastPositionUpdated, differenceInTitlesSize)
            }
            else -> { // if we have less data than the size of the incoming data, then we insert items
                this.titles.clear()
                this.titles.addAll(titles)
                notifyItemRangeInserted(lastPositionUpdated, differenceInTitlesSize)
            }
        }
    }

    /**
     * Implemented by the owner to react to taps on option rows and see-more rows.
     */
    interface Callback {
        fun onItemClicked(view: View)
    }
}
