/*
 * Request payload carrying an optional map of string keys to string values.
 */
package com.selvefen.mobile.core.models.server

data class UpdateUserRequest (
    val flags: Map<String, String>?
)
