/*
 * Holds a collection name and an optional list of Long ids, and flattens them into a Parcel in
 * this order: name, flag, size, ids.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class CreateCollectionRequest(
    val name: String,
    val classIds: List<Long>?
) : Parcelable {
    // The id list is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readLong() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // name is non-null, and the constructor's readString()!! throws if this slot holds null.
        parcel.writeString(name)
        if (classIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For ids [5, 9] this writes 1, 2, 5L, 9L, an empty list writes 1, 0, and null writes
            // only 0.
            parcel.writeInt(classIds.size)
            for (classId in classIds) {
                parcel.writeLong(classId)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCollectionRequest> {
        override fun createFromParcel(parcel: Parcel): CreateCollectionRequest {
            return CreateCollectionRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateCollectionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
