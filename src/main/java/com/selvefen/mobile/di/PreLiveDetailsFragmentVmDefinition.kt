/*
 * Supplies Koin a definition function that builds the pre-live details view model, resolving its
 * CommonApi dependency from the scope passed in.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.PreLiveDetailsFragmentVM
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreLiveDetailsFragmentVmDefinition : Function2<Scope, DefinitionParameters, PreLiveDetailsFragmentVM> {
    /**
     * Params go unused; Koin's get throws if no CommonApi definition is reachable from this scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        PreLiveDetailsFragmentVM(scope.get<CommonApi>())
}
