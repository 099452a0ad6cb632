/*
 * Authorization state for an integration, with an optional auth code.
 */
package com.selvefen.mobile.core.models.server

data class Integration(
    val authorize : Boolean,
    val auth_code : String? = null
)
