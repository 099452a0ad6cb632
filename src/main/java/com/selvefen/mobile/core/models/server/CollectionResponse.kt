/*
 * CollectionResponse pairs a nested Collection entry with an optional token and parcels both. The
 * nested Collection wraps the package-level Collection plus followedAt, id and type strings;
 * because its name shadows that type, the package-level one is written out in full. Each object is
 * flagged for presence and each string written directly, in the same order on both sides.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class CollectionResponse(
    val collection: Collection?,
    val token: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            // Inside this class the short name Collection means the nested type, so this reads the
            // entry defined below.
            Collection.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        collection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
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

    data class Collection(
        val collection: com.selvefen.mobile.core.models.server.Collection?,
        val followedAt: String?,
        val id: String?,
        val type: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.run {
                // The full name reaches the package-level Collection; the short name would pick
                // this nested class and misread the stream.
                com.selvefen.mobile.core.models.server.Collection.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Order is flag and inner collection, then followedAt, id and type, matching the
         * constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            collection?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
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
}
