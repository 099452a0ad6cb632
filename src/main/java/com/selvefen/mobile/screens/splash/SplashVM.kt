/*
 * Emits one navigation command a fixed time after the view model is created, and the splash
 * fragment observes it to leave the screen.
 */
package com.selvefen.mobile.screens.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.utilities.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashVM(val prefs: Prefs) : ViewModel() {
    private val _splashNavCommand = SingleLiveEvent<Unit>()
    val splashNavCommand: LiveData<Unit> = _splashNavCommand

    init {
        // The timer starts when the view model is built, not when it is observed, and it is
        // cancelled if the view model is cleared.
        viewModelScope.launch {
            delay(SPLASH_DELAY_IN_MS)
            _splashNavCommand.postValue(Unit)
        }
    }

    companion object {
        private const val SPLASH_DELAY_IN_MS = 1500L
    }
}
