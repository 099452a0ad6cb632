/*
 * Holds a Koin definition lambda that produces an AddToNewExistingCollectionDialog whenever Koin
 * resolves it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingCollectionDialog
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are unused, and each invocation constructs a new dialog instance.
 */
internal val addToNewExistingCollectionDialogDefinition: Scope.(DefinitionParameters) -> AddToNewExistingCollectionDialog =
    {
        AddToNewExistingCollectionDialog()
    }
