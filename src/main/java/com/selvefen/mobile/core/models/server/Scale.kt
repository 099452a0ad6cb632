/*
 * Parcels one rating step by hand: value as an int, then the nullable label.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * One step of the class feedback rating scale (config.feedback.scale).
 */
data class Scale(
    val value: Int,
    val label: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Scale> {
        /**
         * Reads value then label, the order writeToParcel writes them; readString restores a null
         * label.
         */
        override fun createFromParcel(parcel: Parcel) = Scale(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<Scale?> = arrayOfNulls(size)
    }
}
