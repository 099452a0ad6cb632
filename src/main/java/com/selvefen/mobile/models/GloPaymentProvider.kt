/*
 * Lists the payment providers the app knows, plus an unknown entry.
 */
package com.selvefen.mobile.models

enum class GloPaymentProvider {
  apple,
  stripe,
  amazon,
  google,
  roku,
  vantiv,
  unknown
}
