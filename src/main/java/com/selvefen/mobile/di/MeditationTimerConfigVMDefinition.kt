/*
 * Koin definition that creates a MeditationTimerConfigVM without resolving any dependencies.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.library.MeditationTimerConfigVM

import org.koin.core.definition.Definition

val MeditationTimerConfigVMDefinition: Definition<MeditationTimerConfigVM> = {
    MeditationTimerConfigVM()
}
