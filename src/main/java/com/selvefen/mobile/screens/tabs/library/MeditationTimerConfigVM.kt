/*
 * Holds the meditation timer being configured, together with the fixed option lists the screen
 * offers, in a ViewModel so they outlive configuration changes.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.MeditationTimer
import com.selvefen.mobile.core.models.domain.Sound

class MeditationTimerConfigVM : ViewModel() {
    var currentMeditationTimer = MeditationTimer(0, false, null, null, null, null, null)

    /**
     * Each Sound pairs a display name with a raw audio resource; Tibetan Bell and Tuning Fork
     * point to the same resources in both sound lists.
     */
    val timerEndSounds = arrayListOf(
        Sound("Crystal Bowl", R.raw.crystal_bowl),
        Sound("Guitar Strum", R.raw.guitar_strum),
        Sound("Singing Bowl", R.raw.singing_bowl),
        Sound("Soft Gong", R.raw.soft_gong),
        Sound("Tibetan Bell", R.raw.tibetan_bell),
        Sound("Tuning Fork", R.raw.tuning_fork),
    )
    val timerEndIntervals = arrayListOf(
        30,
        60,
        90,
        120
    )

    val timerAmbientSounds = arrayListOf(
        Sound("Bird Song", R.raw.bird_song),
        Sound("Evening Forest", R.raw.evening_forest),
        Sound("Mountain Stream", R.raw.mountain_stream),
        Sound("Ocean Waves", R.raw.ocean_waves),
        Sound("Tibetan Bell", R.raw.tibetan_bell),
        Sound("Tuning Fork", R.raw.tuning_fork),
    )
}
