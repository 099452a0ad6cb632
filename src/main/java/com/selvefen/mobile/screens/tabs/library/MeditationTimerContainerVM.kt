/*
 * Gives the timer container read access to saved meditation timers, fetched from Prefs on every
 * call.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.MeditationTimersList

class MeditationTimerContainerVM(val prefs: Prefs) : ViewModel() {

  fun getMeditationTimers(): MeditationTimersList = prefs.getMeditationTimersList()

}
