// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker

import com.kienht.bubblepicker.model.PickerItem

interface BubblePickerListener {
    fun onBubbleSelected(item: PickerItem)
    fun onBubbleDeselected(item: PickerItem)
}
