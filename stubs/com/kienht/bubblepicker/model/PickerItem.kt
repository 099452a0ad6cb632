// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.model

import android.graphics.drawable.Drawable

/** One bubble: its label, looks, selection state and the caller's data. */
class PickerItem {
    var title: String? = null
    var icon: Drawable? = null
    var gradient: BubbleGradient? = null
    var overlayAlpha: Float = 0.5f
    var textColor: Int? = null
    var textSize: Float = 40f
    var customData: Any? = null
    var isSelected: Boolean = false
}
