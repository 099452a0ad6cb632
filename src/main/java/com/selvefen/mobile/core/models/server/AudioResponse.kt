/*
 * Wraps a SignedUrls pair so it can be passed through a Parcel, handing all reading and writing to
 * the nested type's CREATOR and writeToParcel. Because signedUrls is non-null, its fields are
 * written directly with no leading presence flag.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class AudioResponse(
    val signedUrls: SignedUrls
) : Parcelable {
    constructor(parcel: Parcel) : this(
        SignedUrls.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        signedUrls.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioResponse> {
        override fun createFromParcel(parcel: Parcel): AudioResponse {
            return AudioResponse(parcel)
        }

        override fun newArray(size: Int): Array<AudioResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class SignedUrls(
        val url: String?,
        val preview: String
    ) : Parcelable {
        /**
         * url may come back null, but preview is forced with !!, so a parcel holding a null string
         * in that position throws a NullPointerException while being read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(preview)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SignedUrls> {
            override fun createFromParcel(parcel: Parcel): SignedUrls {
                return SignedUrls(parcel)
            }

            override fun newArray(size: Int): Array<SignedUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
