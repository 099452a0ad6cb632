/*
 * Hands out the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * are scoped to the activity.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
