/*
 * Resolves ClassesFragmentVM from the Koin scope of the given component, using the optional
 * qualifier and parameter producer.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectClassesFragmentVM(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> ClassesFragmentVM {
    override fun invoke(): ClassesFragmentVM {
        // Each invoke does a fresh lookup; whether the same instance comes back depends on how the
        // Koin definition is declared.
        return callbacks.getKoinScope().get(
            ClassesFragmentVM::class,
            qualifier,
            parameters
        )
    }
}
