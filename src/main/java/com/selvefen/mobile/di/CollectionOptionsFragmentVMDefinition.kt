/*
 * Koin definition that builds a CollectionOptionsFragmentVM from Prefs and both API interfaces.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.CollectionOptionsFragmentVM

import org.koin.core.definition.Definition

/**
 * Each get resolves its class from the resolving scope and fails if no definition exists for that
 * class.
 */
val CollectionOptionsFragmentVMDefinition: Definition<CollectionOptionsFragmentVM> = {
    CollectionOptionsFragmentVM(
        get(Prefs::class),
        get(RegisteredApi::class),
        get(CommonApi::class)
    )
}
