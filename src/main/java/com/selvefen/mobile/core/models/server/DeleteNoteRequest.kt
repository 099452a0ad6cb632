/*
 * Pairs a user class id with an id; both must be non-null strings.
 */
package com.selvefen.mobile.core.models.server

data class DeleteNoteRequest(
    val userClassId: String,
    val id: String
)
