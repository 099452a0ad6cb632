/*
 * Koin definition that builds a MeditationTimerContainerVM backed by the Prefs instance resolved
 * from the scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.screens.tabs.library.MeditationTimerContainerVM

import org.koin.core.definition.Definition

val MeditationTimerContainerVMDefinition: Definition<MeditationTimerContainerVM> = {
    MeditationTimerContainerVM(
        get(Prefs::class)
    )
}
