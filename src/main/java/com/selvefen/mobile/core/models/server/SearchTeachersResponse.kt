/*
 * Converts a search result of teachers plus a record-count meta to and from an Android Parcel,
 * using the same layout as the styles response: the meta block first, then the teacher list.
 * createFromParcel must read fields in exactly the order writeToParcel wrote them, and each
 * teacher is handed to Teacher's own parcel code. It declares its own nested Meta, separate from
 * the one in the styles response.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class SearchTeachersResponse(
    val meta: Meta?,
    val teachers: List<Teacher?>?
) : Parcelable {

    // Nullable values and list items are each preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (teachers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list of two teachers with the second one null writes 1, 2, 1, the first teacher's
            // fields, then 0.
            parcel.writeInt(teachers.size)
            for (teacher in teachers) {
                if (teacher == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    teacher.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchTeachersResponse> {
        override fun createFromParcel(parcel: Parcel): SearchTeachersResponse {
            val meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
            var teachers: ArrayList<Teacher?>? = null
            if (parcel.readInt() != 0) {
                // The size read here was written right after the list's flag; a size of zero
                // yields an empty list.
                val size = parcel.readInt()
                teachers = ArrayList(size)
                repeat(size) {
                    teachers.add(if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel))
                }
            }
            return SearchTeachersResponse(meta, teachers)
        }

        override fun newArray(size: Int): Array<SearchTeachersResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (totalRecords == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The value is written only after a 1 flag, so the reader knows that a second int
                // follows.
                parcel.writeInt(totalRecords)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // A leading 0 means null, and no further int is consumed for this Meta.
                return Meta(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
