/*
 * Lists styles as selectable rows that show each style's name and description. setData replaces
 * styles and selectedStyles and redraws every row. onBindViewHolder sets each row's selected look
 * by checking selectedStyles with the equality of Style. A tap flips isSelected on the row view,
 * swaps its background, then hands the view to callback, leaving selectedStyles unchanged.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class SearchFilterOptionStyleRecyclerAdapter: RecyclerView.Adapter<SearchFilterOptionStyleRecyclerViewHolder>() {

    var styles: ArrayList<Style> = arrayListOf()
    var selectedStyles: ArrayList<Style> = arrayListOf()
    var callback: Callback? = null

    val clickListener = View.OnClickListener {
        it?.let { callback?.onItemClicked(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFilterOptionStyleRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter_option_style, parent, false)
        // The flip happens before the callback, so the receiver sees the row's new state; the
        // listener is attached once per view and serves every style that view is later bound to.
        view.setDebouncedClickListener {
            it.isSelected = !it.isSelected
            updateViewSelectedState(it)
            clickListener.onClick(it)
        }
        return SearchFilterOptionStyleRecyclerViewHolder(view)
    }

    override fun getItemCount() = styles.size

    override fun onBindViewHolder(holder: SearchFilterOptionStyleRecyclerViewHolder, position: Int) {
        val style = styles[position]
        // Rebinding resets the look from selectedStyles, which drops any tap-only flip on that
        // row.
        holder.itemView.isSelected = selectedStyles.contains(style)
        updateViewSelectedState(holder.itemView)
        holder.itemView.findViewById<TextView>(R.id.titleLabel).text = styles[position].name
        holder.itemView.findViewById<TextView>(R.id.descriptionLabel).text = styles[position].filterDescription
    }

    fun updateViewSelectedState(it: View) {
        if(it.isSelected) {
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_selected)
        } else {
            it.setBackgroundResource(R.drawable.search_filter_options_selector_background_unselected)
        }
    }

    // replace current data list with new data list and notify recycler view
    fun setData(styles: ArrayList<Style>, selectedStyles: ArrayList<Style>) {
        this.styles.clear()
        this.styles.addAll(styles)
        this.selectedStyles.clear()
        this.selectedStyles.addAll(selectedStyles)
        // The rows shown before are replaced as a whole.
        notifyDataSetChanged()
    }

    interface Callback {
        fun onItemClicked(view: View)
    }
}
