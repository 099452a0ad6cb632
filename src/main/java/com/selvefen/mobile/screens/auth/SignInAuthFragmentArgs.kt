/*
 * Carries one required SignInOptions navigation argument under the key "options". toBundle and
 * toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back. Storage is
 * chosen as Parcelable or Serializable by checking the SignInOptions class at runtime. Reading
 * throws IllegalArgumentException when the key is absent or holds null. Every path throws
 * UnsupportedOperationException when SignInOptions implements neither interface.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class SignInAuthFragmentArgs(
    val options: SignInOptions
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
            result.putParcelable("options", this.options as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
            result.putSerializable("options", this.options as Serializable)
        } else {
            throw UnsupportedOperationException(
                SignInOptions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle, but it puts the value into a new SavedStateHandle under the same key, so
     * fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java)) {
            result.set("options", this.options as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
            result.set("options", this.options as Serializable)
        } else {
            throw UnsupportedOperationException(
                SignInOptions::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInAuthFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's own SignInOptions class
            // when the value is read.
            bundle.classLoader = SignInAuthFragmentArgs::class.java.classLoader
            val __options : SignInOptions?
            if (bundle.containsKey("options")) {
                if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java) ||
                    Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
                    // The cast targets a nullable type, so a stored null reaches the explicit
                    // check below instead of failing inside the cast.
                    __options = bundle.get("options") as SignInOptions?
                    if (__options == null) {
                        throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SignInOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is reported separately from a key holding null; both cases end in
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            // Both failure branches throw, so __options is known to be non-null here.
            return SignInAuthFragmentArgs(__options)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInAuthFragmentArgs {
            val __options : SignInOptions?
            if (savedStateHandle.contains("options")) {
                if (Parcelable::class.java.isAssignableFrom(SignInOptions::class.java) ||
                    Serializable::class.java.isAssignableFrom(SignInOptions::class.java)) {
                    // The typed get returns null for a stored null, which the following check
                    // turns into an exception.
                    __options = savedStateHandle.get<SignInOptions?>("options")
                    if (__options == null) {
                        throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SignInOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            return SignInAuthFragmentArgs(__options)
        }
    }
}
