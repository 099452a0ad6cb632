// Stand-in for BubblePicker (com.kienht.bubblepicker), which no registry here serves: only the members this app calls.
package com.kienht.bubblepicker.physics

/** Picker-wide settings (the original's physics engine; bubbles here do not move). */
object Engine {
    /** When true, a tap cannot deselect a selected bubble. */
    internal var keepSelected = true
        private set

    fun setAlwaysSelected(alwaysSelected: Boolean) {
        keepSelected = alwaysSelected
    }
}
