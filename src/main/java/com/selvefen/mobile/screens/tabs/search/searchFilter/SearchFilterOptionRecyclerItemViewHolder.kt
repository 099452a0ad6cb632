/*
 * Holds an inflated filter option row; the adapter reads its children through itemView.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchFilterOptionRecyclerItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
