/*
 * Holds an authorize flag and an optional auth code, default null.
 */
package com.selvefen.mobile.models

data class Integration(
    val authorize: Boolean,
    val auth_code: String? = null
)
