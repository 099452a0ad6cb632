/*
 * Wraps a list of meditation timers, empty by default.
 */
package com.selvefen.mobile.core.models.domain

data class MeditationTimersList(
        var list: List<MeditationTimer> = listOf()
)
