/*
 * Supplies the host activity's default view-model factory when invoked; requireActivity throws if
 * the fragment is detached then.
 */
package com.selvefen.mobile.screens.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
