package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable response holding a single non-null token string.
 */
data class AddClassToCollectionResponse(
    val token: String
) : Parcelable {
    /**
     * Reads back what writeToParcel wrote. The !! throws if the parcel held a null string, which a
     * non-null token never writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<com.selvefen.mobile.models.AddClassToCollectionResponse> {
        override fun createFromParcel(parcel: Parcel):
            com.selvefen.mobile.models.AddClassToCollectionResponse {
            return com.selvefen.mobile.models.AddClassToCollectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<com.selvefen.mobile.models.AddClassToCollectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
