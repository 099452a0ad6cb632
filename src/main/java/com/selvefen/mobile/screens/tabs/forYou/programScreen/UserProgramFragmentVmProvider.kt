/*
 * Looks up UserProgramFragmentVM in the given component's Koin scope whenever it is invoked,
 * passing along the stored qualifier and optional parameters.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserProgramFragmentVmProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserProgramFragmentVM {
    override fun invoke(): UserProgramFragmentVM =
        callbacks.getKoinScope().get(UserProgramFragmentVM::class, qualifier, parameters)
}
