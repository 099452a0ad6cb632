/*
 * Carries the one required Collection argument for the collection details screen through a Bundle
 * under the key "collection". toBundle stores it as a Parcelable when the Collection class
 * implements Parcelable, and otherwise as a Serializable. fromBundle reads it back from that same
 * key and rejects a missing key or a null value with IllegalArgumentException. A round trip works
 * only while both methods use the same key string.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Collection
import java.io.Serializable

data class CollectionDetailsFragmentArgs(val collection: Collection) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the Collection class, not on the instance, and Parcelable is tested
        // first, so a type that implements both interfaces is always written as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
            result.putParcelable("collection", this.collection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
            result.putSerializable("collection", this.collection as Serializable)
        } else {
            // This is reached only if Collection implements neither interface, so the failure is
            // the same on every call.
            throw UnsupportedOperationException(Collection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionDetailsFragmentArgs {
            // The Bundle needs this class loader to unparcel app types such as Collection; without
            // it, reading a custom Parcelable can fail with ClassNotFoundException.
            bundle.classLoader = CollectionDetailsFragmentArgs::class.java.classLoader
            val collection: Collection?
            if (bundle.containsKey("collection")) {
                if (!Parcelable::class.java.isAssignableFrom(Collection::class.java) && !Serializable::class.java.isAssignableFrom(Collection::class.java)) {
                    throw UnsupportedOperationException(Collection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // get returns the value however it was stored. The cast to a nullable type lets a
                // stored null reach the explicit check below instead of failing at the cast.
                collection = bundle.get("collection") as Collection?
                if (collection == null) {
                    throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A Bundle without the key fails here, so the args are never built with an absent
                // collection.
                throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
            }

            return CollectionDetailsFragmentArgs(collection)
        }
    }
}
