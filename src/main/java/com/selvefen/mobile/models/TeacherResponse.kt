/*
 * Wraps an optional Teacher so it can travel through an Android Parcel: an int flag comes first, 1
 * when a teacher is present and 0 when it is null, and the teacher's own fields follow only in the
 * first case.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class TeacherResponse(
    val teacher: Teacher?): Parcelable{

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (teacher != null){
            parcel.writeInt(1)
            teacher.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherResponse>{
        override fun createFromParcel(parcel: Parcel) : TeacherResponse {
            return TeacherResponse(parcel)
        }

        override fun newArray(size: Int): Array<TeacherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
