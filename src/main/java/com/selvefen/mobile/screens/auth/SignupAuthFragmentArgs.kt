/*
 * Carries two navigation arguments, FacebookData and SignInOptions, to and from a Bundle or
 * SavedStateHandle under the keys "facebookData" and "signInOptions". The writers check at run
 * time which interface each class implements to pick a Parcelable or Serializable store, and throw
 * UnsupportedOperationException if it implements neither. The readers require both keys to be
 * present and throw IllegalArgumentException otherwise, though a present key may hold null.
 * Writers and readers must use the same key strings, or round trips fail.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

/**
 * Both properties are nullable, yet the readers still demand that each key exists; the writers
 * always put both keys, null values included, so their output satisfies the readers.
 */
data class SignupAuthFragmentArgs(
  val facebookData: FacebookData?,
  val signInOptions: SignInOptions?
) : NavArgs {
  /**
   * Silences the cast warning; each cast runs only after its isAssignableFrom check has confirmed
   * the interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java)) {
      result.putParcelable("facebookData", this.facebookData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
      result.putSerializable("facebookData", this.facebookData as Serializable?)
    } else {
      throw UnsupportedOperationException(FacebookData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // SignInOptions implements Parcelable, so this branch stores it with putParcelable and the
    // Serializable branch is not reached.
    if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
      result.putParcelable("signInOptions", this.signInOptions as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
      result.putSerializable("signInOptions", this.signInOptions as Serializable?)
    } else {
      throw UnsupportedOperationException(SignInOptions::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys and checks, but stores through set so fromSavedStateHandle
   * can read the values back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java)) {
      result.set("facebookData", this.facebookData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
      result.set("facebookData", this.facebookData as Serializable?)
    } else {
      throw UnsupportedOperationException(FacebookData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
      result.set("signInOptions", this.signInOptions as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
      result.set("signInOptions", this.signInOptions as Serializable?)
    } else {
      throw UnsupportedOperationException(SignInOptions::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignupAuthFragmentArgs {
      // Points the Bundle at this class's loader so it can unparcel app classes such as
      // SignInOptions when values are read.
      bundle.setClassLoader(SignupAuthFragmentArgs::class.java.classLoader)
      val __facebookData : FacebookData?
      if (bundle.containsKey("facebookData")) {
        if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java) ||
            Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
          // The cast accepts null, but a non-null value of another class under this key throws
          // ClassCastException.
          __facebookData = bundle.get("facebookData") as FacebookData?
        } else {
          throw UnsupportedOperationException(FacebookData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"facebookData\" is missing and does not have an android:defaultValue")
      }
      val __signInOptions : SignInOptions?
      if (bundle.containsKey("signInOptions")) {
        if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java) ||
            Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
          __signInOptions = bundle.get("signInOptions") as SignInOptions?
        } else {
          throw UnsupportedOperationException(SignInOptions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signInOptions\" is missing and does not have an android:defaultValue")
      }
      return SignupAuthFragmentArgs(__facebookData, __signInOptions)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignupAuthFragmentArgs {
      val __facebookData : FacebookData?
      if (savedStateHandle.contains("facebookData")) {
        if (Parcelable::class.java.isAssignableFrom(FacebookData::class.java) ||
            Serializable::class.java.isAssignableFrom(FacebookData::class.java)) {
          __facebookData = savedStateHandle.get<FacebookData?>("facebookData")
        } else {
          throw UnsupportedOperationException(FacebookData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"facebookData\" is missing and does not have an android:defaultValue")
      }
      val __signInOptions : SignInOptions?
      if (savedStateHandle.contains("signInOptions")) {
        if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java) ||
            Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
          __signInOptions = savedStateHandle.get<SignInOptions?>("signInOptions")
        } else {
          throw UnsupportedOperationException(SignInOptions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signInOptions\" is missing and does not have an android:defaultValue")
      }
      return SignupAuthFragmentArgs(__facebookData, __signInOptions)
    }
  }
}
