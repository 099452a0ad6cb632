/*
 * Builds ModalOnboardStep3VM for Koin, resolving its single constructor argument from the scope by
 * that parameter's type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardStep3VM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ModalOnboardStep3ViewModelFactory : (Scope, DefinitionParameters) -> ModalOnboardStep3VM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ModalOnboardStep3VM = ModalOnboardStep3VM(p1.get())
}
