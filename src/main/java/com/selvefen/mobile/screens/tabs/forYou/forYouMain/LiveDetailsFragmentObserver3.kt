/*
 * Adapts a plain lambda to a LiveData Observer, forwarding each emitted value unchanged.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import androidx.lifecycle.Observer

class LiveDetailsFragmentObserver3<T>(private val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(data: T) {
        callback(data)
    }
}
