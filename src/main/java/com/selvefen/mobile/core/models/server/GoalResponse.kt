/*
 * Lets a nullable token and a Goal travel in a Parcel; CREATOR rebuilds a response by reading back
 * what writeToParcel wrote.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

import com.selvefen.mobile.core.models.domain.Goal

data class GoalResponse(val token: String?, val goal: Goal) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(token)
		goal.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<GoalResponse> {
		override fun createFromParcel(parcel: Parcel): GoalResponse {
			// The token must be read before the Goal, matching the write order, or the fields
			// would be read out of step.
			return GoalResponse(parcel.readString(), Goal.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<GoalResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GoalResponse> = Creator()
	}
}
