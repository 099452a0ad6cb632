/*
 * Defers resolving OnboardStep4FragmentVM until the object is invoked, then asks Koin for it from
 * the scope tied to the stored ComponentCallbacks, with the stored qualifier and parameters.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OnboardStep4FragmentVMProvider : () -> OnboardStep4FragmentVM {
    private val callbacks: ComponentCallbacks
    /**
     * Kept as a lambda rather than a holder, so Koin builds the parameters only when a resolution
     * actually runs.
     */
    private val parameters: (() -> ParametersHolder)?
    private val qualifier: Qualifier?
    private val scope: Scope get() = callbacks.getKoinScope()

    constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override operator fun invoke(): OnboardStep4FragmentVM = scope.get(clazz = OnboardStep4FragmentVM::class, qualifier = qualifier, parameters = parameters)

}
