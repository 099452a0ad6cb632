/*
 * Carries the fields for updating a collection: an id, a name, an optional list of class ids and a
 * description, flattened into an Android Parcel in that fixed order.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class UpdateCollectionRequest(
        val id: String,
        val name: String,
        var classIds: List<String>?,
        val description: String?) : Parcelable {
    /**
     * The !! calls rely on id and name having been written non-null, which their non-null types
     * ensure; a null classIds reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(classIds)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateCollectionRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCollectionRequest {
            return UpdateCollectionRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateCollectionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
