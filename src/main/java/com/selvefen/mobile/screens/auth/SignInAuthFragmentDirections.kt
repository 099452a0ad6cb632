/*
 * Builds the NavDirections for the three navigation actions that leave the sign-in screen. The
 * private constructor leaves the companion factories as the only way to obtain them. Two actions
 * carry arguments that are packed into a new Bundle on each read of arguments. The trial action
 * carries only its action id.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvefen.mobile.R

import java.io.Serializable

class SignInAuthFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal facebookData and signInOptions compare equal.
     */
    private data class ActionSignInAuthFragmentToFinishAuthFragment(
        val facebookData: FacebookData?,
        val signInOptions: SignInOptions?
    ) : NavDirections {
        override val actionId: Int = R.id.action__SignInAuthFragment__to__FinishAuthFragment

        /**
         * Both values may be null, and a null is still written under its key rather than being
         * skipped.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is
                // parceled.
                if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java)) {
                    result.putParcelable("facebookData", this.facebookData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
                    result.putSerializable("facebookData", this.facebookData as Serializable?)
                } else {
                    throw
                            UnsupportedOperationException(FacebookData::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same type dispatch runs for the second argument, and an unsupported type
                // throws here after facebookData has already been written.
                if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
                    result.putParcelable("signInOptions", this.signInOptions as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
                    result.putSerializable("signInOptions", this.signInOptions as Serializable?)
                } else {
                    throw
                            UnsupportedOperationException(SignInOptions::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSignInAuthFragmentToWebViewFragment(
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action__SignInAuthFragment__to__WebViewFragment

        /**
         * A String goes straight into the Bundle, so no type check is needed.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }
    }

    companion object {
        fun actionSignInAuthFragmentToFinishAuthFragment(facebookData: FacebookData?,
                signInOptions: SignInOptions?): NavDirections =
                ActionSignInAuthFragmentToFinishAuthFragment(facebookData, signInOptions)

        fun actionSignInAuthFragmentToWebViewFragment(url: String): NavDirections =
                ActionSignInAuthFragmentToWebViewFragment(url)

        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle alongside the action id.
         */
        fun actionSignInAuthFragmentToStartTrial(): NavDirections =
                ActionOnlyNavDirections(R.id.action__SignInAuthFragment__to__StartTrial)
    }
}
