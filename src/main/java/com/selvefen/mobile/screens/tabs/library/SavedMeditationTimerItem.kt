/*
 * Binds one saved timer to a list row: its title, a description line, a background for the
 * selected or unselected state, and a delete button that passes the timer to the callback from the
 * fragment.
 */
package com.selvefen.mobile.screens.tabs.library

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.MeditationTimer
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemMeditationTimerListBinding
import com.xwray.groupie.viewbinding.BindableItem

class SavedMeditationTimerItem(
    val timer: MeditationTimer,
    val onTimerDeleteButtonPressed: (MeditationTimer) -> Unit
) : BindableItem<ItemMeditationTimerListBinding>() {

    var backgroundView: View? = null

    /** Whether this row shows as the selected timer; bind restores it on a recycled row. */
    var selected = false

    override fun initializeViewBinding(view: View): ItemMeditationTimerListBinding {
        return ItemMeditationTimerListBinding.bind(view)
    }

    override fun bind(viewBinding: ItemMeditationTimerListBinding, position: Int) {
        viewBinding.apply {

            deleteButton.setDebouncedClickListener {
                onTimerDeleteButtonPressed(timer)
            }

            // Refreshed on every bind, because rows are recycled and the fragment restyles this
            // view directly.
            backgroundView = viewBinding.root
            root.setBackgroundResource(if (selected) R.drawable.specific_teacher_selected_background else R.drawable.specific_teacher_unseleted_background)

            timerTitle.text = timer.savedName ?: ""

            // A finite timerTime is split by 60 and zero-padded, so 125 becomes "02:05"; an
            // ambient sound named Rain then makes "02:05 | Rain".
            var timerDescription = if(timer.isInfiinity){
                "∞"
            }
            else{
                "${(timer.timerTime / 60).toString().padStart(2 , '0')}:${(timer.timerTime % 60).toString().padStart(2, '0')}"
            }

            timer.ambientSound?.let{
                timerDescription += " | ${it.name}"
            }

            timer.intervalChime?.let{
                timerDescription += " | ${it.name}"
            }

            viewBinding.timerDescription.text = timerDescription
        }
    }

    override fun getLayout() = R.layout.item_meditation_timer_list
}
