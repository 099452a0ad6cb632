/*
 * LiveData observer that forwards each emitted event unchanged to the supplied callback.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.Observer

class OnPermissionsGrantedObserver<Event>(private val callback: (Event) -> Unit) : Observer<Event> {
    override fun onChanged(t: Event) {
        callback(t)
    }

}
