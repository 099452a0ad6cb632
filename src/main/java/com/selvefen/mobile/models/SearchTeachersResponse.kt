/*
 * Carries a teacher search result, made of an optional meta block and a list of nullable teachers,
 * through an Android Parcel. The writer and CREATOR both handle meta first and teachers second,
 * and every nullable value is preceded by an int flag, 1 for present or 0 for null. Meta is its
 * own nested type here, parceled as a flag plus the total count.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class SearchTeachersResponse(
    val meta: Meta?,
    val teachers: List<Teacher?>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchTeachersResponse> {
        override fun createFromParcel(parcel: Parcel): SearchTeachersResponse {
            val meta =
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel)
                else null

            // Reads 1, then the size, then a flag per teacher. The stream 1,3,1,<t>,0,1,<t> yields
            // [t, null, t] in the written order, because MutableList fills its indices from 0
            // upward.
            val teachers = if (parcel.readInt() != 0) {
                MutableList(parcel.readInt()) {
                    if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null
                }
            } else null

            return SearchTeachersResponse(
                meta,
                teachers
            )
        }

        override fun newArray(size: Int): Array<SearchTeachersResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (teachers != null) {
            parcel.writeInt(1)
            parcel.writeInt(teachers.size)
            teachers.forEach {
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
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    totalRecords = if (parcel.readInt() != 0) parcel.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writing the flag first lets createFromParcel tell a null count from a real 0: null
            // gives just 0, and zero gives 1,0.
            parcel.writeInt(if (totalRecords != null) 1 else 0)
            if (totalRecords != null) parcel.writeInt(totalRecords)
        }
    }
}
