/*
 * Holds a deleted flag and a token string and round-trips them through an Android Parcel.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class FavoriteDeleteResponse(
    val deleted: Boolean,
    val token: String
) : Parcelable {
    /**
     * Reads an int back as the flag, where any nonzero value is true, and then the token, which
     * must not be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteDeleteResponse> {
        override fun createFromParcel(parcel: Parcel): FavoriteDeleteResponse {
            return FavoriteDeleteResponse(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteDeleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
