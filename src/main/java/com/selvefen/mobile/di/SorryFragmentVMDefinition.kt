/*
 * Koin definition that creates a SorryFragmentVM without reading the scope or parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.offline.SorryFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SorryFragmentVMDefinition : Function2<Scope, ParametersHolder, SorryFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SorryFragmentVM {
        // With no lookups, construction cannot fail on a missing registration.
        return SorryFragmentVM()
    }
}
