/*
 * Koin definition that builds a RenameCollectionDialogVM, which depends solely on the
 * RegisteredApi resolved from the scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.viewmodels.RenameCollectionDialogVM

import org.koin.core.definition.Definition

val RenameCollectionDialogVMDefinition: Definition<RenameCollectionDialogVM> = {
    RenameCollectionDialogVM(
        get(RegisteredApi::class)
    )
}
