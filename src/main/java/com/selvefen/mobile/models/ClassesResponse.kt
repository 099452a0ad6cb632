/*
 * Parcels a nullable list of nullable Class items, plus an optional Meta that holds a total record
 * count. Each nullable level is preceded by an int flag, and the list also carries its size. This
 * lets the constructor rebuild the list by reading the flag, then the size, then for each slot one
 * flag followed by one Class when that flag is set. Both sides must keep the same field order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class ClassesResponse(
        val classes: List<Class?>?,
        val meta: Meta?
): Parcelable {

    companion object CREATOR : Parcelable.Creator<ClassesResponse> {
        override fun createFromParcel(parcel: Parcel): ClassesResponse {
            return ClassesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClassesResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel): this(
            if (parcel.readInt() != 0) {
                // The size read here presizes the ArrayList and bounds the loop; a list [c, null]
                // arrives as the ints 1, 2, 1, then c's data, then 0.
                parcel.readInt().let { size ->
                    ArrayList<Class?>(size).apply {
                        for (i in 0 until size) {
                            this.add(if (parcel.readInt() != 0) {
                                Class.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            })
                        }
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                Meta.CREATOR.createFromParcel(parcel)
            } else {
                null
            }){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        classes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Meta(
            val totalRecords: Int?
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
                totalRecords = if(parcel.readInt() != 0) parcel.readInt() else null) {
        }

        /**
         * The let block runs while the argument is evaluated, before the outer writeInt. So a
         * totalRecords of 5 is written as 1 then 5, and null is written as a lone 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(
                    totalRecords?.let {
                        parcel.writeInt(1)
                        it
                    } ?: 0
            )
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
