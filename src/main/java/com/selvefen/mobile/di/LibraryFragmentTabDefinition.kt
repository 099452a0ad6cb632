/*
 * Provides a Koin definition lambda that constructs a LibraryFragmentTab on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.user.tabs.LibraryFragmentTab
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and each call returns a new tab.
 */
internal val libraryFragmentTabDefinition: Scope.(DefinitionParameters) -> LibraryFragmentTab =
    {
        LibraryFragmentTab()
    }
