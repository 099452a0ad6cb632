/*
 * Shows a list of Icon entries, each as an image with a type name and a description, and reports a
 * tapped entry to an optional Interaction. Callers push data through swapData or submitList, and
 * ListAdapter diffs it with ClasseDC before onBindViewHolder fills each holder. Each holder looks
 * up its item by adapter position when it is clicked, rather than keeping the bound item.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class IconAdapter(
    private val interaction: Interaction? = null
):ListAdapter<Icon, IconAdapter.IconHolder>(ClasseDC()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_details_icon_item, parent, false)
        return IconHolder(view, interaction)
    }

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val classe = getItem(position)
        holder.bind(classe)
    }

    fun swapData(data: List<Icon>){
        // A new list instance is submitted because ListAdapter ignores a submit of the list
        // instance it already holds, so copying lets an edited list still be diffed.
        submitList(data.toMutableList())
    }

    /**
     * Inner so that onClick can call the adapter's getItem. With a null interaction, taps are
     * ignored.
     */
    inner class IconHolder(
        itemView: View,
        private val interaction: Interaction?
    ):RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setDebouncedClickListener(this)
        }

        override fun onClick(v: View?) {
            // NO_POSITION appears while the holder is being removed or before layout, and passing
            // it to getItem would throw.
            if(adapterPosition == RecyclerView.NO_POSITION) return
            val clicked_audio = getItem(adapterPosition)
            interaction?.onClick(clicked_audio)
        }

        fun bind(item: Icon) {
            with(itemView){
                findViewById<ImageView>(R.id.ivImage).setImageResource(item.res)
                findViewById<TextView>(R.id.tvName).text = item.types.name
                findViewById<TextView>(R.id.tvDescription).text = item.text
            }
        }
    }

    /**
     * Both checks use equals, so an entry whose compared fields change counts as one removed item
     * plus one inserted item, not an in-place update.
     */
    private class ClasseDC:DiffUtil.ItemCallback<Icon>(){

        override fun areItemsTheSame(oldItem: Icon, newItem: Icon): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Icon, newItem: Icon): Boolean =
            oldItem == newItem
    }

    interface Interaction{
        fun onClick(clicked: Icon)
    }
}
