/*
 * Carries an optional active flag, an optional id and an optional target, and writes them to an
 * Android Parcel and back, with a presence flag before each nullable primitive.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class EditGoalRequest(
    val active: Boolean?,
    val id: String?,
    val target: Int?
): Parcelable {
    /**
     * Reads in the exact order that writeToParcel writes: a flag then a boolean, a string, then a
     * flag then an int; a zero flag yields null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(active != null) {
            parcel.writeInt(1)
            parcel.writeInt(if(active) 1 else 0)
        } else parcel.writeInt(0)

        parcel.writeString(id)

        if(target != null) {
            parcel.writeInt(1)
            parcel.writeInt(target)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditGoalRequest> {
        override fun createFromParcel(parcel: Parcel): EditGoalRequest {
            return EditGoalRequest(parcel)
        }

        override fun newArray(size: Int): Array<EditGoalRequest?> {
            return arrayOfNulls(size)
        }
    }
}
