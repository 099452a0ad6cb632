/*
 * Trial prompt row whose start-trial button forwards taps to the listener given at construction.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemStartTrialBinding
import com.xwray.groupie.viewbinding.BindableItem

open class StartTrialItem(
    val clickListener: View.OnClickListener
) : BindableItem<ItemStartTrialBinding>() {
    override fun initializeViewBinding(view: View) = ItemStartTrialBinding.bind(view)

    override fun bind(viewBinding: ItemStartTrialBinding, position: Int) {
        viewBinding.apply {
            // Only the button is wired, and it gets the same listener instance on every bind, so
            // the caller decides what starting a trial does.
            btStartTrial.setDebouncedClickListener(clickListener)
        }
    }

    override fun getLayout() = R.layout.item_start_trial
}
