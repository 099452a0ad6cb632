/*
 * Lists practice modalities, each with a name, an icon chosen by position and a colour that marks
 * selection. Modalities and the selected set are private and change only through setModalities and
 * setSelectedModalities, and each of these redraws every row. Taps toggle nothing here; the row
 * view goes straight to callback, so the selected look changes only when the owner calls
 * setSelectedModalities.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.SearchFilterResponse.Modality
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

class SearchFilterRecyclerAdapter: RecyclerView.Adapter<SearchFilterRecyclerItemViewHolder>() {

    private val modalities = ArrayList<Modality>()
    private val selectedModalities: ArrayList<Modality> = arrayListOf()
    var callback: Callback? = null

    /**
     * One listener is shared by every row; a null view is ignored, and with no callback set the
     * tap is dropped.
     */
    val clickListener = object: View.OnClickListener {
        override fun onClick(p0: View?) {
            p0?.let { callback?.onItemClicked(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFilterRecyclerItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_practice, parent, false)
            view.setDebouncedClickListener(clickListener)
        return SearchFilterRecyclerItemViewHolder(view)
    }

    override fun getItemCount() = modalities.size

    override fun onBindViewHolder(holder: SearchFilterRecyclerItemViewHolder, position: Int) {
        // Icons follow row position, so only positions 0 to 4 have one. Later rows show no
        // icon.
        val filterIcons = arrayOf(
                R.drawable.ic_yoga,
                R.drawable.ic_meditation,
                R.drawable.ic_learn,
                R.drawable.ic_pilates,
                R.drawable.ic_fitness)

        // Names keep their positions, so each row matches its modality. A null name shows as
        // empty text.
        val modalitiesList = modalities.map{ it.name }
        // The mapped list has the same size as modalities, so this holds for every position
        // RecyclerView asks for.
        if (modalitiesList.size > position){
            holder.itemView.findViewById<TextView>(R.id.practiceTextView).text = modalitiesList[position]
            if (position < filterIcons.size) {
                holder.itemView.findViewById<ImageView>(R.id.practiceImageView).setImageResource(filterIcons[position])
            } else {
                // Clears any icon that a recycled holder may still show from a row that had one.
                holder.itemView.findViewById<ImageView>(R.id.practiceImageView).setImageDrawable(null)
            }
        }

        // Matching uses the equality of Modality; selected rows tint both text and icon blue and
        // all others black, so a recycled row never keeps the wrong tint.
        if (selectedModalities.contains(modalities[position])) {
            val selectedColor = ContextCompat.getColor(holder.itemView.context, R.color.blue)
            holder.itemView.findViewById<TextView>(R.id.practiceTextView).setTextColor(selectedColor)
            holder.itemView.findViewById<ImageView>(R.id.practiceImageView).setColorFilter(selectedColor)
        } else {
            val selectedColor = ContextCompat.getColor(holder.itemView.context, R.color.black)
            holder.itemView.findViewById<TextView>(R.id.practiceTextView).setTextColor(selectedColor)
            holder.itemView.findViewById<ImageView>(R.id.practiceImageView).setColorFilter(selectedColor)
        }
    }

    /**
     * Copies data, so later changes to the caller's list do not reach the adapter until the list
     * is passed in again.
     */
    fun setModalities(data: ArrayList<Modality>){
        modalities.clear()
        modalities.addAll(data)
        notifyDataSetChanged()
    }

    fun setSelectedModalities(data: ArrayList<Modality>) {
        selectedModalities.clear()
        selectedModalities.addAll(data)
        notifyDataSetChanged()
    }

    interface Callback {
        fun onItemClicked(view: View)
    }

}
