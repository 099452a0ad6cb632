/*
 * Flattens a search result of programs and its paging meta into an Android Parcel and rebuilds it
 * from one. writeToParcel writes the programs block first and the meta block second, and
 * CREATOR.createFromParcel reads them back in that same order, so both sides must change together.
 * Each present element is written and read by its own type's parcel code.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class SearchProgramsResponse(
    val programs: List<Program?>?,
    val meta: SearchClassesResponse.Meta?
) : Parcelable {

    // Nullable values and list items are each preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (programs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader size its list before reading the items; an empty list
            // writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(programs.size)
            for (program in programs) {
                if (program == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    program.writeToParcel(parcel, flags)
                }
            }
        }
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchProgramsResponse {
            // For the list [A, null] the stream holds 1, 2, 1, then A's fields, then 0, and this
            // rebuilds a two-item list with null last.
            val programs: ArrayList<Program?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Program?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val meta = if (parcel.readInt() != 0) SearchClassesResponse.Meta.CREATOR.createFromParcel(parcel) else null
            return SearchProgramsResponse(programs, meta)
        }

        override fun newArray(size: Int): Array<SearchProgramsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
