/*
 * Groupie list row showing one switch whose checked state comes from the constructor and whose
 * changes go to the supplied listener; each bind detaches the listener, sets the state, then
 * reattaches it.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.view.View
import android.widget.CompoundButton

import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemBeginnerToggleBinding
import com.xwray.groupie.viewbinding.BindableItem

class BeginnerToggleItem(val isChecked: Boolean, val listener: CompoundButton.OnCheckedChangeListener) : BindableItem<ItemBeginnerToggleBinding>() {
    override fun initializeViewBinding(view: View): ItemBeginnerToggleBinding {
        return ItemBeginnerToggleBinding.bind(view)
    }

    override fun bind(viewBinding: ItemBeginnerToggleBinding, position: Int) {

        // Detaching first keeps setChecked from firing the listener on a recycled view, so binding
        // never reports a change the user did not make.
        viewBinding.swSwitcher.setOnCheckedChangeListener(null)
        viewBinding.swSwitcher.setChecked(isChecked)
        viewBinding.swSwitcher.setOnCheckedChangeListener(listener)

    }

    override fun getLayout(): Int {
        return R.layout.item_beginner_toggle
    }

}
