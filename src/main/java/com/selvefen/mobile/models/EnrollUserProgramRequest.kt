/*
 * Carries an optional list of day and time pairs, an optional timezone and a program number, and
 * flattens all of it into an Android Parcel and rebuilds it in the same order. Each Day writes its
 * own two strings inline, so the outer read loop calls the Day parcel constructor directly.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class EnrollUserProgramRequest(
    val days: List<EnrollUserProgramRequest.Day>?,
    val timezone: String?,
    val program: Int
): Parcelable{

    data class Day(
        val day: String,
        val time: String
    ): Parcelable {
        /**
         * Both strings must be present, since a null read fails the non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(day)
            parcel.writeString(time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Day> {
            override fun createFromParcel(parcel: Parcel): Day {
                return Day(parcel)
            }

            override fun newArray(size: Int): Array<Day?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        run {
            // A zero flag means the list was null; otherwise a count follows, so 2 is followed by
            // four strings for two days.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                MutableList(size) { Day(parcel) }
            } else null
        },
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(days != null) {
            parcel.writeInt(1)
            parcel.writeInt(days.size)
            // Days are written inline without class names, to match the Day(parcel) reads.
            days.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        parcel.writeString(timezone)
        parcel.writeInt(program)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollUserProgramRequest> {
        override fun createFromParcel(parcel: Parcel): EnrollUserProgramRequest {
            return EnrollUserProgramRequest(parcel)
        }

        override fun newArray(size: Int): Array<EnrollUserProgramRequest?> {
            return arrayOfNulls(size)
        }
    }
}
