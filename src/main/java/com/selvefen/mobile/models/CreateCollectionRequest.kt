/*
 * Parcels a request carrying a collection name and an optional list of class ids. The constructor
 * reads the name, list flag, size and ids in the same order writeToParcel writes them.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class CreateCollectionRequest(
    val name: String,
    val classIds: List<Long>?
):Parcelable {
    /**
     * The !! makes a null name string read here throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) List(parcel.readInt()) { parcel.readLong() } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // List presence flag, size, then the ids
        if (classIds != null) {
            parcel.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it reads back empty rather than
            // null.
            parcel.writeInt(classIds.size)
            for (classId in classIds) {
                parcel.writeLong(classId)
            }
        } else {
            parcel.writeInt(0)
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
