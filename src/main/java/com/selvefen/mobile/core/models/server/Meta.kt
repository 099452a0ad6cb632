/*
 * Moves a server record count through a Parcel by writing and reading one Int, so both sides must
 * stay in step.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Meta(
    val totalRecords: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalRecords)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(source: Parcel) = Meta(
            totalRecords = source.readInt()
        )

        /**
         * Returns an array of size null slots, which the Creator contract permits.
         */
        override fun newArray(size: Int): Array<Meta?> = Array(size) { null }
    }
}
