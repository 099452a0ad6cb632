/*
 * Holds two nullable strings named after video resolutions and implements Parcelable by hand. Both
 * are written to the Parcel in declaration order.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

data class BioVideo(
    val `1080p`: String?,
    val `720p`: String?
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel, 1080p then 720p. Otherwise the two
     * values come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(`1080p`)
        parcel.writeString(`720p`)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BioVideo> {
        override fun createFromParcel(parcel: Parcel): BioVideo {
            return BioVideo(parcel)
        }

        override fun newArray(size: Int): Array<BioVideo?> {
            return arrayOfNulls(size)
        }
    }
}
