/*
 * Wraps login input and checks its email format, password length and full-name shape
 * independently.
 */
package com.selvefen.mobile.screens.auth

import android.util.Patterns
import java.util.regex.Pattern

class LoginUserName(val loginOrEmail: String, val password: String, val username: String) {

  fun isEmailValid(): Boolean {
    val emailMatcher: Pattern = Patterns.EMAIL_ADDRESS
    return emailMatcher.matcher(loginOrEmail).matches()
  }

  fun isPasswordLengthAtLeast8(): Boolean {
      return password.length >= 8
    }

    fun isUsernameFull(): Boolean {
        // Splitting on single spaces keeps empty pieces, so "Ann " yields two parts and passes.
        return username.split(" ").size >= 2
    }
}
