/*
 * Builds the navigation action from the reauthenticate screen to the web view screen, passing a
 * URL as the action's argument.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class ReauthenticateFragmentDirections private constructor() {
  private data class ActionReauthenticateFragmentToWebViewFragment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action__ReauthenticateFragment__to__WebViewFragment

    /**
     * A new Bundle is built on each read, holding the URL under the key "url".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    public fun actionReauthenticateFragmentToWebViewFragment(url: String): NavDirections =
        ActionReauthenticateFragmentToWebViewFragment(url)
  }
}
