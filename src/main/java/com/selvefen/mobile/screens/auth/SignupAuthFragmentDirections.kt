/*
 * Builds the navigation actions that lead away from the sign-up auth screen. Each companion
 * factory wraps its argument in a private data class whose actionId names a nav-graph action and
 * whose arguments getter packs the value into a new Bundle on every read. Callers pass the result
 * to a NavController.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class SignupAuthFragmentDirections private constructor() {
    companion object {
        fun actionSignUpAuthFragmentToWebViewFragment(url: String): NavDirections =
            ActionSignUpAuthFragmentToWebViewFragment(url)

        /**
         * The empty default means the join-us destination always gets a displayTitle key, holding
         * an empty string when no title is given.
         */
        fun actionSignUpAuthFragmentToJoinUs(displayTitle: String = ""): NavDirections =
            ActionSignUpAuthFragmentToJoinUs(displayTitle)
    }

    private data class ActionSignUpAuthFragmentToWebViewFragment(
        val url: String
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", this@ActionSignUpAuthFragmentToWebViewFragment.url)
            }

        override val actionId: Int = R.id.action__SignUpAuthFragment__to__WebViewFragment
    }

    private data class ActionSignUpAuthFragmentToJoinUs(
        val displayTitle: String = ""
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("displayTitle", this@ActionSignUpAuthFragmentToJoinUs.displayTitle)
            }

        override val actionId: Int = R.id.action__SignUpAuthFragment__to__JoinUs
    }
}
