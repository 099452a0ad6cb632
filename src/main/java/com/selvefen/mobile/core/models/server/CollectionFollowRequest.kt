/*
 * Holds one non-null collection id as a plain data class with no parceling.
 */
package com.selvefen.mobile.core.models.server

data class CollectionFollowRequest(
    val collectionId: String
)
