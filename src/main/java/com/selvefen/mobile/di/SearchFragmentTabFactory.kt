/*
 * Lets Koin create a SearchFragmentTab via its no-argument constructor, ignoring the scope and any
 * parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.user.tabs.SearchFragmentTab

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchFragmentTabFactory : Function2<Scope, ParametersHolder, SearchFragmentTab> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchFragmentTab = SearchFragmentTab()
}
