/*
 * Converts a search result of styles and its record-count meta to and from an Android Parcel.
 * Unlike the programs response, meta is written first and styles second, and createFromParcel
 * reads in that same order; changing the order on one side alone would misread every later int.
 * The nested Meta carries one optional count and uses the same presence-flag scheme.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class SearchStylesResponse(
    val meta: Meta?,
    val styles: List<Style?>?
) : Parcelable {

    // Nullable values and list items are each preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styles.size)
            for (style in styles) {
                if (style == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    style.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchStylesResponse> {
        override fun createFromParcel(parcel: Parcel): SearchStylesResponse {
            val meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
            // Stays null unless the presence flag read next is nonzero, so a list written as null
            // comes back as null.
            var styles: ArrayList<Style?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Sized from the written count; items are added in reading order, and each is
                // preceded by its own flag.
                styles = ArrayList(size)
                repeat(size) {
                    styles.add(if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel))
                }
            }
            return SearchStylesResponse(meta, styles)
        }

        override fun newArray(size: Int): Array<SearchStylesResponse?> {
            return arrayOfNulls(size)
        }
    }
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A totalRecords of 25 writes 1 then 25; null writes only 0.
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

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // The first int is the flag, and the count is read only when that flag is nonzero,
                // which matches writeToParcel.
                return Meta(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
