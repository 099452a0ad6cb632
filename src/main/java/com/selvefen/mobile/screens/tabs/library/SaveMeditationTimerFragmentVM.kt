/*
 * Holds a Prefs instance and saves a MeditationTimer by passing it to
 * Prefs.addMeditationTimerToList; it keeps no other state.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.MeditationTimer

class SaveMeditationTimerFragmentVM(
    val prefs: Prefs,
) : ViewModel() {

    fun saveMeditationTimer(timer: MeditationTimer) {
        prefs.addMeditationTimerToList(timer)
    }

}
