/*
 * Carries a favorite result and its token through Android Parcel transfers. Each nested type
 * writes its fields in a fixed order, and its Parcel constructor reads them back in that same
 * order. The outer type hands off to Favorited, which in turn hands off to Links and Meta, so one
 * stream holds all of them in sequence. Any change to a writer must be mirrored in the matching
 * reader, or every later field is read from the wrong position.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class FavoritedResponse(
    val favorited: Favorited,
    val token: String
): Parcelable {

    data class Favorited(
        val `class`: Int,
        val createdAt: String,
        val id: String,
        val links: Links,
        val meta: Meta,
        val type: String
    ): Parcelable {

        data class Links(
            val self: String
        ): Parcelable {
            /**
             * Reads back the single string that writeToParcel wrote; the !! throws if a null
             * string was stored there.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!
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
         * Reads in exactly the order writeToParcel writes: for the stream Int class, String
         * createdAt, String id, String self, Int 1, String type, Links takes self and Meta takes
         * the 1 from the middle of the stream before type is read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            Links.createFromParcel(parcel),
            Meta.createFromParcel(parcel),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(`class`)
            parcel.writeString(createdAt)
            parcel.writeString(id)
            // Links and Meta write into the same parcel rather than as separate parcelables, so
            // their slices sit inline between id and type.
            links.writeToParcel(parcel, flags)
            meta.writeToParcel(parcel, flags)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Meta : Parcelable {
            // Meta has no fields; only a marker value is written
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    // The marker is read and discarded only to move past Meta's slot, so the
                    // following type string is read from the right position.
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Favorited> {
            override fun createFromParcel(parcel: Parcel): Favorited {
                return Favorited(parcel)
            }

            override fun newArray(size: Int): Array<Favorited?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Favorited is read first because writeToParcel writes it before token; swapping these would
     * misread both.
     */
    constructor(parcel: Parcel) : this(
        Favorited.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        favorited.writeToParcel(parcel, flags)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoritedResponse> {
        override fun createFromParcel(parcel: Parcel): FavoritedResponse {
            return FavoritedResponse(parcel)
        }

        override fun newArray(size: Int): Array<FavoritedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
