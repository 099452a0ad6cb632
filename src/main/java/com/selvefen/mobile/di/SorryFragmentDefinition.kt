/*
 * Provides a Koin definition lambda that constructs a SorryFragment on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.offline.SorryFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are unused, and each call creates a fresh fragment.
 */
internal val sorryFragmentDefinition: Scope.(DefinitionParameters) -> SorryFragment =
    {
        SorryFragment()
    }
