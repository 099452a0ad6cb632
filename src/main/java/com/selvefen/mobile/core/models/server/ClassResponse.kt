/*
 * Carries a ClassEx value and a token string through a Parcel, writing the ClassEx fields first
 * and the token after them, with no presence flags.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class ClassResponse(
    val `class`: ClassEx,
    val token: String
) : Parcelable {
    /**
     * The token read uses !!, so a null string at that position makes reading fail with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        ClassEx.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `class`.writeToParcel(parcel, flags)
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
