/*
 * Carries a nullable list of nullable products across an Android Parcel. Each class writes its
 * fields in a fixed order, and its CREATOR reads them back in that same order, so the two sides
 * must change together. Each nullable field that is not a string is preceded by an int presence
 * flag: 1 when a value follows and 0 when none does. Strings go through writeString, which carries
 * null itself. Nested Product, Links and Meta values are written by their own writeToParcel and
 * read by their own CREATOR at the matching spot in the stream.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class IapResponse(
        val products: List<Product?>?

) : Parcelable {
    /**
     * The layout is the list flag, then the size, then for each element a flag followed, when the
     * flag is 1, by that product's fields. For products = [p, null] the stream is 1, 2, 1, p's
     * fields, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        products?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { product ->
                if (product != null) {
                    dest.writeInt(1)
                    product.writeToParcel(dest, 0)
                } else {
                    dest.writeInt(0)
                }
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IapResponse> {
            // Reads the list flag first, and a 0 gives a null list. Otherwise the size is read,
            // then that many element flags are consumed, and each flag of 1 is followed by a
            // Product read in place.
            override fun createFromParcel(parcel: Parcel) = IapResponse(
                    if (parcel.readInt() != 0)
                        parcel.run {
                            val size = readInt();
                            val products = mutableListOf<Product?>()
                            // The loop count is the size written earlier, so a zero size yields an
                            // empty list rather than null.
                            for (i in 0 until size) {
                                products.add(if (readInt() != 0) {
                                    Product.CREATOR.createFromParcel(this)
                                } else {
                                    null
                                })
                            }
                            products
                        }
                    else {
                        null
                    }
            )

            override fun newArray(size: Int): Array<IapResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Product(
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
        /**
         * This field order is the contract with CREATOR below: active, createdAt, id, links, meta,
         * order, published, subscriptionDurationUnit, subscriptionDurationValue, type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            active?.let {
                dest.writeInt(1)
                // Booleans travel as an int after the flag, so active = false writes 1 then 0,
                // while active = null writes only 0.
                dest.writeInt(if (it) 1 else 0)
            } ?: dest.writeInt(0)
            dest.writeString(createdAt)
            dest.writeString(id)
            links?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)
            // Meta writes its own 1 marker, so a present meta takes two ints: this flag and Meta's
            // marker.
            meta?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)
            order?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            } ?: dest.writeInt(0)
            published?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: dest.writeInt(0)
            dest.writeString(subscriptionDurationUnit)
            subscriptionDurationValue?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeString(type)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Product> {
                // Arguments are evaluated left to right in the same order as writeToParcel, and
                // each flagged field reads its flag before its value, so one misplaced read shifts
                // every later field.
                override fun createFromParcel(parcel: Parcel) = Product(
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) parcel.readFloat() else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Links(
                val self: String?
        ) : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(self)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel) = Links(
                            parcel.readString()
                    )

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Holds no fields, and its parcel form is a single int marker.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    // Consumes the marker written by writeToParcel, and a 0 marker yields null
                    // instead of an instance.
                    override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) Meta() else null

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
