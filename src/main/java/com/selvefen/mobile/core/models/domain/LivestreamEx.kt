/*
 * Wraps a server livestream with links, meta and a nullable subscription flag and makes the whole
 * bundle Parcelable. writeToParcel and the private Parcel constructor, reached through the CREATOR
 * companion, must handle fields in the same fixed order: links, meta, subscribed, livestream, id,
 * type. Links and Meta write themselves into the same parcel inline, so each of them must read
 * back exactly what it wrote. Otherwise every later field is read from the wrong position.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.server.Livestream

data class LivestreamEx(
        val links: Links? = null,
        val meta: Meta? = null,
        val subscribed: Boolean? = null,
        val livestream: Livestream? = null,
        val id: String? = null,
        val type: String? = null
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) Livestream.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Its parcel form is just one nullable string, which writeString and readString encode on
     * their own, so it needs no presence flag inside.
     */
    data class Links(val self: String?) : Parcelable {
        private constructor(parcel: Parcel) : this(
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                return Links(parcel)
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries no data, yet it writes a single int 1 and its reader consumes exactly one int, which
     * keeps the outer stream aligned for the fields after it.
     */
    class Meta() : Parcelable {
        private constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (links == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        if (meta == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        // A present Boolean takes two ints: subscribed = false writes 1 then 0, while null writes
        // only 0, matching the reader's flag-then-value reads.
        if (subscribed == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribed) 1 else 0)
        }
        if (livestream == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            livestream.writeToParcel(parcel, flags)
        }
        // The strings come last without presence flags because writeString and readString carry
        // null by themselves.
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivestreamEx> {
        override fun createFromParcel(parcel: Parcel): LivestreamEx {
            return LivestreamEx(parcel)
        }

        override fun newArray(size: Int): Array<LivestreamEx?> {
            return arrayOfNulls(size)
        }
    }

}
