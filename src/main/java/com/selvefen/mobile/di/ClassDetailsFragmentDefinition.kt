/*
 * Provides a Koin definition lambda that constructs a ClassDetailsFragment on request.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Any definition parameters are ignored, and each call returns a new fragment.
 */
internal val classDetailsFragmentDefinition: Scope.(DefinitionParameters) -> ClassDetailsFragment =
    {
        ClassDetailsFragment()
    }
