/*
 * Plain data holder for a note update, with no parcel support.
 */
package com.selvefen.mobile.models

data class UpdateNoteRequest(
    val userClassId: String,
    val id: String,
    val note: String
)
