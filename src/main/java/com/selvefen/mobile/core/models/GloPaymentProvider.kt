/*
 * Lists the payment providers, including separate unknown and none constants.
 */
package com.selvefen.mobile.core.models

enum class GloPaymentProvider {
    apple,
    stripe,
    amazon,
    google,
    roku,
    vantiv,
    unknown,
    none
}
