/*
 * Pairs an optional token with a required Goal and moves both through a Parcel: first the token as
 * a plain string, then the goal's own layout directly after it.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class GoalResponse(
    val token: String?,
    val goal: Goal
) : Parcelable {
    /**
     * The goal is read with no presence flag, so a Goal must always have been written after the
     * token.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        Goal.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        goal.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalResponse> {
        override fun createFromParcel(parcel: Parcel): GoalResponse {
            return GoalResponse(parcel)
        }

        override fun newArray(size: Int): Array<GoalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
