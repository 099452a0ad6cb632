/*
 * Holds the settings of one meditation timer and makes them Parcelable by writing each field in a
 * fixed order, which the private Parcel constructor reads back through CREATOR. The duration and
 * the isInfiinity flag go in as plain ints. The three optional sounds and the interval each sit
 * behind a presence flag. savedName comes last as a nullable string.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

data class MeditationTimer(
        var timerTime: Int,
        var isInfiinity: Boolean = false,
        var ambientSound: Sound?,
        var intervalTime: Int?,
        var intervalChime: Sound?,
        var endSound: Sound?,
        var savedName: String?
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Sound.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Sound.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Sound.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timerTime)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isInfiinity == true) 1 else 0)
        if (ambientSound == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            ambientSound?.writeToParcel(parcel, flags)
        }
        // For example, intervalTime = 30 writes 1 then 30, while null writes a single 0, so the
        // reader knows whether a second int follows.
        if (intervalTime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(intervalTime!!)
        }
        if (intervalChime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            intervalChime!!.writeToParcel(parcel, flags)
        }
        if (endSound == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            endSound!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(savedName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeditationTimer> {
        override fun createFromParcel(parcel: Parcel): MeditationTimer {
            return MeditationTimer(parcel)
        }

        override fun newArray(size: Int): Array<MeditationTimer?> {
            return arrayOfNulls(size)
        }
    }

}
