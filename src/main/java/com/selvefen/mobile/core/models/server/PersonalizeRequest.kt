/*
 * Request carrying the answers to one personalization question as a list of Value strings plus the
 * question id, made Parcelable by hand. The list is written as a size followed by each Value, and
 * the id comes last.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class PersonalizeRequest(
	val response: List<Value>,
	val userPersonalizeQuestionId: String
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<PersonalizeRequest> {
		override fun createFromParcel(parcel: Parcel): PersonalizeRequest {
			return PersonalizeRequest(
				MutableList(parcel.readInt()) {
					Value(parcel.readString()!!)
				},
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<PersonalizeRequest?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(response.size)
		response.forEach {
			it.writeToParcel(parcel, flags)
		}

		parcel.writeString(userPersonalizeQuestionId)
	}

	data class Value(
		val value: String
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<Value> {
			override fun createFromParcel(parcel: Parcel): Value {
				return Value(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(value)
		}
	}
}
