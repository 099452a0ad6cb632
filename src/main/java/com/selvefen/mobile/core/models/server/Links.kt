/*
 * Top-level link holder with a single nullable self string.
 */
package com.selvefen.mobile.core.models.server

data class Links(
    val self: String?
)
