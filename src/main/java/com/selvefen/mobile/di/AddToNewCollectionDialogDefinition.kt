/*
 * Holds a Koin definition lambda that builds an AddToNewCollectionDialog when Koin resolves it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialog
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and each call returns a fresh dialog.
 */
internal val addToNewCollectionDialogDefinition: Scope.(DefinitionParameters) -> AddToNewCollectionDialog =
    {
        AddToNewCollectionDialog()
    }
