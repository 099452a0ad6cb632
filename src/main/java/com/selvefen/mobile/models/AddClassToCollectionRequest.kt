package com.selvefen.mobile.models

/**
 * Adds one class to every collection whose id is listed.
 */
data class AddClassToCollectionRequest(
    val classId: String,
    val collections: List<Long>
)
