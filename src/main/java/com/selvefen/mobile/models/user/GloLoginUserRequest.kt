/*
 * Holds the username and password sent for a credential login.
 */
package com.selvefen.mobile.models.user

data class GloLoginUserRequest(
    val password: String,
    val username: String
)
