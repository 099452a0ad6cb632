/*
 * Carries one argument, the onboarding response, between screens through a Bundle. toBundle stores
 * it under "onboardingData" and prefers Parcelable storage over Serializable when the class
 * supports both, and fromBundle reads the same key back. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null, so a built instance always
 * holds a non-null response.
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep2FragmentArgs(

    val onboardingData: OnboardingResponse,

    ) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If the class implements neither interface, toBundle and fromBundle both throw
        // UnsupportedOperationException instead of writing or reading.
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putParcelable("onboardingData", this.onboardingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putSerializable("onboardingData", this.onboardingData as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }


        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardStep2FragmentArgs {
            // The class loader is set first so that unmarshalling the response can resolve the
            // app's classes.
            bundle.classLoader = OnboardStep2FragmentArgs::class.java.classLoader
            if (!bundle.containsKey("onboardingData")) {
                throw IllegalArgumentException("Required argument \"onboardingData\" is missing and does not have an android:defaultValue")
            }
            val onboardingData: OnboardingResponse?
            if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) || Serializable::class.java.isAssignableFrom(
                    OnboardingResponse::class.java

                )) {
                // bundle.get returns whatever is stored, so a value that is not a response throws
                // ClassCastException at this cast.
                onboardingData = bundle.get("onboardingData") as OnboardingResponse?
            } else {
                throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (onboardingData == null) {
                throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
            }


            return OnboardStep2FragmentArgs(onboardingData)
        }
    }
}
