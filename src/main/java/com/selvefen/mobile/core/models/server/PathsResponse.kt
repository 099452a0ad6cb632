/*
 * Response holding an optional list of PathEx, a token and a total, made Parcelable by hand. Each
 * nullable field except token is preceded by an int flag, 0 for null and 1 for present, since
 * Parcel's string methods carry a null token themselves. createFromParcel consumes fields in the
 * same order that writeToParcel writes them.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class PathsResponse(
	val paths: List<PathEx?>?,
	val token: String?,
	val total: Int?
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<PathsResponse> {
		override fun createFromParcel(parcel: Parcel): PathsResponse {
			return PathsResponse(
				if (parcel.readInt() == 0) {
					null
				} else {
					MutableList(parcel.readInt()) {
						if (parcel.readInt() == 0) {
							null
						} else {
							PathEx.createFromParcel(parcel)
						}
					}
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				}
			)
		}

		override fun newArray(size: Int): Array<PathsResponse?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * For paths [p, null] the stream starts 1, 2, 1, then p's fields, then 0; a null list writes
	 * just 0 and no size.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (paths == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(paths.size)
			paths.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}

		parcel.writeString(token)

		if (total == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(total)
		}
	}
}
