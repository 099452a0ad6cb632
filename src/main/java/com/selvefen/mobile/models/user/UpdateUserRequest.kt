/*
 * Holds one nullable map of string keys to string flag values.
 */
package com.selvefen.mobile.models.user

data class UpdateUserRequest(
    val flags: Map<String, String>?
)
