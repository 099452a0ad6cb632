// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.adapter

import com.kienht.bubblepicker.model.PickerItem

interface BubblePickerAdapter {
    val totalCount: Int
    fun getItem(position: Int): PickerItem
}
