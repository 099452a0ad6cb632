/*
 * Koin definition that builds a UserProgramFragmentVM from CommonApi and RegisteredApi, without
 * the UnregisteredApi that the other program view models receive.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.programScreen.UserProgramFragmentVM

import org.koin.core.definition.Definition

val UserProgramFragmentVMDefinition: Definition<UserProgramFragmentVM> = {
    UserProgramFragmentVM(
        get(CommonApi::class),
        get(RegisteredApi::class)
    )
}
