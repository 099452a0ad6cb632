/*
 * Response pairing optional paging metadata with an optional list of Program entries, made
 * Parcelable by hand. Each nullable value is written behind an int flag, 0 for null and 1 for
 * present, and a list adds its size after the flag and then a flag for each element.
 * createFromParcel must consume fields in the exact order that writeToParcel produces them: meta
 * first, then programs.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class ProgramsResponse(
    val meta: Meta? = null,
    val programs: List<Program?>?
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<ProgramsResponse> {
		override fun createFromParcel(parcel: Parcel): ProgramsResponse {
			return ProgramsResponse(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Meta.createFromParcel(parcel)
				},
				if (parcel.readInt() == 0) {
					null
				} else {
                    MutableList(parcel.readInt()) {
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Program.createFromParcel(parcel)
                        }
                    }
				}
			)
		}

		override fun newArray(size: Int): Array<ProgramsResponse?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Meta(totalRecords = 5) with null programs writes 1, 1, 5, 0; a null meta writes a lone 0
	 * before the programs part.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }

		if (programs == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(programs.size)
			programs.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
	}

    /**
     * Holds only an optional total record count, written with its own presence flag nested inside
     * the outer meta flag, so Meta(null) still writes 1 and then 0.
     */
    data class Meta(val totalRecords: Int?) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (totalRecords == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalRecords)
            }
        }
    }
}
