/*
 * Holds entered sign-in credentials and derives an email-format check and an
 * at-least-eight-characters password check.
 */
package com.selvefen.mobile.screens.auth

import android.util.Patterns

class LoginUser(val loginOrEmail: String, val password: String) {
    val isEmailValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(loginOrEmail).matches()

    val isPasswordLengthAtLeast8: Boolean
        get() = password.length >= 8
}
