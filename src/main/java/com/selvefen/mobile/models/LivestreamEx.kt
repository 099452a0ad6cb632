/*
 * Sends a livestream entry across an Android Parcel using the same layout rules as the other
 * parcel models. writeToParcel and CREATOR share a fixed field order, and each nullable non-string
 * value is preceded by an int presence flag. Nested Links, Livestream and Meta values are written
 * and read by their own parcel code. All constructor fields default to null.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class LivestreamEx(
    val id: String? = null,
    val links: Links? = null,
    val livestream: Livestream? = null,
    val meta: Meta? = null,
    val subscribed: Boolean? = null,
    val type: String? = null
) : Parcelable {

    /**
     * The order is id, links, livestream, meta, subscribed, type. createFromParcel below must read
     * in exactly this sequence, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        links?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        livestream?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // subscribed = true writes 1 then 1, while null writes a single 0.
        subscribed?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<LivestreamEx> {
            override fun createFromParcel(parcel: Parcel): LivestreamEx {
                // Each flag is read before its value, so a 0 flag consumes one int and skips the
                // nested reader entirely.
                return LivestreamEx(
                    parcel.readString(),
                    if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Livestream.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LivestreamEx?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Links(
        val self: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel.readString())
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has no fields, so a present meta costs two ints: the outer flag and the 1 marker written
     * here.
     */
    class Meta() : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // A 0 marker yields null in place of an instance.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
