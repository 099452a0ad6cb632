/*
 * Parcels a feedback option by hand, writing id then name.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * One critique chip of the class feedback screen (config.feedback.options).
 */
data class FeedbackOption(
    val id: String?,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedbackOption> {
        /**
         * Reads in the write order; name was written non-null, so the !! holds for parcels made by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackOption(parcel.readString(), parcel.readString()!!)

        override fun newArray(size: Int): Array<FeedbackOption?> = arrayOfNulls(size)
    }
}
