/*
 * Shared string constants: a loader tag and three web page URLs.
 */
package com.selvefen.mobile.utilities

const val LOADER_TAG = "loader"
const val TERMS_URL = "https://www.company.example/termsandconditions"
const val PRIVACY_URL = "https://www.company.example/privacy"
const val FORGOT_URL = "https://www.company.example/forgot-password"
