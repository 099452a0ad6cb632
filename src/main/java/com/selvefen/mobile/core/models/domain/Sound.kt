/*
 * Pairs a name with an integer rawId and makes the pair Parcelable: writeToParcel writes name then
 * rawId, and CREATOR rebuilds a Sound through the Parcel constructor, which reads them back in
 * that order.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

data class Sound (
        val name: String,
        val rawId: Int
): Parcelable {
    /**
     * Reads name and then rawId, matching writeToParcel. A null name throws NullPointerException
     * at the !! operator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()
    ) {
    }

    /**
     * Swapping these writes would break reading unless the Parcel constructor's reads change to
     * match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(rawId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sound> {
        override fun createFromParcel(parcel: Parcel): Sound {
            return Sound(parcel)
        }

        override fun newArray(size: Int): Array<Sound?> {
            return arrayOfNulls(size)
        }
    }

}
