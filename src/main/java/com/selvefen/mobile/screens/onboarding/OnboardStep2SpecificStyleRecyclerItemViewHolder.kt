/*
 * Holds the two style buttons of one row, looked up once when the row's view is created so that
 * binding does not search the layout again.
 */
package com.selvefen.mobile.screens.onboarding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R

class OnboardStep2SpecificStyleRecyclerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val leftStyleButton = itemView.findViewById<TextView>(R.id.leftStyleButton)
  val rightStyleButton = itemView.findViewById<TextView>(R.id.rightStyleButton)
}
