/*
 * Pairs a newly created collection with a token and moves both through a Parcel, collection first
 * and token second.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class CreateCollectionResponse(
    val collection: Collection,
    val token: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Collection.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // collection is non-null, so it is written with no presence flag, and the constructor
        // reads it directly through Collection.CREATOR. Here Collection resolves to the top-level
        // server class, not the nested one in CollectionsResponse.
        collection.writeToParcel(parcel, flags)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCollectionResponse> {
        override fun createFromParcel(parcel: Parcel): CreateCollectionResponse {
            return CreateCollectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreateCollectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
