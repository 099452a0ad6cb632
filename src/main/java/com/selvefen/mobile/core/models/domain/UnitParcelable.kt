package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper class to allow passing `Unit` Objects
 */
class UnitParcelable() : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must write some data in order for unmarshalling to work.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnitParcelable> {

            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() == 0) null else UnitParcelable()

            override fun newArray(size: Int) = Array<UnitParcelable?>(size) { null }
        }
    }
}
