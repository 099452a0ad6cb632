/*
 * Holds the two values a navigation destination takes, an OnboardingResponse and an
 * OnboardingRequest, and converts them to and from an Android Bundle under the keys
 * "onboardingData" and "selectedOnboardingData". toBundle writes each value as Parcelable when its
 * class implements Parcelable and as Serializable otherwise. fromBundle reads the same keys back,
 * so the key strings in both methods must match for a round trip to work. A missing key or a
 * stored null makes fromBundle throw IllegalArgumentException, so both arguments are required and
 * non-null.
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep3FragmentArgs(
  val onboardingData: OnboardingResponse,
  val selectedOnboardingData: OnboardingRequest
) : NavArgs {
  /**
   * The isAssignableFrom tests check the declared classes, not the runtime objects, so every call
   * takes the same branch. Parcelable is tested first, so a type implementing both interfaces is
   * stored as Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
      result.putParcelable("onboardingData", this.onboardingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
      result.putSerializable("onboardingData", this.onboardingData as Serializable)
    } else {
      // Reached only when OnboardingResponse implements neither interface, so every call would
      // throw here before the second value is written.
      throw UnsupportedOperationException(OnboardingResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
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
    fun fromBundle(bundle: Bundle): OnboardStep3FragmentArgs {
      // The Bundle's class loader is set before any lookup so that it can unpack instances of the
      // app's own model classes stored as Parcelable or Serializable.
      bundle.classLoader = OnboardStep3FragmentArgs::class.java.classLoader
      val __onboardingData : OnboardingResponse?
      if (bundle.containsKey("onboardingData")) {
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type. A stored
          // null passes the cast and is rejected by the check below.
          __onboardingData = bundle.get("onboardingData") as OnboardingResponse?
        } else {
          throw UnsupportedOperationException(OnboardingResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__onboardingData == null) {
          throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The keys are checked in order, so when both are missing the error names
        // "onboardingData".
        throw IllegalArgumentException("Required argument \"onboardingData\" is missing and does not have an android:defaultValue")
      }
      val __selectedOnboardingData : OnboardingRequest?
      if (bundle.containsKey("selectedOnboardingData")) {
        if (Parcelable::class.java.isAssignableFrom(OnboardingRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingRequest::class.java)) {
          __selectedOnboardingData = bundle.get("selectedOnboardingData") as OnboardingRequest?
        } else {
          throw UnsupportedOperationException(OnboardingRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedOnboardingData == null) {
          throw IllegalArgumentException("Argument \"selectedOnboardingData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedOnboardingData\" is missing and does not have an android:defaultValue")
      }
      return OnboardStep3FragmentArgs(__onboardingData, __selectedOnboardingData)
    }
  }
}
