/*
 * Resolves a CollectionOptionsFragmentVM from the component's Koin scope each time it is invoked.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CollectionOptionsFragmentVMInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CollectionOptionsFragmentVM> {
    override fun invoke(): CollectionOptionsFragmentVM {
        // A null qualifier picks the unqualified definition, and any parameters are passed to its
        // constructor.
        return callbacks.getKoinScope().get(CollectionOptionsFragmentVM::class, qualifier, parameters)
    }
}
