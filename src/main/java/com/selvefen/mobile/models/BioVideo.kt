/*
 * Holds two nullable video strings, one for 1080p and one for 720p, and writes them to a Parcel as
 * two strings in that order. The Parcel constructor reads them back in the same order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class BioVideo(
        val `1080p`: String?,
        val `720p`: String?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<BioVideo> {
        override fun createFromParcel(parcel: Parcel): BioVideo {
            return BioVideo(parcel)
        }

        override fun newArray(size: Int): Array<BioVideo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel, or the two fields swap.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(`1080p`)
        parcel.writeString(`720p`)
    }
}
