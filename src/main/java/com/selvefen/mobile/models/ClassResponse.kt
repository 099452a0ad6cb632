/*
 * Pairs a ClassEx with a token string and parcels them with no presence flags, so both must be
 * present. The ClassEx is written first and the token second.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class ClassResponse(
        val `class`: ClassEx,
        val token: String
): Parcelable {

    /**
     * The !! throws if the parcel holds a null string where the token belongs.
     */
    constructor(parcel: Parcel) : this(
            ClassEx.CREATOR.createFromParcel(parcel),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `class`.writeToParcel(parcel, 0)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassResponse> {
        override fun createFromParcel(parcel: Parcel): ClassResponse {
            return ClassResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClassResponse?> {
            return arrayOfNulls(size)
        }
    }
}
