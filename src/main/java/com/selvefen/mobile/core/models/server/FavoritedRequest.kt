/*
 * Request payload holding a class id and a createdAt string that defaults to empty.
 */
package com.selvefen.mobile.core.models.server

data class FavoritedRequest (
    val classId: String,
    val createdAt: String = ""
)
