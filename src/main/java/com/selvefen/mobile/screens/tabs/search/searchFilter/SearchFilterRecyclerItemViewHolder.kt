/*
 * Holds an inflated practice row; the adapter reads its text and image through itemView.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchFilterRecyclerItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
