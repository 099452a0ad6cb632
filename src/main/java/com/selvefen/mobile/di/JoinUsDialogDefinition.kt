/*
 * Provides a Koin definition lambda that constructs a JoinUsDialog on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and each call returns a new dialog.
 */
internal val joinUsDialogDefinition: Scope.(DefinitionParameters) -> JoinUsDialog =
    {
       JoinUsDialog()
    }
