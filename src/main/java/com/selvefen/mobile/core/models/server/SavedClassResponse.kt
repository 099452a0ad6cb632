/*
 * Converts a saved-classes response to and from an Android Parcel, with Creator reading fields in
 * exactly the order writeToParcel writes them. The classes list, the token and then meta travel in
 * that order. Reading meta takes no presence flag, which relies on the writer always emitting one.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * classes is written as a flag, a size, then a flag and data per element; then token, then meta
 * (whose own flag keeps a null totalRecords).
 */
data class SavedClassResponse(
    val classes: MutableList<ClassEx?>?,
    val token: String? = null,
    val meta: SearchClassesResponse.Meta? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedClassResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SavedClassResponse> {
        override fun createFromParcel(parcel: Parcel): SavedClassResponse = SavedClassResponse(
            if (parcel.readInt() != 0) ArrayList<ClassEx?>().apply {
                // Loops once per element, counting the written size down to 1, so a size of 0
                // yields an empty list, which stays distinct from a null list.
                for (i in parcel.readInt() downTo 1) {
                    add(if (parcel.readInt() != 0) ClassEx.CREATOR.createFromParcel(parcel) else null)
                }
            } else null,
            parcel.readString(),
            SearchClassesResponse.Meta.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<SavedClassResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (classes != null) {
            writeInt(1)
            writeInt(classes.size)
            for (element in classes) {
                if (element != null) {
                    writeInt(1)
                    element.writeToParcel(this, 0)
                } else writeInt(0)
            }
        } else writeInt(0)
        // After the token, meta is always written, as Meta(null) when absent, so the reader can
        // call Meta's creator without checking a flag.
        writeString(token)
        (meta ?: SearchClassesResponse.Meta(null)).writeToParcel(this, 0)
    }
}
