/*
 * Parcels a collection update made of an id, a name, an optional list of class ids and an optional
 * description.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class UpdateCollectionRequest(
    val id: String,
    val name: String,
    var classIds: MutableList<String>?,
    val description: String?

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(classIds)
        parcel.writeString(description)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<UpdateCollectionRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCollectionRequest {
            // id and name are non-null properties, so the writer always stores real strings for
            // them; the !! throws if a parcel holds null there. A null classIds list comes back as
            // null through createStringArrayList.
            return UpdateCollectionRequest(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateCollectionRequest?> {
            return arrayOfNulls(size)
        }
    }

}
