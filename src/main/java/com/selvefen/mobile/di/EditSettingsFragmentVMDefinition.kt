/*
 * Koin definition that builds an EditSettingsFragmentVM from the scope's CommonApi and ignores
 * caller parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.library.settings.EditSettingsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditSettingsFragmentVMDefinition : Function2<Scope, ParametersHolder, EditSettingsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditSettingsFragmentVM {
        // Resolution throws if CommonApi has no registration visible from this scope.
        return EditSettingsFragmentVM(scope.get<CommonApi>())
    }
}
