/*
 * Carries a program search result, made of a list of nullable programs and a meta block, across an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in the same
 * order, programs first and then meta. Each nullable value is led by an int flag, 1 for present
 * and 0 for null, and a list also writes its size before its elements.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class SearchProgramsResponse(
    val programs: List<Program?>?,
    val meta: SearchClassesResponse.Meta?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchProgramsResponse {
            // Reads the list flag, then the size, then one flag per element. MutableList fills its
            // indices in order, so the elements come back in the order they were written; for
            // example, the stream 1,2,1,<p>,0 yields [p, null].
            val programs = if (parcel.readInt() != 0) {
                MutableList(parcel.readInt()) {
                    if (parcel.readInt() != 0) Program.CREATOR.createFromParcel(parcel) else null
                }
            } else null

            val meta = if (parcel.readInt() != 0) {
                SearchClassesResponse.Meta.CREATOR.createFromParcel(parcel)
            } else null

            return SearchProgramsResponse(
                programs,
                meta
            )
        }

        override fun newArray(size: Int): Array<SearchProgramsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (programs != null) {
            parcel.writeInt(1)
            parcel.writeInt(programs.size)
            programs.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }

        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
