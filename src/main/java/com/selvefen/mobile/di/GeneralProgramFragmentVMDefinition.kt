/*
 * Koin definition that builds a GeneralProgramFragmentVM from the unregistered, common and
 * registered API clients.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.programScreen.GeneralProgramFragmentVM

import org.koin.core.definition.Definition

/**
 * Dependencies are passed positionally in the order UnregisteredApi, CommonApi, RegisteredApi.
 */
val GeneralProgramFragmentVMDefinition: Definition<GeneralProgramFragmentVM> = {
    GeneralProgramFragmentVM(
        get(UnregisteredApi::class),
        get(CommonApi::class),
        get(RegisteredApi::class))
}
