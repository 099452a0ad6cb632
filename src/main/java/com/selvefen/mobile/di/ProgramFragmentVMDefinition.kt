/*
 * Koin definition that builds a ProgramFragmentVM from all three API clients resolved from the
 * scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramFragmentVM

import org.koin.core.definition.Definition

/**
 * Uses the same dependency order as GeneralProgramFragmentVMDefinition: unregistered, common,
 * registered.
 */
val ProgramFragmentVMDefinition: Definition<ProgramFragmentVM> = {
    ProgramFragmentVM(
        get(UnregisteredApi::class),
        get(CommonApi::class),
        get(RegisteredApi::class)
    )
}
