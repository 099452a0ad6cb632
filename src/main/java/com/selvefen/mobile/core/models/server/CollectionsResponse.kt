/*
 * Carries a page of followed collections, an optional token and an optional record count across
 * Android Parcel boundaries. writeToParcel and the Parcel constructor must walk the fields in the
 * same order: the list, then the token, then meta. The nested Collection and Meta types flatten
 * themselves into the same parcel through their own writeToParcel. Their CREATOR companions
 * rebuild them as the outer constructor reads along, so a mismatch in any nested type shifts every
 * later read.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class CollectionsResponse(
    val collections: List<Collection?>?,
    val token: String? = null,
    val meta: Meta? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each element carries its own presence flag after the list size, so a list like [A,
            // null] is read back from 1, 2, 1, A's fields, 0.
            if (parcel.readInt() == 0) null else Collection.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (collections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the presence flag, so the reader can tell an empty list (1, 0) from
            // a null one (0).
            parcel.writeInt(collections.size)
            for (collection in collections) {
                if (collection == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The element writes its fields inline with no length prefix, so the reader
                    // must consume exactly those fields, in the same order.
                    collection.writeToParcel(parcel, flags)
                }
            }
        }
        // writeString accepts null, so token needs no separate flag, and readString returns it as
        // null.
        parcel.writeString(token)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This type shares its name with the top-level server Collection and shadows it inside this
     * file, so the wrapped field spells out the full package path.
     */
    data class Collection(
        val collection: com.selvefen.mobile.core.models.server.Collection?,
        val followedAt: String?,
        val id: String?,
        val type: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else com.selvefen.mobile.core.models.server.Collection.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (collection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                collection.writeToParcel(parcel, flags)
            }
            parcel.writeString(followedAt)
            parcel.writeString(id)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Collection> {
            override fun createFromParcel(parcel: Parcel): Collection {
                return Collection(parcel)
            }

            override fun newArray(size: Int): Array<Collection?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (totalRecords == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // An Int slot can't hold null, so totalRecords gets a flag first, and the
                // constructor reads the flag before the value.
                parcel.writeInt(totalRecords)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android finds this companion through the static CREATOR field that Kotlin emits for a
     * companion of that name, and uses it to rebuild the response from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CollectionsResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionsResponse {
            return CollectionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CollectionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
