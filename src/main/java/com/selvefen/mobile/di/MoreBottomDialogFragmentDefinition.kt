/*
 * Provides a Koin definition lambda that constructs a MoreBottomDialogFragment whenever Koin
 * resolves it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored, and each invocation returns a new fragment.
 */
internal val moreBottomDialogFragmentDefinition: Scope.(DefinitionParameters) -> MoreBottomDialogFragment =
    {
       MoreBottomDialogFragment()
    }
