/*
 * Builds the single navigation action from the start-trial sheet to the web view. The factory
 * wraps the URL in a private data class, and its arguments getter writes the URL under the "url"
 * key, the same key the sign-up directions use for their web view action.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class StartTrialAuthFragmentDirections private constructor() {
    companion object {
        fun actionStartTrialAuthFragmentToWebViewFragment(url: String): NavDirections =
            ActionStartTrialAuthFragmentToWebViewFragment(url)
    }

    private data class ActionStartTrialAuthFragmentToWebViewFragment(
        val url: String
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", this@ActionStartTrialAuthFragmentToWebViewFragment.url)
            }

        override val actionId: Int = R.id.action__StartTrialAuthFragment__to__WebViewFragment
    }
}
