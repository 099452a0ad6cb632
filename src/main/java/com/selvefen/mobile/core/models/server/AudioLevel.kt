/*
 * Holds a pair of Long counts, pass and fail, and moves them through a Parcel as two raw longs.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class AudioLevel(
    val pass: Long,
    val fail: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * Both fields are non-null primitives, so no presence flags are needed; the constructor must
     * read pass before fail to match this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pass)
        parcel.writeLong(fail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioLevel> {
        override fun createFromParcel(parcel: Parcel): AudioLevel {
            return AudioLevel(parcel)
        }

        override fun newArray(size: Int): Array<AudioLevel?> {
            return arrayOfNulls(size)
        }
    }
}
