/*
 * Shows onboarding personalities as horizontal cards with a poster, a name and a checkmark, and
 * tracks which ones are selected. setData fills a map from personality to selected flag, and the
 * map's insertion order gives each row its position. The shared click listener first hands the
 * clicked row to the callback, then stores whether that row's checkmark is visible. getSelected
 * reads the selection back from the map.
 */
package com.selvefen.mobile.screens.onboarding

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.exoplayer2.ui.StyledPlayerView

class TeachersRecycleAdapter : RecyclerView.Adapter<TeachersRecycleItemViewHolder>() {

    interface Callback {
        fun onItemClicked(view: View)
    }

    var callback: Callback? = null

    /**
     * mutableMapOf keeps insertion order, so positions follow the list given to setData; duplicate
     * personalities collapse into one row.
     */
    private val personalities: MutableMap<OnboardingResponse.Suggestion.Personality, Boolean> = mutableMapOf()

    val clickListener: View.OnClickListener = View.OnClickListener {
        it?.let {
            callback?.onItemClicked(it)
            // The stored flag is whatever checkmark visibility the callback left, so the callback
            // has to toggle the checkmark before this line runs.
            personalities[it.tag as OnboardingResponse.Suggestion.Personality] = it.findViewById<ImageView>(R.id.checkmarkImageView).visibility == View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachersRecycleItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.onboard_step3_teachers_big_item, parent, false)
        itemView.setDebouncedClickListener(clickListener)
        return TeachersRecycleItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return personalities.size
    }

    override fun onBindViewHolder(holder: TeachersRecycleItemViewHolder, position: Int) {
        // Copies all keys on every bind to index them by position.
        val item = personalities.keys.toTypedArray()[position]

        holder.itemView.findViewById<TextView>(R.id.personaNameLabel)?.let {
            it.text = item?.personality?.name
        }

        holder.itemView.findViewById<ImageView>(R.id.checkmarkImageView)?.let {
            // Reused rows show the checkmark from the stored selection.
            it.visibility = if (personalities[item] == true) View.VISIBLE else View.INVISIBLE
        }

        holder.itemView.findViewById<StyledPlayerView>(R.id.videoContainer)?.let {
            it.visibility = View.INVISIBLE
        }
        // A recycled row may still hold a player from earlier use; it is hidden, released and
        // detached so the poster shows instead.
        holder.itemView.findViewById<StyledPlayerView>(R.id.videoContainer)?.let {
            it.player?.release()
        }
        holder.itemView.findViewById<StyledPlayerView>(R.id.videoContainer)?.let {
            it.player = null
        }

        // Without a poster view the bind stops here, so the row's tag is never set and a click on
        // it would fail the cast in the listener.
        holder.itemView.findViewById<ImageView>(R.id.personaImageView)?.let {
            it.visibility = View.VISIBLE
        } ?: return
        Glide.with(holder.itemView)
            .load(Uri.parse(item?.personality?.assets?.poster?.mobile))
            .into(holder.itemView.findViewById<ImageView>(R.id.personaImageView))
        // The click listener reads this tag to know which personality a row shows.
        holder.itemView.tag = item
    }

    fun setData(list: List<OnboardingResponse.Suggestion.Personality>) {
        // Resets every selection, since each new item starts as false.
        personalities.clear()
        list.forEach {
            personalities[it] = false
        }
        notifyDataSetChanged()
    }

    fun getSelected(): List<OnboardingResponse.Suggestion.Personality> {
        // Returns the selected personalities in row order.
        return personalities.filter { it.value }.map { it.key }.toList()
    }
}
