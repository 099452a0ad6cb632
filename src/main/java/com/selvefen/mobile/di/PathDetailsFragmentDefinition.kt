/*
 * Provides a Koin definition lambda that constructs a PathDetailsFragment on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.path.PathDetailsFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Any definition parameters are unused, and each call creates a fresh fragment.
 */
internal val pathDetailsFragmentDefinition: Scope.(DefinitionParameters) -> PathDetailsFragment =
    {
       PathDetailsFragment()
    }
