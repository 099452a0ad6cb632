/*
 * Koin definition that builds a QuestionSettingsFragmentVM from the scope's CommonApi; the
 * parameters holder is not read.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.library.settings.QuestionSettingsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuestionSettingsFragmentVMDefinition : Function2<Scope, ParametersHolder, QuestionSettingsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuestionSettingsFragmentVM {
        // If no CommonApi is registered in the scope, get throws before the constructor runs.
        return QuestionSettingsFragmentVM(scope.get<CommonApi>())
    }
}
