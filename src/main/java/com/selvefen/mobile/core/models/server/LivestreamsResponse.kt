/*
 * Flattens a response made of a nullable list of nullable LivestreamEx items, an optional Meta and
 * a token into a Parcel, and rebuilds it. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order: list, then meta, then token. Each nullable value is preceded by an
 * int flag, 1 for present and 0 for null. The public CREATOR field is what Parcelable lookups use,
 * and it hands the work to the nested Creator.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.LivestreamEx

data class LivestreamsResponse(
    val livestreams: List<LivestreamEx?>?,
    val meta: Meta? = null,
    val token: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a flag, its size, then for each item a flag followed by the
        // item's own bytes when the flag is 1; for [a, null] this writes 1, 2, 1, a's data, 0.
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

    class Creator : Parcelable.Creator<LivestreamsResponse> {
        override fun createFromParcel(parcel: Parcel): LivestreamsResponse {
            // A zero flag yields a null list. Otherwise the size sets both the capacity and how
            // many item flags are read, so a wrong count would shift every later field.
            val liveStreams = if (parcel.readInt() != 0) {
                val length = parcel.readInt()
                val list =
                    ArrayList<LivestreamEx?>(length).apply {
                        repeat(length) {
                            add(if (parcel.readInt() != 0) LivestreamEx.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                list
            } else null
            val meta = if (parcel.readInt() != 0) {
                Meta.CREATOR.createFromParcel(parcel)
            } else null
            val token = parcel.readString()
            return LivestreamsResponse(liveStreams, meta, token)
        }

        override fun newArray(size: Int): Array<LivestreamsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivestreamsResponse> = Creator()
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
                // The second int is read only after a nonzero flag, so the bytes 1, 5 give Meta(5)
                // and a lone 0 gives Meta(null).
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
