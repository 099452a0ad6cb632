/*
 * Carries a reply holding a nullable note and a token through Android Parcels. Each nullable
 * nested object is written as an int presence flag (0 for null, 1 for present) followed by that
 * object's own fields, and the reading constructors consume the same values in the same order.
 * Note nests Class, Links and Meta, and the parent calls each one's CREATOR directly. The write
 * order in each writeToParcel and the argument order in each parcel constructor must therefore
 * change together.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class AddNoteResponse(
    val note: Note?,
    val token: String?
) : Parcelable {
    /**
     * Reads the presence flag first; only when it is nonzero does Note.CREATOR consume the nested
     * fields, and the token string follows after them.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Note.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    /**
     * Must mirror the parcel constructor: flag, then the note fields if present, then the token; a
     * null note leaves only the int 0 before the token.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (note == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            note.writeToParcel(parcel, flags)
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
         * Arguments are evaluated top to bottom, so this order must match writeToParcel field for
         * field; the strings id, note and type carry no flag because readString already restores a
         * written null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Class.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (`class` == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                `class`.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(note)
            parcel.writeString(type)
            // userId is a nullable Int, so it takes two ints when present: 42 is written as 1 then
            // 42, while null is written as the single int 0.
            if (userId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userId)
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
         * Two nullable strings written and read in the same id-then-type order, with no presence
         * flags.
         */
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
         * A single nullable string, written and read without a flag.
         */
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

        /**
         * Meta has no fields; its payload is one int, so a present Meta occupies two ints in
         * Note's parcel: the presence flag written by Note and then this marker.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    // Consumes the marker written by writeToParcel so the next read in Note's
                    // constructor, the note string, starts at the right position; dropping this
                    // read would shift every later field.
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
