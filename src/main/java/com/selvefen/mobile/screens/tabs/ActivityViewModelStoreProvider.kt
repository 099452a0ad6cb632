/*
 * Returns the host activity's view-model store when invoked, so view models kept there share the
 * activity's lifetime.
 */
package com.selvefen.mobile.screens.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
