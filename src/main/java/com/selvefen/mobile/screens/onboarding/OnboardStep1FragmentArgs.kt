/*
 * Packs the arguments for the first onboarding step into a Bundle and rebuilds them from one.
 * toBundle writes the response under "onboardingData" and always writes the title under
 * "onBoardingTitle", so calling fromBundle on its result recovers both fields. fromBundle rejects
 * a missing or null response and treats a missing title as an empty string.
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep1FragmentArgs(

    val onboardingData: OnboardingResponse,
    val onBoardingTitle: String = "",

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putParcelable("onboardingData", this.onboardingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putSerializable("onboardingData", this.onboardingData as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("onBoardingTitle", this.onBoardingTitle)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardStep1FragmentArgs {
            // The class loader is set before any read so that the bundle can unmarshal the app's
            // own response class.
            bundle.classLoader = OnboardStep1FragmentArgs::class.java.classLoader
            if (!bundle.containsKey("onboardingData")) {
                throw IllegalArgumentException("Required argument \"onboardingData\" is missing and does not have an android:defaultValue")
            }
            val onboardingData: OnboardingResponse?
            if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) || Serializable::class.java.isAssignableFrom(
                    OnboardingResponse::class.java

                )) {
                // The value is read without a type check, so a value of another type under this
                // key fails the cast with ClassCastException.
                onboardingData = bundle.get("onboardingData") as OnboardingResponse?
            } else {
                throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (onboardingData == null) {
                throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
            }
            val onboardingTitle: String
            // A present key that holds null is an error, while an absent key falls back to "". For
            // example, a bundle with only "onboardingData" yields onBoardingTitle == "".
            if (bundle.containsKey("onBoardingTitle")) {
                onboardingTitle = bundle.getString("onBoardingTitle") ?: throw IllegalArgumentException(
                    "Argument \"onBoardingTitle\""
                        .plus(" is marked as non-null but was passed a null value."))
            } else {
                onboardingTitle = ""
            }

            return OnboardStep1FragmentArgs(onboardingData,onboardingTitle)
        }
    }
}
