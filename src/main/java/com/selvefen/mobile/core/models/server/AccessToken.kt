/*
 * Holds a token response (access token, type, expiry seconds, refresh token) and makes it
 * Parcelable by writing the fields to a Parcel and reading them back through CREATOR.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class AccessToken(
    val access_token: String,
    val token_type: String,
    val expires_in: Long,
    val refresh_token: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> = Creator()
    }

    class Creator: Parcelable.Creator<AccessToken> {
        override fun createFromParcel(parcel: Parcel): AccessToken {
            // Reads must follow writeToParcel's order (string, string, long, string); each !!
            // throws if a null string is read back.
            return AccessToken(parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccessToken?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(token_type)
        parcel.writeLong(expires_in)
        parcel.writeString(refresh_token)
    }
}
