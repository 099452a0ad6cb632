/*
 * Defers fetching a NetworkConnectivityManager from the Koin scope of the given component until
 * invoke runs, forwarding the optional qualifier and parameter supplier.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkConnectivityManagerProvider(
	val callbacks: ComponentCallbacks,
	val qualifier: Qualifier?,
	val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
	override fun invoke(): Any {
		// A null qualifier or parameter supplier is handed to Koin as is, and the resolved
		// instance comes back typed Any.
		return callbacks.getKoinScope().get(NetworkConnectivityManager::class, qualifier, parameters)
	}
}
