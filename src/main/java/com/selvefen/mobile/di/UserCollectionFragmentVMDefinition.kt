/*
 * Koin definition that builds a UserCollectionFragmentVM from Prefs, RegisteredApi and CommonApi.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.library.UserCollectionFragmentVM

import org.koin.core.definition.Definition

/**
 * Takes the same three dependencies, in the same order, as CollectionOptionsFragmentVMDefinition.
 */
val UserCollectionFragmentVMDefinition: Definition<UserCollectionFragmentVM> = {
    UserCollectionFragmentVM(
        get(Prefs::class),
        get(RegisteredApi::class),
        get(CommonApi::class)
    )
}
