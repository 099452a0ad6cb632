/*
 * Carries a possibly null list of possibly null favorited teachers, plus an optional token and
 * total. Each is written into a Parcel field by field, and CREATOR rebuilds it in exactly the same
 * order. Every nullable value that is not a string is preceded by an int flag, 0 for null and 1
 * for present, which tells the reader whether to read the data that follows. FavoritedTeacher uses
 * the same scheme around its Teacher.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class TeachersResponse(
        val teachers: List<FavoritedTeacher?>?,
        val token: String? = null,
        val total: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (teachers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the list flag so the reader can preallocate and knows how many
            // element slots follow; a three-item list with a null middle writes 1, 3, 1, teacher,
            // 0, 1, teacher.
            parcel.writeInt(teachers.size)
            for (teacher in teachers) {
                if (teacher == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                teacher.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(token)
        // total defaults to 0 but can still be passed as null, so it gets its own flag instead of
        // a sentinel value.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeachersResponse> {
        override fun createFromParcel(parcel: Parcel): TeachersResponse {
            val teachers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FavoritedTeacher?>(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else FavoritedTeacher.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val token = parcel.readString()
            // Reads the flag, then reads the value only when the flag is nonzero, matching the two
            // ints written for a present total.
            val total = if (parcel.readInt() != 0) parcel.readInt() else null
            return TeachersResponse(teachers, token, total)
        }

        override fun newArray(size: Int): Array<TeachersResponse?> = arrayOfNulls(size)
    }

    data class FavoritedTeacher(
        val dateAdded: String?,
        val id: String?,
        val teacher: Teacher?,
        val type: String?
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dateAdded)
            parcel.writeString(id)
            if (teacher == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                teacher.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int { return 0 }

        companion object CREATOR : Parcelable.Creator<FavoritedTeacher> {
            override fun createFromParcel(parcel: Parcel) = FavoritedTeacher(parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel),
                parcel.readString())

            override fun newArray(size: Int): Array<FavoritedTeacher?> = arrayOfNulls(size)
        }
    }
}
