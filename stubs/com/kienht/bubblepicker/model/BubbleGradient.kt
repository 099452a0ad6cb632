// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.model

/** A two-colour fill; [direction] is [HORIZONTAL] or [VERTICAL]. */
class BubbleGradient(val startColor: Int, val endColor: Int, val direction: Int = HORIZONTAL) {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
