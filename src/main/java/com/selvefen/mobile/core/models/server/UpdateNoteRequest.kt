/*
 * Plain data holder of three required strings, with no Parcelable support.
 */
package com.selvefen.mobile.core.models.server

data class UpdateNoteRequest(
        val userClassId: String,
        val id: String,
        val note: String
)
