/*
 * Provides a Koin definition lambda that constructs a ClassesDashboardFragment when Koin resolves
 * it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Passed definition parameters go unused, and each call creates a new fragment.
 */
internal val classesDashboardFragmentDefinition: Scope.(DefinitionParameters) -> ClassesDashboardFragment =
    {
        ClassesDashboardFragment()
    }
