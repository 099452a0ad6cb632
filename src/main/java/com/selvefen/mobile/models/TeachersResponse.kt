/*
 * Holds a list of favorited teachers with an optional token and total, and flattens it into an
 * Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must walk the same sequence:
 * a presence flag and count for the list, a presence flag before each item's fields, the token
 * string, then a presence flag before total. FavoritedTeacher wraps its Teacher in the same flag
 * pattern. Changing the write order in one method without the other shifts every field read after
 * the change.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class TeachersResponse(
    val teachers: List<FavoritedTeacher?>?,
    val token: String? = null,
    val total: Int? = 0): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a list [A, null] this writes 1, 2, 1, A's fields, 0; a null list writes only 0.
        if (teachers != null){
            parcel.writeInt(1)
            parcel.writeInt(teachers.count())
            teachers.forEach { teacher ->
                if (teacher != null){
                    parcel.writeInt(1)
                    teacher.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
        if (total != null){
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeachersResponse>{
        override fun createFromParcel(parcel: Parcel) : TeachersResponse {
            val teachers = if (parcel.readInt() != 0){
                // This local is the list's element count, separate from the total property read
                // further down.
                val total = parcel.readInt()
                ArrayList<FavoritedTeacher?>(total).apply {
                    for (i in 0 until total){
                        if (parcel.readInt() != 0){
                            add(FavoritedTeacher.CREATOR.createFromParcel(parcel))
                        } else {
                            add(null)
                        }
                    }
                }
            } else {
                null
            }
            val token = parcel.readString()
            // A null total is read back as null, not as the constructor default of 0, so the round
            // trip keeps it null.
            val total = if (parcel.readInt() != 0){
                parcel.readInt()
            } else {
                null
            }
            return TeachersResponse(
                teachers = teachers,
                token = token,
                total = total
            )
        }

        override fun newArray(size: Int): Array<TeachersResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class FavoritedTeacher(
        val dateAdded: String?,
        val id: String?,
        val teacher: Teacher?,
        val type: String?): Parcelable
    {
        // Reads in the same order writeToParcel writes: dateAdded, id, the teacher flag and
        // fields, then type.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dateAdded)
            parcel.writeString(id)
            if (teacher != null){
                parcel.writeInt(1)
                teacher.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FavoritedTeacher>{
            override fun createFromParcel(parcel: Parcel) : FavoritedTeacher {
                return FavoritedTeacher(parcel)
            }

            override fun newArray(size: Int): Array<FavoritedTeacher?> {
                return arrayOfNulls(size)
            }
        }
    }
}
