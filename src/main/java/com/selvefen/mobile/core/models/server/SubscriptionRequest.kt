/*
 * Carries a subscription provider and provider ID as a Parcelable pair of non-null strings,
 * written and read back in the order provider, then providerId.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionRequest(
    val provider: String,
    val providerId: String
) : Parcelable {
    /**
     * Both values are asserted non-null on read. A parcel holding null at either position throws
     * NullPointerException instead of building the request.
     */
    constructor(parcel: Parcel) : this(
        provider = parcel.readString()!!,
        providerId = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(providerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionRequest> {
        override fun createFromParcel(parcel: Parcel): SubscriptionRequest {
            return SubscriptionRequest(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
