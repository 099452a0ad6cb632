/*
 * Options carries two lists of FeedbackOption, negative and positive, and flattens them into a
 * Parcel and back. writeToParcel emits each list as a count followed by its items, negative first,
 * and createFromParcel reads them back in that exact order, so both sides must change together.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Options(
    val negative: List<FeedbackOption>,
    val positive: List<FeedbackOption>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Options> {
        /**
         * Reads a count, then that many items; a count of 0 gives an empty list, since neither
         * list is nullable and no presence flag is written.
         */
        override fun createFromParcel(parcel: Parcel): Options {
            // Read negative list
            val negativeCount = parcel.readInt()
            val negative = List(negativeCount) {
                FeedbackOption.CREATOR.createFromParcel(parcel)
            }

            // Read positive list
            val positiveCount = parcel.readInt()
            val positive = List(positiveCount) {
                FeedbackOption.CREATOR.createFromParcel(parcel)
            }

            return Options(negative, positive)
        }

        override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write negative list
        parcel.writeInt(negative.size)
        negative.forEach { it.writeToParcel(parcel, flags) }

        // Write positive list
        parcel.writeInt(positive.size)
        positive.forEach { it.writeToParcel(parcel, flags) }
    }
}
