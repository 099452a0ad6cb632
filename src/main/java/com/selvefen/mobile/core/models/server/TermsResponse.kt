/*
 * Parcels a terms document inside an optional response wrapper, and each level writes a 0/1 int
 * flag before an optional child. The outer response flags Terms, and Terms writes its strings
 * around a flagged Meta. Meta has no fields: it writes a single int, which its creator reads back
 * and discards. Readers must take values in the same order the writers put them in.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class TermsResponse(
    val terms: Terms?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (terms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            terms.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsResponse> = object : Parcelable.Creator<TermsResponse> {
            override fun createFromParcel(source: Parcel) = TermsResponse(
                if (source.readInt() == 0) null else Terms.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<TermsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Terms(
        val body: String?,
        val id: String?,
        val meta: Meta?,
        val releasedOn: String?,
        val type: String?,
        val version: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(body)
            parcel.writeString(id)
            // Meta sits between id and releasedOn, so its flag and its own int must be read at
            // that same position, or every later string would shift.
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(releasedOn)
            parcel.writeString(type)
            parcel.writeString(version)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Terms> = object : Parcelable.Creator<Terms> {
                override fun createFromParcel(source: Parcel) = Terms(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else Meta.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

                override fun newArray(size: Int): Array<Terms?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class Meta: Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A present Meta therefore takes two ints in total: the flag written by Terms and
                // this one.
                dest.writeInt(1)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(source: Parcel): Meta {
                        // Reads the int written by writeToParcel so the read position stays
                        // aligned for releasedOn.
                        source.readInt()
                        return Meta()
                    }
                    override fun newArray(size: Int): Array<Meta?> { return arrayOfNulls(size) }
                }
            }
        }
    }
}
