package com.selvefen.mobile.screens.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder for an inflated row; the adapter finds the child views itself.
 */
class TeachersRecycleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
