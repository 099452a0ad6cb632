/*
 * Parcels a class entry that has a nullable class, id, meta, sort order and type. Each nullable
 * object or Int is preceded by an int flag, 1 for present and 0 for null, while strings go
 * straight through writeString. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so reordering either side corrupts every later field. Meta holds no
 * data and writes only its own marker int, and Links wraps a single nullable string.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class Classe(
        val `class`: Class?,
        val id: String?,
        val meta: Meta?,
        val sortOrder: Int?,
        val type: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Classe> {
        override fun createFromParcel(parcel: Parcel): Classe {
            return Classe(parcel)
        }

        override fun newArray(size: Int): Array<Classe?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For meta, the outer flag is read here and Meta.CREATOR then reads Meta's own marker, so a
     * present meta takes two ints, 1 and 1.
     */
    constructor(parcel: Parcel) : this(
            `class` = if(parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null,
            id = parcel.readString(),
            meta = if(parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            sortOrder = if(parcel.readInt() != 0) parcel.readInt() else null,
            type = parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt(0) runs only when class is null, because the let block returns the non-null
        // Unit result of writeToParcel.
        `class`?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // A sortOrder of 3 is written as the ints 1 then 3, and null is written as a single 0.
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Meta : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel returns null when the marker int is 0, which is why the creator is
         * typed for Meta?.
         */
        companion object CREATOR : Parcelable.Creator<Meta?> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                return if(parcel.readInt() != 0) {
                    Meta()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Links(
            val self: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                return Links(parcel)
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
