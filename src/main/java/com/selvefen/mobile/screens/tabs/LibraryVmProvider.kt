/*
 * Resolves the LibraryContainerFragmentVM from the component's Koin scope on each invoke,
 * forwarding the optional qualifier and parameter producer; resolution throws if no definition
 * matches.
 */
package com.selvefen.mobile.screens.tabs

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LibraryVmProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get(LibraryContainerFragmentVM::class, qualifier, parameters)
}
