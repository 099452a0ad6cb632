/*
 * Wraps the Collection that the rename dialog needs and moves it in and out of a Bundle under the
 * key "collection". toBundle picks putParcelable or putSerializable depending on which interface
 * the Collection class implements. fromBundle undoes that step and throws if the key is absent or
 * holds null. The key literal appears in both methods and must stay identical in each.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Collection
import java.io.Serializable

data class RenameCollectionDialogArgs(val collection: Collection) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Choosing by class rather than by instance means every Collection takes the same branch;
        // Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
            result.putParcelable("collection", this.collection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
            result.putSerializable("collection", this.collection as Serializable)
        } else {
            throw UnsupportedOperationException(Collection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenameCollectionDialogArgs {
            // Set before any read so that the Bundle can resolve the Collection class while
            // unparcelling.
            bundle.classLoader = RenameCollectionDialogArgs::class.java.classLoader
            val collection: Collection?
            if (bundle.containsKey("collection")) {
                // This mirrors the type check in toBundle. It runs only when the key is present,
                // so a missing key still reports the clearer missing-argument error.
                if (!Parcelable::class.java.isAssignableFrom(Collection::class.java) && !Serializable::class.java.isAssignableFrom(Collection::class.java)) {
                    throw UnsupportedOperationException(Collection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A nullable cast is used so that an explicit null stored under the key is
                // reported by the message below, not as a cast failure.
                collection = bundle.get("collection") as Collection?
                if (collection == null) {
                    throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
            }

            return RenameCollectionDialogArgs(collection)
        }
    }
}
