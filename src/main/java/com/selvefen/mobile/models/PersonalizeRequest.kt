/*
 * Pairs a list of Value answers with a question id as a Parcelable; the list goes out as a count
 * followed by each Value, with no per-item presence flags, since neither the list nor its items
 * may be null.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class PersonalizeRequest(
	val response: List<Value>,
	val userPersonalizeQuestionId: String
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(response.size)
		response.forEach { it.writeToParcel(parcel, 0) }
		parcel.writeString(userPersonalizeQuestionId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PersonalizeRequest> {
		override fun createFromParcel(parcel: Parcel): PersonalizeRequest {
			val length =  parcel.readInt()
			return PersonalizeRequest(ArrayList<Value>(length).apply {
				// Runs length times and appends, keeping write order; the !! on the id throws a
				// NullPointerException if the parcel holds a null string at that position.
				for (i in length downTo 1) add(Value.CREATOR.createFromParcel(parcel))
			}, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<PersonalizeRequest?> {
			return arrayOfNulls(size)
		}
	}

	data class Value(val `value`: String): Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(value)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Value> {
			override fun createFromParcel(parcel: Parcel): Value {
				return Value(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<Value?> {
				return arrayOfNulls(size)
			}
		}
	}
}
