/*
 * Holds an inflated style row; the adapter reads its labels through itemView.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchFilterOptionStyleRecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
