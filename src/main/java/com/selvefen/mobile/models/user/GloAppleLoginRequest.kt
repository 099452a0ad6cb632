/*
 * Wraps an Apple authorization code under an apple key; authorize defaults to "true".
 */
package com.selvefen.mobile.models.user

data class GloAppleLoginRequest(
    val apple: AppleReg
) {
    data class AppleReg(
        val authorize: String = "true",
        val auth_code: String
    )
}
