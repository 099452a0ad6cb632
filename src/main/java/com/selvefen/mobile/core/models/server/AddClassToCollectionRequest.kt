/*
 * Pairs one class id with a list of Long collection ids.
 */
package com.selvefen.mobile.core.models.server

data class AddClassToCollectionRequest(
    val classId: String,
    val collections: List<Long>
)
