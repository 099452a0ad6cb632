/*
 * Holds the app configuration sections (links, free-form meta, livestream checklist criteria,
 * feedback and type) and flattens them into a Parcel. The write order and the read order must
 * agree field by field. Nullable parcelables get a 0/1 flag before their contents.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Config(
    val links: MobileConfig.Links?,
    val meta: Any?,
    val livestreamChecklistCriteria: LivestreamChecklistCriteria?,
    val feedback: Feedback?,
    val type: String?
) : Parcelable {
    // Nullable parcelables are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MobileConfig.Links.CREATOR.createFromParcel(parcel),
        parcel.readValue(Config::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readParcelable(LivestreamChecklistCriteria::class.java.classLoader),
        if (parcel.readInt() == 0) null else Feedback.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        // writeValue tags meta with its type so that readValue can rebuild it, and it throws at
        // runtime if meta's type is not one that Parcel can write.
        parcel.writeValue(meta)
        if (livestreamChecklistCriteria == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // writeParcelable also stores the class name, and readParcelable resolves that name
            // with the LivestreamChecklistCriteria class loader.
            parcel.writeParcelable(livestreamChecklistCriteria, flags)
        }
        if (feedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Feedback writes its fields inline, and they are read back through Feedback.CREATOR.
            feedback.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
