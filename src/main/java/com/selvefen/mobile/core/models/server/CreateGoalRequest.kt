/*
 * Carries two Int values, goal and target, across a Parcel as two plain ints.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class CreateGoalRequest(
    val goal: Int,
    val target: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both fields are non-null Ints, so no flags are needed. The constructor reads goal and
        // then target, so swapping these writes would swap the values.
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
