/*
 * Provides a Koin definition lambda that builds a LibraryContainerFragment when Koin resolves it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.LibraryContainerFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are unused, and each invocation creates a fresh fragment.
 */
internal val libraryContainerFragmentDefinition: Scope.(DefinitionParameters) -> LibraryContainerFragment =
    {
        LibraryContainerFragment()
    }
