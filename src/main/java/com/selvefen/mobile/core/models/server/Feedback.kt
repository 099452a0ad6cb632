/*
 * Carries feedback made of Options and a list of Scale entries through a Parcel. writeToParcel
 * writes options first, then the list length, then each entry, and createFromParcel reads them
 * back in that order.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Feedback(
    val options: Options,
    val scale: List<Scale>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        options.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many Scale entries follow; an empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(scale.size)
        for (item in scale) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            val options = Options.createFromParcel(parcel)
            val size = parcel.readInt()
            val scale = ArrayList<Scale>(size)
            for (i in 0 until size) {
                scale.add(Scale.CREATOR.createFromParcel(parcel))
            }

            return Feedback(options, scale)
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
