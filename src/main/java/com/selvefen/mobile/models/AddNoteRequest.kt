package com.selvefen.mobile.models

/**
 * Here class is a String, unlike the Int in AddClassToLibraryRequest.
 */
data class AddNoteRequest(
    val `class`: String,
    val note: String
)
