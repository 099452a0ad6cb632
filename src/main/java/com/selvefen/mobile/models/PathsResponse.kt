/*
 * Wraps a nullable list of PathEx items, a token string and an optional total as a Parcelable, and
 * CREATOR reads them back in the order writeToParcel emits them.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class PathsResponse(
	val paths: List<PathEx?>?,
	val token: String?,
	val total: Int?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a 1/0 presence flag
		if (paths != null) {
			parcel.writeInt(1)
			// The size lets the reader loop that many times; a non-null empty list writes 1 then 0
			// and comes back empty rather than null. Example: [a, null] writes 1, 2, 1, a's
			// fields, 0.
			parcel.writeInt(paths.size)
			for (path in paths) {
				if (path != null) {
					parcel.writeInt(1)
					path.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(token)
		if (total != null) {
			parcel.writeInt(1)
			parcel.writeInt(total)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PathsResponse> {
		override fun createFromParcel(parcel: Parcel): PathsResponse {
			val paths = if (parcel.readInt() != 0) {
				val length = parcel.readInt()
				ArrayList<PathEx?>(length).apply {
					for (i in length downTo 1) add(if (parcel.readInt() != 0) PathEx.CREATOR.createFromParcel(parcel) else null)
				}
			} else {
				null
			}
			return PathsResponse(
				paths,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null)
		}

		override fun newArray(size: Int): Array<PathsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
