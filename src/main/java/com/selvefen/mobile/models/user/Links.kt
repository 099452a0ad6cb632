/*
 * Wraps one nullable string named self, the only link held here.
 */
package com.selvefen.mobile.models.user

data class Links(
    val self: String?
)
