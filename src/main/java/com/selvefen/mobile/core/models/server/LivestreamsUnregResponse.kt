/*
 * Parcels a response holding a nullable list of nullable Livestream items, an optional Meta and a
 * token. Each nullable part starts with an int flag of 1 or 0, and the list also records its size
 * before its items. Creator.createFromParcel reads list, meta and token in exactly the order
 * writeToParcel writes them, and CREATOR exposes that Creator to Parcelable.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * None of the three constructor parameters has a default, so callers must pass meta and token even
 * when they are null.
 */
data class LivestreamsUnregResponse(
    val livestreams: List<Livestream?>?,
    val meta: Meta?,
    val token: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        livestreams?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { livestream ->
                if (livestream != null) {
                    parcel.writeInt(1)
                    livestream.writeToParcel(parcel, flags)
                } else parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LivestreamsUnregResponse> {
        override fun createFromParcel(parcel: Parcel): LivestreamsUnregResponse {
            // The size read here decides how many item flags are read next, and each item is
            // rebuilt only after a nonzero flag.
            val livestreams = if(parcel.readInt() != 0) {
                val length = parcel.readInt()
                ArrayList<Livestream?>(length).apply {
                    repeat(length) {
                        add(if (parcel.readInt() != 0) Livestream.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else null

            val meta = if (parcel.readInt() != 0) {
                Meta.CREATOR.createFromParcel(parcel)
            } else null

            // Kotlin evaluates arguments in order, so the token is read from the parcel only after
            // the list and meta have been read.
            return LivestreamsUnregResponse(
                livestreams,
                meta,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LivestreamsUnregResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivestreamsUnregResponse> = Creator()
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A presence flag precedes the value
            if (totalRecords == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalRecords)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // A zero flag becomes null with no further read, while the bytes 1, 42 give
                // Meta(42).
                return Meta(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }
    }
}
