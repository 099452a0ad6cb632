/*
 * Carries a server list of in-app products and flattens it into an Android Parcel and back. The
 * outer writeToParcel writes a presence flag, a count and a flag per element, then hands each
 * product to Product.writeToParcel, which writes Links and Meta inline after their own flags. Each
 * CREATOR reads back in exactly the order and width its writer used, and the parcel's read
 * position is the only thing they share. Adding, removing or reordering a field in a writer
 * without its reader misaligns every read that follows.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class IapResponse (
    val products: List<Product?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size, then a presence flag before each element
        if (products == null) {
            // A zero flag makes the reader return an IapResponse with null products and read
            // nothing more for the list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many element flags to read; for example, [p, null]
            // writes 1, 2, 1, p's fields, 0.
            parcel.writeInt(products.size)
            for (product in products) {
                if (product == null) {
                    parcel.writeInt(0)
                    // A null element writes only its zero flag and no product fields.
                    continue
                }
                parcel.writeInt(1)
                product.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IapResponse> {
        override fun createFromParcel(parcel: Parcel): IapResponse {
            var list: ArrayList<Product?>? = null
            // An empty list (flag 1, size 0) comes back as an empty list, not as null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each element's flag is read before the product itself, matching the order
                    // the writer used.
                    list.add(if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel))
                }
            }
            return IapResponse(list)
        }

        override fun newArray(size: Int): Array<IapResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Product (
        val active: Boolean?,
        val createdAt: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val order: Float?,
        val published: Boolean?,
        val subscriptionDurationUnit: String?,
        val subscriptionDurationValue: Int?,
        val type: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are preceded by a presence flag
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A non-null Boolean takes two ints: the flag, then 1 or 0 for the value.
                parcel.writeInt(if (active) 1 else 0)
            }
            // Parcel.writeString accepts null, so the string fields need no separate presence
            // flag.
            parcel.writeString(createdAt)
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object's fields follow its flag directly, with no length prefix.
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            if (order == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(order)
            }
            if (published == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            }
            parcel.writeString(subscriptionDurationUnit)
            if (subscriptionDurationValue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionDurationValue)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is the nested IapResponse.Product.Links, a different type from the top-level Links
         * in this package.
         */
        data class Links (
            val self: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel.readString())
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Meta has no fields, but it still writes and reads one int, so its size in the parcel is
         * fixed.
         */
        class Meta : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    // The value is thrown away, but it must be read so the next read lands on the
                    // order flag.
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
