/*
 * Wraps a list of meditation timers that starts out empty by default.
 */
package com.selvefen.mobile.screens.tabs.library

data class MeditationTimersList (
        var list: List<MeditationTimer> = listOf()
)
