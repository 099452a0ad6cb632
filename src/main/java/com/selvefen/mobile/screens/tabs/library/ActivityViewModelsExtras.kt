/*
 * Supplies ViewModel creation extras, using the caller's producer when one is given and otherwise
 * the host activity's default extras.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelsExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
