/*
 * Resolves an EventBroadcastManager from the Koin scope of the given component each time it is
 * invoked, passing the optional qualifier and parameter producer through unchanged.
 */
package com.selvefen.mobile.screens.tabs

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.managers.EventBroadcastManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventBroadcastProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get(EventBroadcastManager::class, qualifier, parameters)
}
