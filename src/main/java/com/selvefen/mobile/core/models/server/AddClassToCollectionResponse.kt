/*
 * Carries the token returned for adding a class to a collection and makes it Parcelable, so
 * writeToParcel and the Parcel constructor must use one field order.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class AddClassToCollectionResponse(
    val token: String
) : Parcelable {
    /**
     * Rebuilds from the single string that writeToParcel writes; the !! throws
     * NullPointerException if that string reads back as null.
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

    companion object CREATOR : Parcelable.Creator<AddClassToCollectionResponse> {
        override fun createFromParcel(parcel: Parcel):
            AddClassToCollectionResponse {
            return AddClassToCollectionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddClassToCollectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
