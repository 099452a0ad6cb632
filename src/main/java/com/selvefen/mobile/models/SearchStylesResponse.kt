/*
 * Carries a style search result, made of an optional meta block and a list of nullable styles,
 * across an Android Parcel. writeToParcel writes meta and then styles, and CREATOR reads them back
 * in that same order, so changing one side without the other misaligns every later read. Each
 * nullable value is led by an int flag, 1 for present and 0 for null.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class SearchStylesResponse(
    val meta: Meta?,
    val styles: List<Style?>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchStylesResponse> {
        override fun createFromParcel(parcel: Parcel): SearchStylesResponse {
            val meta =
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel)
                else null

            // A null list is written as a single 0. A present list is written as 1, its size and
            // then a flag per element, so an empty list writes 1,0 and reads back as an empty list
            // rather than null.
            val styles = if (parcel.readInt() != 0) {
                MutableList(parcel.readInt()) {
                    if (parcel.readInt() != 0) Style.CREATOR.createFromParcel(parcel) else null
                }
            } else null

            return SearchStylesResponse(
                meta,
                styles
            )
        }

        override fun newArray(size: Int): Array<SearchStylesResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (styles != null) {
            parcel.writeInt(1)
            parcel.writeInt(styles.size)
            styles.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    totalRecords = if (parcel.readInt() != 0) parcel.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null totalRecords writes only 0, while a value of 25 writes 1 and then 25,
            // matching the reader in createFromParcel.
            parcel.writeInt(if (totalRecords != null) 1 else 0)
            if (totalRecords != null) parcel.writeInt(totalRecords)
        }
    }
}
