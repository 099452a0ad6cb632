/*
 * Koin definition that builds a SaveMeditationTimerFragmentVM whose only dependency is the Prefs
 * resolved from the scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.screens.tabs.library.SaveMeditationTimerFragmentVM

import org.koin.core.definition.Definition

val SaveMeditationTimerFragmentVMDefinition: Definition<SaveMeditationTimerFragmentVM> = {
    SaveMeditationTimerFragmentVM(
        get(Prefs::class)
    )
}
