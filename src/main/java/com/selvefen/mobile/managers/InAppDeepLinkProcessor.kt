/*
 * Declares one callback for handling an in-app deep link URI, which may be null.
 */
package com.selvefen.mobile.managers

import android.net.Uri

interface InAppDeepLinkProcessor {
    fun processInAppDeepLink(uri: Uri?)
}
