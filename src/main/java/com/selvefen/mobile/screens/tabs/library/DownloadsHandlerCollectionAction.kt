/*
 * Publishes the tapped collection's inner value to the shared view model, then navigates to the
 * collection screen.
 */
package com.selvefen.mobile.screens.tabs.library

import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.utilities.navigate

internal class DownloadsHandlerCollectionAction(private val fragment: ClassesFragment) : (Collection) -> Unit {
    override fun invoke(it: Collection) {
        // postValue delivers on the main thread later, so observers may see the value after
        // navigation starts.
        fragment.sharedViewModel.collection.postValue(it.collection)
        fragment.navigate(ClassesFragmentDirections.collectionsToGloCollection())
    }
}
