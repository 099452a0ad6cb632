/*
 * Lists teachers as selectable rows and keeps each teacher's selected flag in an insertion-ordered
 * map, so positions follow the order given to setData. All rows share one click listener. It lets
 * the callback restyle the tapped row and then flips the flag of the teacher held in the row's
 * tag. Binding redraws rows from those flags.
 */
package com.selvefen.mobile.screens.onboarding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.selvefen.mobile.App
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.utilities.dpToPx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class OnboardStep3SpecificTeacherRecyclerAdapter : RecyclerView.Adapter<OnboardStep3SpecificTeacherRecyclerItemViewHolder>() {
  var callback: Callback? = null

  /**
   * mutableMapOf keeps insertion order, and equal teachers collapse into a single row.
   */
  private val teachers = mutableMapOf<Teacher, Boolean>()

  @SuppressLint("NotifyDataSetChanged")
  fun setData(list: List<Teacher>) {
    // New data drops earlier selections, and every teacher starts unselected.
    teachers.clear()
    list.forEach { teacher ->
      teachers[teacher] = false
    }
    notifyDataSetChanged()
  }

  val selected: List<Teacher>
    get() {
      // Filtering keeps insertion order, so selected teachers come out in list order.
      return teachers.filter { it.value }.map { it.key }
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardStep3SpecificTeacherRecyclerItemViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.onboard_step3_specific_teacher_item, parent, false)
    // The listener is attached once per created holder, not on each bind.
    view.setDebouncedClickListener(clickListener)

    return OnboardStep3SpecificTeacherRecyclerItemViewHolder(view)
  }

  override fun getItemCount(): Int {
    return teachers.size
  }

  override fun onBindViewHolder(holder: OnboardStep3SpecificTeacherRecyclerItemViewHolder, position: Int) {
    // A position maps to the key at that insertion index, and the key set is copied into an array
    // on every bind.
    val teacher = teachers.keys.toTypedArray()[position]
    holder.titleTexstView?.text = teacher?.firstName + " " + teacher?.lastName
    // The default separator is ", ", so styles A and B show as "A, B"; a style without a name
    // throws.
    holder.subtitleTextView?.text = teacher?.styles?.filterNotNull()?.joinToString {
      it.name!!
    }
    // A reused row shows this teacher's stored selection, as the click callback draws it.
    holder.itemView.findViewById<View>(R.id.roundedBackgroundView)?.let { background ->
      background.isSelected = teachers[teacher] == true
      background.setBackgroundResource(
        if (background.isSelected) R.drawable.specific_teacher_selected_background
        else R.drawable.specific_teacher_unseleted_background
      )
    }
    val imageView = holder.avatarImage ?: return

    // Center-crops, then rounds only the left corners, with margin 0.
    val transformation = MultiTransformation(
      CenterCrop(),
      RoundedCornersTransformation(dpToPx(10.0f, App.instance.resources), 0, RoundedCornersTransformation.CornerType.LEFT)
    )

    Glide.with(holder.itemView).load(teacher?.thumbnailImage)
      .apply(RequestOptions.bitmapTransform(transformation))
      .into(imageView)

    // The click listener reads this tag to find which map entry to flip.
    holder.itemView.tag = teacher
  }

  val clickListener = View.OnClickListener { view ->
    if (view != null) {
      callback?.onItemClicked(view)
      val selectedTeacher = view.tag as Teacher
      teachers[selectedTeacher] = !teachers[selectedTeacher]!!
    }
  }

  interface Callback {
    fun onItemClicked(view: View)
  }
}
