/*
 * Turns status events into loader changes for a UserProgramFragment and, on success, runs its
 * reloadAfterQuit callback.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.Observer
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.utilities.loader

class UserProgramFragmentStatusObserver(private val fragment: UserProgramFragment) :
    Observer<Event<*>> {
    override fun onChanged(event: Event<*>?) {
        // A null event or any other status leaves the loader as it is.
        when (event?.status) {
            Status.SUCCESS -> {
                loader(fragment, false)
                // The loader is hidden before the reload starts.
                fragment.reloadAfterQuit.invoke()
            }
            Status.ERROR -> {
                loader(fragment, false)
            }
            Status.LOADING -> {
                loader(fragment, true)
            }
            else -> {}
        }
    }
}
