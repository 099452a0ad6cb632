/*
 * Carries a list of plain livestreams with paging metadata and a token through an Android Parcel.
 * The layout puts a 1/0 presence flag before the list, the meta and each list element, a count
 * after the list flag, and the token last. Reading and writing walk the fields in one fixed order,
 * so the two methods have to change together.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class LivestreamsUnregResponse(val livestreams: MutableList<Livestream?>?, val meta: Meta?, val token: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<LivestreamsUnregResponse> {
        override fun createFromParcel(source: Parcel): LivestreamsUnregResponse {
            // A list of three whose middle entry is null is read from 1, 3, 1, body, 0, 1, body
            // and comes back with its null at index 1.
            val livestreams:MutableList<Livestream?>? = if (source.readInt() != 0) {
                val count = source.readInt()
                val arr: MutableList<Livestream?> = mutableListOf()
                (0 until count).forEach { _ ->
                    if (source.readInt() != 0){
                        arr.add(Livestream.createFromParcel(source))
                    }else{
                        arr.add(null)
                    }
                }
                arr

            }else{
                null
            }
            val meta = if (source.readInt() != 0) {
                Meta.createFromParcel(source)
            } else {
                null
            }
            val token = source.readString()
            return LivestreamsUnregResponse(livestreams, meta, token)
        }

        override fun newArray(size: Int): Array<LivestreamsUnregResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Each element gets its own flag so that null entries survive the round trip instead of
        // being dropped.
        livestreams?.let {
            dest.writeInt(1)
            dest.writeInt(livestreams.size)
            livestreams.forEach { elem ->
                if (elem != null) {
                    dest.writeInt(1)
                    elem.writeToParcel(dest,0)
                }else{
                    dest.writeInt(0)
                }

            }
        } ?: run {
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

    data class Meta(val totalRecords: Int?): Parcelable {

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(source: Parcel): Meta {
                // The second readInt runs only when the flag is nonzero, so a 0 consumes one int
                // and yields a null count.
                return Meta(if (source.readInt()!=0){source.readInt()}else{null})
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
