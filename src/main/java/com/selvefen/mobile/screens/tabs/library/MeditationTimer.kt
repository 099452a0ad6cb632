/*
 * Holds the settings of one meditation timer and flattens them into an Android Parcel so they can
 * be passed between components. The secondary constructor reads the fields back in exactly the
 * order writeToParcel writes them. Each nullable field except savedName is preceded by an int
 * flag: 1 means a value follows, and 0 means null with nothing after it.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Parcel
import android.os.Parcelable

data class MeditationTimer (
    var timerTime: Int,
    var isInfiinity: Boolean  = false,
    var ambientSound: Sound?,
    var intervalTime: Int?,
    var intervalChime: Sound?,
    var endSound: Sound?,
    var savedName: String?
): Parcelable {
    /**
     * Each read must match writeToParcel field for field, because changing one side alone shifts
     * every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            Sound.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            Sound.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            Sound.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timerTime)
        // The Boolean is stored as an int, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (isInfiinity) 1 else 0)
        if (ambientSound != null) {
            parcel.writeInt(1)
            ambientSound!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // For example, an intervalTime of 5 writes 1 then 5, while null writes only 0, so the
        // reader takes no second int.
        if (intervalTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(intervalTime!!)
        } else {
            parcel.writeInt(0)
        }

        if (intervalChime != null) {
            parcel.writeInt(1)
            intervalChime!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (endSound != null) {
            parcel.writeInt(1)
            endSound!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // savedName has no presence flag because writeString and readString carry null themselves.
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
