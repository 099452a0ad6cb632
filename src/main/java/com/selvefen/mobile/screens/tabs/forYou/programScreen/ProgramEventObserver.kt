/*
 * Drives GeneralProgramFragment's loader from user-program request events. The loader is shown
 * while loading and hidden on success or error. On success, the returned response goes to the
 * fragment's reloadAfterEnroll callback.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.Observer
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.utilities.loader

class ProgramEventObserver(private val fragment: GeneralProgramFragment): Observer<Event<UserProgramResponse>> {

    override fun onChanged(event: Event<UserProgramResponse>) {
        when(event.status) {
            Status.SUCCESS -> {
                fragment.loader(false)
                val userProgramResponse = event.data
                // The callback runs only when both the data and the callback are present.
                // Otherwise a success event just hides the loader.
                if (userProgramResponse != null && fragment.reloadAfterEnroll != null) {
                    fragment.reloadAfterEnroll?.invoke(userProgramResponse)
                }
            }
            Status.ERROR -> fragment.loader(false)
            Status.LOADING -> fragment.loader(true)
            else -> Unit
        }
    }
}
