/*
 * Moves two required arguments through a Bundle under the keys "onboardingData" and
 * "selectedOnboardingData": the onboarding response and the user's selected onboarding request.
 * toBundle writes the response first and then the request, each with putParcelable when its class
 * implements Parcelable and otherwise with putSerializable. fromBundle validates in the same
 * order, checking the response for presence and null before it looks at the request. Either
 * failure raises IllegalArgumentException naming that key, so a bundle missing both reports only
 * "onboardingData".
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep2SpecificStyleFragmentArgs(

    val onboardingData: OnboardingResponse,
    val selectedOnboardingData: OnboardingRequest,

    ) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putParcelable("onboardingData", this.onboardingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
            result.putSerializable("onboardingData", this.onboardingData as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Storage is chosen separately for each type, so the two values may be stored in different
        // ways.
        if (Parcelable::class.java.isAssignableFrom(OnboardingRequest::class.java)) {
            result.putParcelable("selectedOnboardingData", this.selectedOnboardingData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingRequest::class.java)) {
            result.putSerializable("selectedOnboardingData", this.selectedOnboardingData as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }


        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardStep2SpecificStyleFragmentArgs {
            // The class loader is set before the first read so that both custom classes can be
            // unmarshalled with this class's loader.
            bundle.classLoader = OnboardStep2SpecificStyleFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("onboardingData")) {
                throw IllegalArgumentException("Required argument \"onboardingData\" is missing and does not have an android:defaultValue")
            }
            val onboardingData: OnboardingResponse?
            if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) || Serializable::class.java.isAssignableFrom(
                    OnboardingResponse::class.java

                )) {
                // A value of another type under this key throws ClassCastException here rather
                // than IllegalArgumentException.
                onboardingData = bundle.get("onboardingData") as OnboardingResponse?
            } else {
                throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (onboardingData == null) {
                throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
            }

            val selectedOnboardingData: OnboardingRequest?
            if (!bundle.containsKey("selectedOnboardingData")) {
                throw IllegalArgumentException("Required argument \"selectedOnboardingData\" is missing and does not have an android:defaultValue")
            }else{
                if (Parcelable::class.java.isAssignableFrom(OnboardingRequest::class.java) || Serializable::class.java.isAssignableFrom(
                        OnboardingRequest::class.java

                    )) {
                    selectedOnboardingData = bundle.get("selectedOnboardingData") as OnboardingRequest?
                } else {
                    throw UnsupportedOperationException(OnboardingRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This runs only when the key exists. A stored null is rejected here, so the
                // returned instance always has two non-null fields.
                if (selectedOnboardingData == null) {
                    throw IllegalArgumentException("Argument \"selectedOnboardingData\" is marked as non-null but was passed a null value.")
                }

            }


            return OnboardStep2SpecificStyleFragmentArgs(onboardingData,selectedOnboardingData)
        }
    }
}
