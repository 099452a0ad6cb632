/*
 * Koin definition that builds a SavedMeditationTimerFragmentVM, passing it the Prefs instance that
 * the resolving Koin scope supplies.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.screens.tabs.library.SavedMeditationTimerFragmentVM

import org.koin.core.definition.Definition

val SavedMeditationTimerFragmentVMDefinition: Definition<SavedMeditationTimerFragmentVM> = {
    SavedMeditationTimerFragmentVM(
        get(Prefs::class)
    )
}
