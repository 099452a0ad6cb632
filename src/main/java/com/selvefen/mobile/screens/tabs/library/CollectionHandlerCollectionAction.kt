/*
 * Before opening a collection, sets its followed flag from the source entry and then hands it to
 * the fragment.
 */
package com.selvefen.mobile.screens.tabs.library

import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionsResponse

internal class CollectionHandlerCollectionAction(private val source: CollectionsResponse.Collection, private val fragment: ClassesFragment) : (Collection) -> Unit {
    override fun invoke(collection: Collection) {
        // Mutates the passed object: followed is true exactly when followedAt is non-null, for
        // example false when followedAt is null.
        collection.followed = source.followedAt != null
        fragment.gotoCollection(collection)
    }
}
