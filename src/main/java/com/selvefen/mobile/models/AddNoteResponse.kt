/*
 * Models a response with an optional note and an optional token, and makes every level Parcelable
 * so the whole tree can be written to one Parcel and rebuilt from it. Each writeToParcel writes
 * its fields in a fixed order, and the matching Parcel constructor reads them in that same order,
 * so adding, removing or reordering a field means changing both sides. Nullable nested objects and
 * the nullable Int get an int presence flag first. Nullable strings use Parcel's own null
 * handling.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

data class AddNoteResponse(
    val note: Note?,
    val token: String?
) : Parcelable {
    // Nested parcelables are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Note.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    /**
     * The flag tells the constructor whether to call Note.CREATOR before it reads the token; for
     * example, a null note writes just 0, then the token string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (note != null) {
            parcel.writeInt(1)
            note.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddNoteResponse> {
        override fun createFromParcel(parcel: Parcel): AddNoteResponse {
            return AddNoteResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddNoteResponse?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Every field is nullable. In the Parcel, the three nested objects and userId each get a
     * presence flag, while id, note and type are plain strings.
     */
    @Keep
    data class Note(
        val `class`: Class?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val note: String?,
        val type: String?,
        val userId: Int?
    ) : Parcelable {
        /**
         * Reads in exactly the order that writeToParcel writes: the class flag and body, id, the
         * links flag and body, the meta flag and body, note, type, then the userId flag and value.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (`class` != null) {
                parcel.writeInt(1)
                `class`.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Meta writes its own marker int after this flag, so a present meta takes two ints. On
            // read, the flag check consumes the first and Meta.CREATOR consumes the second.
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(note)
            parcel.writeString(type)
            // A bare Int has no null marker, so userId goes out as a flag followed by the value;
            // for example, userId 42 writes 1 then 42, and null writes only 0.
            if (userId != null) {
                parcel.writeInt(1)
                parcel.writeInt(userId)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                return Note(parcel)
            }

            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Two nullable strings, written and read in the order id, then type.
         */
        @Keep
        data class Class(
            val id: String?,
            val type: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Class> {
                override fun createFromParcel(parcel: Parcel): Class {
                    return Class(parcel)
                }

                override fun newArray(size: Int): Array<Class?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * Holds one nullable string, which needs no flag because Parcel strings carry their own
         * null.
         */
        @Keep
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
            }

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


        @Keep
        class Meta : Parcelable {
            // Meta carries no data; only a marker is written
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                /**
                 * Consumes the marker int that writeToParcel writes; a 0 there gives null instead
                 * of a Meta, which Note's nullable meta field accepts.
                 */
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
