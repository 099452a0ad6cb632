/*
 * Returns the host activity's ViewModelStore, so view models stored through it are scoped to the
 * activity.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
