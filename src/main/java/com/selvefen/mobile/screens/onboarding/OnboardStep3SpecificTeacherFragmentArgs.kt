/*
 * Packs an OnboardingResponse and an OnboardingRequest into a Bundle and unpacks them again, using
 * the keys "onboardingData" and "selectedOnboardingData" on both sides. For each value, toBundle
 * picks putParcelable or putSerializable depending on which interface the declared class
 * implements, and throws UnsupportedOperationException if it implements neither. fromBundle
 * reverses this. It first sets the class loader, then requires each key to be present and non-null
 * and fails with IllegalArgumentException otherwise. Renaming a key in only one of the two methods
 * would break every round trip.
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep3SpecificTeacherFragmentArgs(
  val onboardingData: OnboardingResponse,
  val selectedOnboardingData: OnboardingRequest
) : NavArgs {
  /**
   * The branch is fixed by the declared class types. For example, if OnboardingRequest is only
   * Serializable, the second value always goes through putSerializable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
      result.putParcelable("onboardingData", this.onboardingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
      result.putSerializable("onboardingData", this.onboardingData as Serializable)
    } else {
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
    fun fromBundle(bundle: Bundle): OnboardStep3SpecificTeacherFragmentArgs {
      // Setting the loader before reading lets the Bundle find the app's classes when it unpacks
      // the stored objects.
      bundle.classLoader = OnboardStep3SpecificTeacherFragmentArgs::class.java.classLoader
      val __onboardingData : OnboardingResponse?
      if (bundle.containsKey("onboardingData")) {
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
          // A value of the wrong type under this key fails the cast with ClassCastException. A
          // null value survives the cast and is handled just below.
          __onboardingData = bundle.get("onboardingData") as OnboardingResponse?
        } else {
          throw UnsupportedOperationException(OnboardingResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__onboardingData == null) {
          throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // onboardingData is validated before selectedOnboardingData, so if both are absent this
        // message is the one thrown.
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
      // Both locals are known to be non-null here because every null or missing path above has
      // already thrown.
      return OnboardStep3SpecificTeacherFragmentArgs(__onboardingData, __selectedOnboardingData)
    }
  }
}
