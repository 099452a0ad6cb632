/*
 * Request body with two strings: the backticked `class` and the note text.
 */
package com.selvefen.mobile.core.models.server

data class AddNoteRequest(
    val `class`: String,
    val note: String
)
