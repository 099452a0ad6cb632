/*
 * Call-to-action row that forwards taps on its set-target button to the supplied listener; only
 * that button gets a listener from this item.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.SetGoalItemBinding
import com.xwray.groupie.viewbinding.BindableItem

open class SetGoalItem(
    val clickListener: View.OnClickListener
) : BindableItem<SetGoalItemBinding>() {
    override fun initializeViewBinding(view: View) = SetGoalItemBinding.bind(view)

    override fun bind(viewBinding: SetGoalItemBinding, position: Int) {
        viewBinding.apply {
            // The listener is reattached on every bind, so a recycled row always points at this
            // item's listener.
            btSetMyTarget.setDebouncedClickListener(clickListener)
        }
    }

    override fun getLayout() = R.layout.set_goal_item
}
