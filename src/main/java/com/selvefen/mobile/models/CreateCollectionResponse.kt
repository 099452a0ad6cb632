/*
 * Parcels a create-collection response: the package-level Collection's own writer and CREATOR
 * handle the collection, and the token follows it.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class CreateCollectionResponse(
    val collection: Collection,
    val token: String
):Parcelable {
    /**
     * No presence flag precedes the collection because it is non-null; it is read first, then the
     * token, whose !! rejects a null string.
     */
    constructor(parcel: Parcel) : this(
        Collection.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        collection.writeToParcel(parcel, 0)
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
