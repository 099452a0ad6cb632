/*
 * Classe models a server record holding a Class, an id, a Meta, a sort order and a type, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must visit fields in the same order: class, id, meta, sortOrder, type. Each nullable object and
 * the nullable Int is preceded by a presence flag, while strings rely on Parcel's own null
 * handling. The nested Meta and Links follow the same pairing of writer and reader.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Classe(
    val `class`: Class?,
    val id: String?,
    val meta: Meta?,
    val sortOrder: Int?,
    val type: String?
) : Parcelable {
    // Nullable non-string fields are preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            // Delegates to Class's creator, which has to consume exactly what Class.writeToParcel
            // wrote, or every later field is read from the wrong position.
            Class.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run {
            Meta.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.run {
            // This second readInt is the value itself: sortOrder = 5 is stored as 1 then 5, while
            // null is stored as a lone 0.
            parcel.readInt()
        },
        parcel.readString()
    )

    /**
     * Writes in the constructor's read order, so adding or moving a field means changing both
     * sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `class`?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeString records null itself, so strings need no presence flag.
        parcel.writeString(id)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as Parcelable requires, letting the framework rebuild single instances and
     * arrays of Classe.
     */
    companion object CREATOR : Parcelable.Creator<Classe> {
        override fun createFromParcel(parcel: Parcel): Classe {
            return Classe(parcel)
        }

        override fun newArray(size: Int): Array<Classe?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Meta has no fields, yet it writes a single 1 and its reader consumes one int, keeping the
     * stream aligned for the fields that follow.
     */
    class Meta() : Parcelable {
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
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

    /**
     * Links holds one nullable string, written and read with no flag.
     */
    data class Links(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                return Links(parcel)
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }

    }

}
