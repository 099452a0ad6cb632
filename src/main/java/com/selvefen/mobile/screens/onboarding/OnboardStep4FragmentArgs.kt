/*
 * Moves an OnboardingResponse and an OnboardingRequest into and out of an Android Bundle under the
 * fixed keys "onboardingData" and "selectedOnboardingData". toBundle stores each value as
 * Parcelable if its declared class implements Parcelable, falls back to Serializable, and
 * otherwise throws UnsupportedOperationException. fromBundle sets the Bundle's class loader, then
 * reads both keys in order. It throws IllegalArgumentException when a key is missing or holds
 * null, so a successful call always yields two non-null values.
 */
package com.selvefen.mobile.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import java.io.Serializable

data class OnboardStep4FragmentArgs(
  val onboardingData: OnboardingResponse,
  val selectedOnboardingData: OnboardingRequest
) : NavArgs {
  /**
   * Because Parcelable is checked before Serializable, a type implementing both is always written
   * with putParcelable.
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
      result.putSerializable("selectedOnboardingData", this.selectedOnboardingData as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(OnboardingRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardStep4FragmentArgs {
      // This must happen before the get calls, so that the app's model classes can be resolved
      // while the values are unpacked.
      bundle.classLoader = OnboardStep4FragmentArgs::class.java.classLoader
      val __onboardingData : OnboardingResponse?
      if (bundle.containsKey("onboardingData")) {
        if (Parcelable::class.java.isAssignableFrom(OnboardingResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(OnboardingResponse::class.java)) {
          // A mismatched stored type fails the cast with ClassCastException, while a null reaches
          // the explicit null check.
          __onboardingData = bundle.get("onboardingData") as OnboardingResponse?
        } else {
          throw UnsupportedOperationException(OnboardingResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__onboardingData == null) {
          throw IllegalArgumentException("Argument \"onboardingData\" is marked as non-null but was passed a null value.")
        }
      } else {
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
        // The second argument has no default either, so a Bundle carrying only "onboardingData"
        // ends here.
        throw IllegalArgumentException("Required argument \"selectedOnboardingData\" is missing and does not have an android:defaultValue")
      }
      return OnboardStep4FragmentArgs(__onboardingData, __selectedOnboardingData)
    }
  }
}
