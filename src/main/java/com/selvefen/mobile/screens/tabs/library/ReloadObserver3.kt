/*
 * LiveData observer that passes each received value straight to its callback.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.Observer

class ReloadObserver3<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
