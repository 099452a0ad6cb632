/*
 * Shows a weekly goal as a progress bar with a status line, and forwards taps on the whole row to
 * the supplied listener.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.Goal
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.WeeklyGoalItemBinding
import com.xwray.groupie.viewbinding.BindableItem

open class GoalItem(
    val goal: Goal,
    val clickListener: View.OnClickListener
) : BindableItem<WeeklyGoalItemBinding>() {
    override fun initializeViewBinding(view: View) = WeeklyGoalItemBinding.bind(view)

    override fun bind(viewBinding: WeeklyGoalItemBinding, position: Int) {
        viewBinding.apply {
            // Progress is multiplied by 100 and truncated toward zero, so 0.456 gives 45 and a
            // null progress gives 0.
            progress.progress = (goal.progress?.times(100) ?: 0.0).toInt()
            tvDescription.text = goal.copy?.status
            root.setDebouncedClickListener(clickListener)
        }
    }

    override fun getLayout() = R.layout.weekly_goal_item
}
