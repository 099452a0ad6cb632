/*
 * Provides a Koin definition lambda that constructs a MainFragment on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.MainFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are unused, and each call creates a fresh fragment.
 */
internal val mainFragmentDefinition: Scope.(DefinitionParameters) -> MainFragment =
    {
        MainFragment()
    }
