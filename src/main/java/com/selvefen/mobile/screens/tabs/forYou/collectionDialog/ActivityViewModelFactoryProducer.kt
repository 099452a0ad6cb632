/*
 * Returns the hosting activity's default ViewModel factory on each call, and throws if the
 * fragment is not attached.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
