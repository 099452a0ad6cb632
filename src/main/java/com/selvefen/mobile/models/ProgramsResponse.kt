/*
 * Parcels a response made of an optional Meta holding a record count and an optional list of
 * Program entries, using a 1 flag before a present value and a 0 flag for null. The list goes out
 * as a presence flag, then its size, then one flag per element followed by that element's own
 * data, so null entries survive the round trip. Creator must read in exactly writeToParcel's
 * order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class ProgramsResponse(
    val meta: Meta? = null,
    val programs: List<Program?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): ProgramsResponse = ProgramsResponse(
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ArrayList<Program?>().apply {
                // Runs size times by counting down. A size of 0 gives an empty list, which differs
                // from the null that a 0 presence flag produces. For example, [p, null] written as
                // 1, 2, 1, <p>, 0 reads back as two entries.
                for (i in parcel.readInt() downTo 1) {
                    add(if (parcel.readInt() != 0) Program.CREATOR.createFromParcel(parcel) else null)
                }
            } else null
        )
        override fun newArray(size: Int): Array<ProgramsResponse?> = arrayOfNulls(size)
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }

        class Creator : Parcelable.Creator<Meta> {
            /**
             * A 1 flag is followed by the count, while a 0 flag alone means totalRecords is null.
             */
            override fun createFromParcel(parcel: Parcel): Meta = Meta(
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            // A null value is written as a single 0 flag
            if (totalRecords != null) {
                writeInt(1)
                writeInt(totalRecords)
            } else writeInt(0)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (meta != null) {
            writeInt(1)
            meta.writeToParcel(this, 0)
        } else writeInt(0)
        if (programs != null) {
            writeInt(1)
            // The size is written before the elements so Creator knows how many element slots to
            // consume.
            writeInt(programs.size)
            for (element in programs) {
                if (element != null) {
                    writeInt(1)
                    element.writeToParcel(this, 0)
                } else writeInt(0)
            }
        } else writeInt(0)
        Unit
    }
}
