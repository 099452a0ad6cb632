/*
 * Wraps a required SignedUrls, which holds a nullable url and a non-null preview string, and makes
 * both levels Parcelable. Because signedUrls can't be null, it is written directly with no
 * presence flag, unlike the nullable nested objects in the note response. Reading and writing must
 * keep the same order: url first, then preview.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AudioResponse(
    val signedUrls: SignedUrls
) : Parcelable {
    constructor(parcel: Parcel) : this(
        SignedUrls.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        signedUrls.writeToParcel(parcel, 0)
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


    @Keep
    data class SignedUrls(
        val url: String?,
        val preview: String
    ) : Parcelable {
        /**
         * url may read back as null, but preview uses !!, so a null preview in the Parcel throws
         * NullPointerException here.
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
