/*
 * Holds a teacher row's avatar, title and subtitle views, looked up once per holder; each is
 * nullable, so binding skips any view the layout lacks.
 */
package com.selvefen.mobile.screens.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R

class OnboardStep3SpecificTeacherRecyclerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val avatarImage: ImageView? = itemView.findViewById<ImageView>(R.id.teacherImageView)
  val titleTexstView: TextView? = itemView.findViewById(R.id.teacherTitle)
  val subtitleTextView: TextView? = itemView.findViewById(R.id.teacherSubtitle)
}
