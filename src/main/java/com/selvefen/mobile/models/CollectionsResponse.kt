/*
 * Moves a response holding an optional list of optional followed-collection entries, plus an
 * optional token, through Android Parcels. The entry type is parcelled the same way as the one
 * nested in CollectionResponse. The outer writer adds a list flag and a size so the reader knows
 * how many entries to rebuild, and both sides must keep the same field order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class CollectionsResponse(
    val collections: List<Collection?>?,
    val token: String? = null
) :Parcelable {
    /**
     * Shares its name with the package-level Collection, hence the fully qualified type for the
     * wrapped model.
     */
    data class Collection(
        val collection: com.selvefen.mobile.models.Collection?,
        val followedAt: String?,
        val id: String?,
        val type: String?
    ):Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) com.selvefen.mobile.models.Collection.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 1/0 marks whether the nested collection is present
            if (collection != null) {
                parcel.writeInt(1)
                collection.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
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

    /**
     * Mirrors writeToParcel: flag 0 gives a null list, and otherwise the size sets how many
     * element flags are read. For example, a list [entry, null] is written as 1, 2, 1, the entry
     * fields, 0, then the token, and it reads back as two slots with the second null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            List(parcel.readInt()) {
                if (parcel.readInt() != 0) Collection.CREATOR.createFromParcel(parcel) else null
            }
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List presence flag, size, then a presence flag before each element
        if (collections != null) {
            parcel.writeInt(1)
            parcel.writeInt(collections.size)
            for (item in collections) {
                if (item != null) {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        // Token comes after all list data, so it is read last.
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionsResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionsResponse {
            return CollectionsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CollectionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
