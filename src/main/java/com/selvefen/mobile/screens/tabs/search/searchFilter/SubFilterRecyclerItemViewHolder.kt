/*
 * Plain holder; the adapter looks up child views on itemView each bind.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SubFilterRecyclerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
