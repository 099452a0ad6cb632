/*
 * Provides a Koin definition lambda that constructs a SetGoalFragment on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SetGoalFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and each call returns a new fragment.
 */
internal val setGoalFragmentDefinition: Scope.(DefinitionParameters) -> SetGoalFragment =
    {
        SetGoalFragment()
    }
