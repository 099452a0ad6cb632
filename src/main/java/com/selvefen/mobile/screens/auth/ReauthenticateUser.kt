/*
 * Pairs a submitted login-or-email with a password and recomputes simple validity checks on every
 * read.
 */
package com.selvefen.mobile.screens.auth

import android.util.Patterns

class ReauthenticateUser(val loginOrEmail: String, val password: String) {
    val isEmailValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(loginOrEmail).matches()

    /**
     * For example, a seven-character password gives false and an eight-character one gives true.
     */
    val isPasswordLengthAtLeast8: Boolean
        get() = password.length >= 8
}
