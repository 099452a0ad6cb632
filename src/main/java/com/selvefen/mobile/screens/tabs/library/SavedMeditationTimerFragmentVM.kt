/*
 * Keeps the timer chosen on the saved-timers screen in LiveData and passes deletions on to Prefs.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.MeditationTimer

class SavedMeditationTimerFragmentVM(val prefs: Prefs) : ViewModel() {
    var currentSelectedTimer = MutableLiveData<MeditationTimer?>()

    fun removeTimer(timer: MeditationTimer) {
        prefs.removeMeditationTimerFromList(timer)
    }
}
