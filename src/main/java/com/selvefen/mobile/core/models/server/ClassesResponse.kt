/*
 * ClassesResponse wraps a nullable list of Class entries and a nested Meta with a total record
 * count, made Parcelable for passing between Android components. The list is written as a presence
 * flag, then its size, then a flag and body for each entry, so null entries survive the round
 * trip. The Parcel constructor reads the same sequence and then the Meta behind its own flag.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class ClassesResponse(
    val classes: List<Class?>?,
    val meta: Meta?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            // Size is read before the entries; for classes = [a, null] the stream is 1, 2, 1, a's
            // fields, 0, followed by the Meta flag.
            val count = parcel.readInt()
            // Presized to count, with each slot filled by a Class or by null, as its flag says.
            ArrayList<Class?>(count).apply {
                for (i in 0 until count) {
                    add(parcel.readInt().takeIf { it != 0}?.run {
                        Class.CREATOR.createFromParcel(parcel)
                    })
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.run {
            Meta.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        classes?.let {
            parcel.writeInt(1)
            // Size goes first so the reader knows how many entry flags follow; an empty list
            // writes 1 then 0.
            it.size.let {
                p -> parcel.writeInt(p)
            }
            it.forEach {
                    clazz ->
                clazz?.let { c ->
                    parcel.writeInt(1)
                    c.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)

        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassesResponse> {
        override fun createFromParcel(parcel: Parcel): ClassesResponse {
            return ClassesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClassesResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This nested Meta, not Classe's, is what the response carries; totalRecords uses the
     * flag-then-value scheme, so 40 becomes 1, 40 and null becomes 0.
     */
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0}?.run{
                parcel.readInt()
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            totalRecords?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
