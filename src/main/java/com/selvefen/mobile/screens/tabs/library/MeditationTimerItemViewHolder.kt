/*
 * Holds one meditation timer row view for a RecyclerView and adds no binding.
 */
package com.selvefen.mobile.screens.tabs.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MeditationTimerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
