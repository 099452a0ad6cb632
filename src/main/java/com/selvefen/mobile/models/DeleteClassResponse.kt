/*
 * Parcels a delete-class result made of a deleted flag and a token.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class DeleteClassResponse(
    val deleted: Boolean,
    val token: String
):Parcelable {
    /**
     * The flag is stored with writeInt, so deleted travels as 1 or 0 and any nonzero Int reads
     * back as true; the !! means the token must have been written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteClassResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteClassResponse {
            return DeleteClassResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeleteClassResponse?> {
            return arrayOfNulls(size)
        }
    }
}
