/*
 * Shows five timer radio buttons in a group and reports the chosen Selector through callback,
 * sending none when the checked button is tapped again to clear it. Each button has a check-change
 * listener that records the button and raises was, and a click listener that consumes was or, if
 * it is already down, clears the group; this needs the check change to arrive before the click
 * handler for the same tap.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemTimerFilterBinding
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.TimerFilterItem.Selector.*
import com.xwray.groupie.viewbinding.BindableItem

class TimerFilterItem(val callback: (Selector?) -> Unit) : BindableItem<ItemTimerFilterBinding>() {

    enum class Selector(val value: Int?) {
        none(null),
        v10(10),
        v15(15),
        v30(30),
        v45(45),
        v60(60)
    }

    /**
     * Last button reported as checked; clearCheck does not reset it, so after clearing, the next
     * tap on it checks it again through the check-change path.
     */
    private var checkedButton: View? = null
    private var was = false


    override fun bind(viewBinding: ItemTimerFilterBinding, position: Int) {
        // a click on the already checked button unchecks it, unless the click itself just checked it
        listOf(
            viewBinding.rb10,
            viewBinding.rb15,
            viewBinding.rb30,
            viewBinding.rb45,
            viewBinding.rb60
        ).forEach {
            it.setDebouncedClickListener {
                if (it == checkedButton && !was) {
                    viewBinding.rgTimer.clearCheck()
                    callback(none)
                }
                was = false
            }
        }
        listOf(
            viewBinding.rb10,
            viewBinding.rb15,
            viewBinding.rb30,
            viewBinding.rb45,
            viewBinding.rb60
        ).forEach {
            // Acts only when b is true, so the uncheck events from clearCheck or from another
            // button taking over are ignored.
            it.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    checkedButton = compoundButton
                    was = true
                    val selector = when (checkedButton) {
                        viewBinding.rb10 -> v10
                        viewBinding.rb15 -> v15
                        viewBinding.rb30 -> v30
                        viewBinding.rb45 -> v45
                        viewBinding.rb60 -> v60
                        else -> null
                    }
                    callback(selector)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_timer_filter

    override fun initializeViewBinding(view: View): ItemTimerFilterBinding {
        return ItemTimerFilterBinding.bind(view)
    }
}
