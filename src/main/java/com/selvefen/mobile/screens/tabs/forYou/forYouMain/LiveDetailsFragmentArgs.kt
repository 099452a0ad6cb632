/*
 * Carries one required Livestream argument between a Bundle or SavedStateHandle and a typed value
 * object. toBundle and toSavedStateHandle write it under the key "livestream". They store it as
 * Parcelable when Livestream implements Parcelable, and fall back to Serializable otherwise.
 * fromBundle and fromSavedStateHandle read the same key back and reject a missing or null value.
 * The key string and the type checks must stay the same in all four methods, or a value written by
 * one side cannot be read by the other.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Livestream
import java.io.Serializable

data class LiveDetailsFragmentArgs(
    public val livestream: Livestream
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
            // The test is on the declared class, not on the instance, so every call takes the same
            // branch. Parcelable wins when Livestream implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(Livestream::class.java)) {
                result.putParcelable("livestream", this.livestream as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
                result.putSerializable("livestream", this.livestream as Serializable)
            } else {
                throw UnsupportedOperationException(Livestream::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        // The returned Bundle holds exactly one entry, and fromBundle expects exactly that key.
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
            if (Parcelable::class.java.isAssignableFrom(Livestream::class.java)) {
                // Uses the same key as the Bundle path, so fromSavedStateHandle reads what this
                // method writes.
                result.set("livestream", this.livestream as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
                result.set("livestream", this.livestream as Serializable)
            } else {
                throw UnsupportedOperationException(Livestream::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LiveDetailsFragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal Livestream, which
            // is an app class.
            bundle.setClassLoader(LiveDetailsFragmentArgs::class.java.classLoader)
            val __livestream : Livestream?
            if (bundle.containsKey("livestream")) {
                if (Parcelable::class.java.isAssignableFrom(Livestream::class.java) ||
                        Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
                    // The cast is to nullable Livestream, so a stored null passes here and is
                    // rejected by the check below. A value of another type fails the cast with
                    // ClassCastException.
                    __livestream = bundle.get("livestream") as Livestream?
                } else {
                    throw UnsupportedOperationException(Livestream::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Missing key and null value both raise IllegalArgumentException, but with
                // different messages. There is no default value to fall back on in either case.
                if (__livestream == null) {
                    throw IllegalArgumentException("Argument \"livestream\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"livestream\" is missing and does not have an android:defaultValue")
            }
            return LiveDetailsFragmentArgs(__livestream)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveDetailsFragmentArgs {
            val __livestream : Livestream?
            if (savedStateHandle.contains("livestream")) {
                if (Parcelable::class.java.isAssignableFrom(Livestream::class.java) ||
                        Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
                    // SavedStateHandle returns the stored object directly, so no class loader
                    // setup is done here, unlike fromBundle.
                    __livestream = savedStateHandle.get<Livestream?>("livestream")
                } else {
                    throw UnsupportedOperationException(Livestream::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__livestream == null) {
                    throw IllegalArgumentException("Argument \"livestream\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"livestream\" is missing and does not have an android:defaultValue")
            }
            return LiveDetailsFragmentArgs(__livestream)
        }
    }
}
