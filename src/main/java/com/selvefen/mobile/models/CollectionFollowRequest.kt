/*
 * Holds the id of a collection to follow.
 */
package com.selvefen.mobile.models

data class CollectionFollowRequest(val collectionId: String)
