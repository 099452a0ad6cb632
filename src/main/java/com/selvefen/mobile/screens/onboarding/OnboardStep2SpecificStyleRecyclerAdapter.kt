/*
 * Lays out styles two per row as toggle buttons and remembers which ones the user has switched on.
 * setData fills an insertion-ordered map from each style to a selected flag. Binding reads that
 * map by index to fill each row's left and right buttons. A shared click listener flips a button's
 * state and writes the new state back into the map, using the style stored in the button's tag.
 */
package com.selvefen.mobile.screens.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class OnboardStep2SpecificStyleRecyclerAdapter : RecyclerView.Adapter<OnboardStep2SpecificStyleRecyclerItemViewHolder>() {

    /**
     * The insertion order of this map fixes the order in which styles appear, because binding
     * indexes into its keys.
     */
    private val data = mutableMapOf<Style, Boolean>()
    /**
     * A fresh snapshot of the entries whose flag is true, rebuilt on every read.
     */
    val selected: Map<Style, Boolean>
        get() = data.filter { it.value }.toMap()

    /**
     * The background for the state the button is moving to is set before the flip, so a button
     * becoming selected gets the bordered background, matching applySelection; a button whose tag
     * is null changes appearance only and is not recorded.
     */
    val clickListener = View.OnClickListener {
        if (it.isSelected) {
            it.setBackgroundResource(R.drawable.rounded_button_white)
        } else {
            it.setBackgroundResource(R.drawable.bordered_rounded_button)
        }

        it.isSelected = !it.isSelected
        val tag = it.tag as Style?
        if (tag != null) {
            data[tag] = it.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardStep2SpecificStyleRecyclerItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.onboard_step2_specific_style_item,
            parent,
            false
        )

        view.findViewById<TextView>(R.id.leftStyleButton).setDebouncedClickListener(clickListener)
        view.findViewById<TextView>(R.id.rightStyleButton).setDebouncedClickListener(clickListener)
        return OnboardStep2SpecificStyleRecyclerItemViewHolder(view)
    }

    // Two styles per row
    override fun getItemCount() = (data.size / 2) + data.size % 2

    override fun onBindViewHolder(
        holder: OnboardStep2SpecificStyleRecyclerItemViewHolder,
        position: Int
    ) {
        val styles = data.keys.toTypedArray()

        // Holders are reused, so visibility and tags are reset first; a tag left over from another
        // row would otherwise mark the wrong style as selected.
        holder.leftStyleButton?.isVisible = true
        holder.rightStyleButton?.isVisible = true
        holder.leftStyleButton?.tag = null
        holder.rightStyleButton?.tag = null

        // Reached only on the last row when the count is odd: with 5 styles, position 2 shows
        // styles[4] alone and hides the right button while keeping its space.
        if (position == data.size / 2) {
            holder.leftStyleButton?.text = styles[position * 2].name
            holder.leftStyleButton?.tag = styles[position * 2]
            holder.rightStyleButton?.isInvisible = true
        } else if (position == 0) {
            holder.leftStyleButton?.text = styles[position].name
            holder.leftStyleButton?.tag = styles[position]
            holder.rightStyleButton?.text = styles[position + 1].name
            holder.rightStyleButton?.tag = styles[position + 1]
        } else {
            if (data.size > position * 2 + 1) {
                holder.leftStyleButton?.text = styles[position * 2].name
                holder.leftStyleButton?.tag = styles[position * 2]
                holder.rightStyleButton?.text = styles[position * 2 + 1].name
                holder.rightStyleButton?.tag = styles[position * 2 + 1]
            }
        }

        applySelection(holder.leftStyleButton)
        applySelection(holder.rightStyleButton)
    }

    /**
     * Selection is taken from the map rather than from the view's earlier state, so recycled
     * buttons show the correct background.
     */
    private fun applySelection(button: View?) {
        if (button == null) return
        val style = button.tag as Style?
        button.isSelected = style != null && data[style] == true
        button.setBackgroundResource(
            if (button.isSelected) R.drawable.bordered_rounded_button else R.drawable.rounded_button_white
        )
    }

    /**
     * Adds each style as unselected without clearing existing entries, so a style that is already
     * present is reset to unselected.
     */
    fun setData(data: List<Style>) {
        data.forEach {
            this.data[it] = false
        }
        notifyDataSetChanged()
    }
}
