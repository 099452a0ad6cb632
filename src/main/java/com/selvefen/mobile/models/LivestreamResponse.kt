/*
 * Flattens a livestream and an access token into an Android Parcel and rebuilds them from it. Both
 * methods keep one field order: a presence flag, the nested livestream when the flag is 1, then
 * the token string.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class LivestreamResponse(val livestream: LivestreamEx?, val token: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<LivestreamResponse> {
        override fun createFromParcel(source: Parcel): LivestreamResponse {
            // A 0 flag means no livestream data follows, so the token string is read next.
            val livestream = if (source.readInt() != 0) {
                LivestreamEx.createFromParcel(source)
            } else {
                null
            }
            val token = source.readString()
            return LivestreamResponse(livestream, token)
        }

        override fun newArray(size: Int): Array<LivestreamResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        livestream?.let {
            dest.writeInt(1)
            livestream.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(token)

    }
}
