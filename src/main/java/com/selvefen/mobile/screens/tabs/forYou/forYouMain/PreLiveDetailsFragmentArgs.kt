/*
 * Passes a required Livestream to the pre-live details screen inside a Bundle keyed "livestream".
 * Writing chooses between Parcelable and Serializable storage based on the Livestream class.
 * Reading restores the value from the same key and refuses a missing or null entry. The key, the
 * class check and the error messages are written out separately in toBundle and fromBundle, so a
 * change to one method has to be repeated in the other.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.models.Livestream
import java.io.Serializable

data class PreLiveDetailsFragmentArgs(val livestream: Livestream) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If Livestream implements both interfaces, it is stored through putParcelable because
        // that branch is tested first.
        if (Parcelable::class.java.isAssignableFrom(Livestream::class.java)) {
            result.putParcelable("livestream", this.livestream as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
            result.putSerializable("livestream", this.livestream as Serializable)
        } else {
            throw UnsupportedOperationException(Livestream::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreLiveDetailsFragmentArgs {
            // Without the app class loader, the Bundle may be unable to rebuild a Livestream that
            // was stored as a Parcelable.
            bundle.classLoader = PreLiveDetailsFragmentArgs::class.java.classLoader
            val livestream: Livestream?
            if (bundle.containsKey("livestream")) {
                if (!Parcelable::class.java.isAssignableFrom(Livestream::class.java) && !Serializable::class.java.isAssignableFrom(Livestream::class.java)) {
                    throw UnsupportedOperationException(Livestream::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Whichever of the two puts wrote the value, get returns it, and the nullable cast
                // passes a stored null on to the check that follows.
                livestream = bundle.get("livestream") as Livestream?
                if (livestream == null) {
                    throw IllegalArgumentException("Argument \"livestream\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The Livestream has no default, so an absent key is an error rather than a null
                // field.
                throw IllegalArgumentException("Required argument \"livestream\" is missing and does not have an android:defaultValue")
            }

            return PreLiveDetailsFragmentArgs(livestream)
        }
    }
}
