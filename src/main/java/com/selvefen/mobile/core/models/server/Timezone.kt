/*
 * Wraps a single timezone identifier string in an immutable value.
 */
package com.selvefen.mobile.core.models.server

data class Timezone(
    val id: String
)
