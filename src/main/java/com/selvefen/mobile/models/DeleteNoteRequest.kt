/*
 * Plain data holder pairing a userClassId with an id string.
 */
package com.selvefen.mobile.models

data class DeleteNoteRequest(
    val userClassId: String,
    val id: String
)
