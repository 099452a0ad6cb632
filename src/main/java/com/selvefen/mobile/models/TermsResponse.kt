/*
 * Wraps an optional Terms record, with its body, id, metadata, release date, type and version, for
 * passing through an Android Parcel. Each level writes a 0/1 presence flag before a nullable
 * nested object, and the matching constructor reads that flag first, so writeToParcel and the
 * Parcel constructor at each level must list fields in the same order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class TermsResponse(
    val terms: Terms?): Parcelable{

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Terms.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (terms != null){
            parcel.writeInt(1)
            terms.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsResponse>{
        override fun createFromParcel(parcel: Parcel) : TermsResponse{
            return TermsResponse(parcel)
        }

        override fun newArray(size: Int): Array<TermsResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Terms(
        val body: String?,
        val id: String?,
        val meta: Meta?,
        val releasedOn: String?,
        val type: String?,
        val version: String?): Parcelable
    {
        // Field order here mirrors writeToParcel; a mismatch would shift every later string read.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(body)
            parcel.writeString(id)
            if (meta != null){
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(releasedOn)
            parcel.writeString(type)
            parcel.writeString(version)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Terms>{
            override fun createFromParcel(parcel: Parcel) : Terms{
                return Terms(parcel)
            }

            override fun newArray(size: Int): Array<Terms?> {
                return arrayOfNulls(size)
            }
        }

        // Meta carries no fields; its whole parcel form is the int 1.
        class Meta: Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Together with the flag Terms writes before calling this, a present Meta takes
                // two ints: Terms' 1, then this 1, which Meta.CREATOR reads back.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // A zero here yields null, so a parcel holding 1 then 0 builds a Terms whose
                    // meta is null.
                    return if(parcel.readInt() != 0){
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
    }
}
