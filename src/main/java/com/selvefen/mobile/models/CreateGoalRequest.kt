/*
 * Parcels a request holding two Ints, goal and target.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class CreateGoalRequest(
    val goal: Int,
    val target: Int
):Parcelable {
    /**
     * Reads goal then target; because both are plain Ints, swapping the order in either method
     * would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(goal)
        parcel.writeInt(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateGoalRequest> {
        override fun createFromParcel(parcel: Parcel): CreateGoalRequest {
            return CreateGoalRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateGoalRequest?> {
            return arrayOfNulls(size)
        }
    }
}
