/*
 * Carries optional signed video URLs and an optional token, and lets both travel through Android
 * Parcels. Each class writes its fields in a fixed order, and its Parcel constructor reads them
 * back in that same order, so the two must change together. The outer class writes an int presence
 * marker before the nested URL block and writes the token last. Its CREATOR rebuilds the whole
 * object by calling the Parcel constructors.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class VideoResponse(
        val signedUrls: SignedUrls?,
        val token: String? = null
) : Parcelable {

        /**
         * Any quality variant may be absent; the backticks allow names that begin with digits.
         */
        data class SignedUrls(
                val preview: String? = null,
                val `1080p`: String? = null,
                val `720p`: String? = null,
                val `360p`: String? = null,
                val hls: String? = null
        ) : Parcelable {
                /**
                 * Reads preview, 1080p, 720p, 360p and hls in write order; a string written as
                 * null reads back as null.
                 */
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(preview)
                        parcel.writeString(`1080p`)
                        parcel.writeString(`720p`)
                        parcel.writeString(`360p`)
                        parcel.writeString(hls)
                }

                override fun describeContents(): Int {
                        return 0
                }

                /**
                 * The framework finds this creator by the CREATOR name, and the outer class also
                 * calls it directly.
                 */
                companion object CREATOR : Parcelable.Creator<SignedUrls> {
                        override fun createFromParcel(parcel: Parcel): SignedUrls {
                                return SignedUrls(parcel)
                        }

                        override fun newArray(size: Int): Array<SignedUrls?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        // A leading int flags whether the signed URLs are present
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) SignedUrls.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()) {
        }

        /**
         * For example, null URLs with token "t" write int 0 and then "t", and the reader skips the
         * nested block when it sees 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (signedUrls != null) {
                        parcel.writeInt(1)
                        signedUrls.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(token)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoResponse> {
                override fun createFromParcel(parcel: Parcel): VideoResponse {
                        return VideoResponse(parcel)
                }

                override fun newArray(size: Int): Array<VideoResponse?> {
                        return arrayOfNulls(size)
                }
        }

}
