/*
 * Resolves GeneralProgramFragmentVM only when invoked, not when constructed. Each call looks it up
 * in the Koin scope of the given component, passing along the qualifier and the optional parameter
 * factory.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GeneralProgramFragmentVMInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<GeneralProgramFragmentVM?> {
    /**
     * Looks up again on every call, because this class keeps no instance.
     */
    override fun invoke(): GeneralProgramFragmentVM? =
        callbacks.getKoinScope().get(GeneralProgramFragmentVM::class, qualifier, function)
}
