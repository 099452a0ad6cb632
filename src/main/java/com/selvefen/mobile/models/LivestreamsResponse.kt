/*
 * Moves a page of extended livestreams, its paging metadata and a token across an Android Parcel.
 * Each nullable field is preceded by an int flag, 1 when present and 0 when null, and the list
 * adds a count plus one flag per element so that null entries keep their positions.
 * createFromParcel reads exactly what writeToParcel writes, in the same order, so a change to one
 * side must be mirrored in the other.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class LivestreamsResponse(val livestreams: MutableList<LivestreamEx?>?, val meta: Meta?=null, val token: String? = null): Parcelable {

    companion object CREATOR : Parcelable.Creator<LivestreamsResponse> {
        override fun createFromParcel(source: Parcel): LivestreamsResponse {
            // Read order mirrors writeToParcel: list flag, count, then a flag and body for each
            // element; for [a, null] the stream holds 1, 2, 1, a, 0.
            val livestreams: MutableList<LivestreamEx?>? = if (source.readInt() != 0){
                val count = source.readInt()
                val arr: MutableList<LivestreamEx?> = mutableListOf()
                (0 until count).forEach { _ ->
                    if (source.readInt() != 0){
                        arr.add(LivestreamEx.createFromParcel(source))
                    }else{
                        arr.add(null)
                    }
                }
                arr

            }else{
                null
            }

            // The meta flag is read only after every list element has been consumed.
            val meta = if (source.readInt() != 0) {
                Meta.createFromParcel(source)
            } else {
                null
            }
            val token = source.readString()
            return LivestreamsResponse(livestreams, meta, token)
        }

        override fun newArray(size: Int): Array<LivestreamsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        livestreams?.let {
            dest.writeInt(1)
            dest.writeInt(livestreams.size)
            livestreams.forEach { elem ->
                if (elem != null) {
                    dest.writeInt(1)
                    elem.writeToParcel(dest,0)
                }else {
                    dest.writeInt(0)
                }

            }
        } ?: run {
            // A null list writes only this 0, with no count after it.
            dest.writeInt(0)
        }
        meta?.let {
            dest.writeInt(1)
            meta.writeToParcel(dest,0)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(token)
    }

    /**
     * Wraps an optional total record count; 25 is written as 1, 25 and null as a single 0.
     */
    data class Meta(val totalRecords: Int?): Parcelable {

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(source: Parcel): Meta {
                val totalRecords= if (source.readInt() != 0){ source.readInt()}else{ null }

                return Meta(totalRecords)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (totalRecords != null) {
                dest.writeInt(1)
                dest.writeInt(totalRecords)
            } else {
                dest.writeInt(0)
            }
        }

    }

}
