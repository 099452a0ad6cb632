/*
 * Shows collection names in a RecyclerView and marks rows as activated when a SelectionTracker
 * reports them selected. The tracker identifies rows by item id, and item ids here are simply
 * positions.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Collection

class CollectionsAdapter : RecyclerView.Adapter<CollectionsItemViewHolder>() {
    init {
        setHasStableIds(true)
    }

    /**
     * Optional; while it is null, rows are bound without any selection state.
     */
    var tracker: SelectionTracker<Long>? = null
    var list: ArrayList<Collection> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionsItemViewHolder {
        return CollectionsItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CollectionsItemViewHolder, position: Int) {
        val collection = list[position]
        holder.itemView.findViewById<TextView>(R.id.tvCollectionName).text =
                collection.name

        tracker?.let {
            val selected = it.isSelected(position.toLong())
            holder.itemView.isActivated = selected

        }

    }

    /**
     * Replaces the whole list and redraws every row. Selection keys are positions, so after a
     * replace they refer to whatever collection now sits at that index.
     */
    fun setCollections(data: List<Collection>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
