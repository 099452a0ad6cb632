/*
 * Lets Koin create an OfflineFragment through its no-argument constructor, ignoring both the scope
 * and any passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.offline.OfflineFragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineFragmentFactory : Function2<Scope, ParametersHolder, OfflineFragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): OfflineFragment = OfflineFragment()
}
