/*
 * Wraps an optional Teacher so it can be passed in an Android Parcel: an int flag (0 absent, 1
 * present) comes before the Teacher's own fields, and createFromParcel reads that flag first, so
 * writer and reader must keep this order.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class TeacherResponse(
    val teacher: Teacher?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (teacher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teacher.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TeacherResponse> {
        override fun createFromParcel(parcel: Parcel) = TeacherResponse(
            if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<TeacherResponse?> = arrayOfNulls(size)
    }
}
