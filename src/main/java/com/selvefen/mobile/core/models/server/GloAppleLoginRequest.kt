/*
 * Login request wrapping an apple payload with auth_code and authorize, which defaults to "true".
 */
package com.selvefen.mobile.core.models.server

data class GloAppleLoginRequest(
    val apple: AppleReg
) {
    data class AppleReg(
        val authorize: String = "true",
        val auth_code: String
    )
}
