/*
 * Koin definition that builds a ProgramScheduleTimeFragmentVM using only the RegisteredApi,
 * resolved from the current Koin scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleTimeFragmentVM

import org.koin.core.definition.Definition

val ProgramScheduleTimeFragmentVMDefinition: Definition<ProgramScheduleTimeFragmentVM> = {
    ProgramScheduleTimeFragmentVM(
        get(RegisteredApi::class)
    )
}
