package com.selvefen.mobile.core.models.server

/**
 * Holds a username and a password as one immutable value; equality compares both.
 */
data class GloLoginUserRequest(val password:String, val username:String)
