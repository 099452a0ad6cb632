/*
 * Moves a response with an optional followed-collection entry and an optional token through
 * Android Parcels. Each writeToParcel and its matching Parcel constructor mirror each other: they
 * handle a presence flag, then the entry, then the strings. Reads must follow the write order
 * exactly, so any field change has to be made on both sides.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class CollectionResponse(
    val collection: Collection?,
    val token: String? = null
) :Parcelable {
    /**
     * Shares its name with the package-level Collection, which is why the wrapped model is written
     * with its full package name.
     */
    data class Collection(
        val collection: com.selvefen.mobile.models.Collection?,
        val followedAt: String?,
        val id: String?,
        val type: String?
    ):Parcelable {
        /**
         * Field order here matches writeToParcel below: flag, nested collection, followedAt, id,
         * type.
         */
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
     * Reads the flag first: nonzero reads an entry, zero gives null, and token is read next either
     * way.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Collection.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (collection != null) {
            parcel.writeInt(1)
            collection.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionResponse {
            return CollectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<CollectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
