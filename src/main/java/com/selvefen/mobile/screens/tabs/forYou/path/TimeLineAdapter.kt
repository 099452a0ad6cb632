/*
 * Shows a list of path classes as a timeline. Each row's view type comes from TimelineView using
 * the row's position and the item count. That type is handed to the holder, which sets up the line
 * once, when the holder is created. A tap on a row reports its PathClasse through onItemClick,
 * using a debounced listener.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class TimeLineAdapter(private val models: List<Path.PathClasse>, val onItemClick: (Path.PathClasse) -> Unit) :
    RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder>() {
    private lateinit var mLayoutInflater: LayoutInflater

    override fun getItemViewType(position: Int): Int {
        // The type depends on position and itemCount, and RecyclerView reuses a holder only for
        // rows of the same type.
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
        // The inflater is cached from the first parent's context and reused for every later row.
        if (!::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return TimeLineViewHolder(mLayoutInflater.inflate(R.layout.item_timeline, parent, false), viewType)
    }

    override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
        val model = models[position]
        // Rows are numbered from 1. For example, position 2 shows the class type followed by " 3".
        holder.classLabel.text = "${model.`class`?.type} ${position + 1}"
        holder.title.text = model.`class`?.title
        holder.description.text = model.`class`?.description

        // The listener is replaced on every bind, so it always reports the model for the current
        // position.
        holder.itemView.setDebouncedClickListener {
            onItemClick(model)
        }
    }

    override fun getItemCount() = models.size

    inner class TimeLineViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        val classLabel = itemView.findViewById<AppCompatTextView>(R.id.text_timeline_class)
        val title = itemView.findViewById<AppCompatTextView>(R.id.text_timeline_title)
        val timeline = itemView.findViewById<TimelineView>(R.id.timeline)
        val description = itemView.findViewById<AppCompatTextView>(R.id.text_timeline_decription)

        init {
            // This runs only once per holder, so the line's shape stays fixed to the viewType the
            // holder was created with.
            timeline.initLine(viewType)
        }
    }
}
