/*
 * Plain data holder wrapping a single classId string for a request.
 */
package com.selvefen.mobile.models

data class FavoritedRequest(
    val classId: String
)
