/*
 * Defines a parcelable item model in which each writeToParcel and its Creator must stay mirror
 * images, writing and reading fields in constructor order. A nullable non-string field is preceded
 * by an int flag, 1 when present and 0 when null, while strings go straight through writeString
 * and readString. Nested Prop, Links and the two field-less Meta and Assets classes are written
 * inline into the parent's parcel, so a PropsItem becomes one flat stream of ints and strings.
 * Adding or reordering a field means changing both sides together, or every later field is read
 * from the wrong slot.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class PropsItem(
    val amount: Int?,
    val id: String?,
    val meta: Meta?,
    val prop: Prop?,
    val required: Boolean?,
    val type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropsItem> = Creator()
    }

    class Creator : Parcelable.Creator<PropsItem> {
        /**
         * Reads slots in the order writeToParcel writes them. For example, amount=5 and
         * required=false arrive as 1, 5 … 1, 0, and the last pair decodes 0 as false. A lone 0
         * flag yields null without consuming a value slot.
         */
        override fun createFromParcel(parcel: Parcel): PropsItem = PropsItem(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Prop.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString()
        )
        override fun newArray(size: Int): Array<PropsItem?> = arrayOfNulls(size)
    }

    /**
     * Carries no data, and its whole parcel form is a single 1 marker, so a present Meta under
     * PropsItem takes two ints: the parent's flag 1, then this 1.
     */
    class Meta : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }

        class Creator : Parcelable.Creator<Meta> {
            /**
             * Consumes the marker that writeToParcel writes, so the parent's flag and this marker
             * are read as two separate ints.
             */
            override fun createFromParcel(parcel: Parcel): Meta? = if (parcel.readInt() != 0)
                Meta() else null

            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(1)
            // The trailing Unit makes the run block's value Unit, matching writeToParcel's return
            // type.
            Unit
        }
    }

    data class Prop(
        val assets: Assets?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val thumbnailImage: String?,
        val type: String?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Prop> = Creator()
        }

        class Creator : Parcelable.Creator<Prop> {
            /**
             * Must follow Prop.writeToParcel exactly: assets flag, id, links flag, meta flag, then
             * name, thumbnailImage and type as plain strings.
             */
            override fun createFromParcel(parcel: Parcel): Prop = Prop(
                if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<Prop?> = arrayOfNulls(size)
        }

        /**
         * Uses the same single-marker layout as the outer Meta, so a present Assets occupies the
         * parent's flag plus its own 1.
         */
        class Assets : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Assets> = Creator()
            }

            class Creator : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets? = if (parcel.readInt() != 0)
                    Assets() else null

                override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeInt(1)
                Unit
            }
        }

        /**
         * Unlike Meta and Assets, Links writes no marker of its own, and its parcel form is just
         * the self string. Only the parent's flag tells the reader whether a Links follows.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Links> = Creator()
            }

            class Creator : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links = Links(parcel.readString())
                override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeString(self)
            }
        }

        /**
         * This is a separate type from PropsItem.Meta with the same layout, so PropsItem.meta and
         * Prop.meta decode through different CREATORs.
         */
        class Meta : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? = if (parcel.readInt() != 0)
                    Meta() else null

                override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeInt(1)
                Unit
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            // Each nullable child gets a presence flag before its body so the Creator knows
            // whether to call that child's CREATOR or return null.
            if (assets != null) {
                writeInt(1)
                assets.writeToParcel(this, 0)
            } else writeInt(0)
            writeString(id)
            if (links != null) {
                writeInt(1)
                links.writeToParcel(this, 0)
            } else writeInt(0)
            if (meta != null) {
                writeInt(1)
                meta.writeToParcel(this, 0)
            } else writeInt(0)
            writeString(name)
            writeString(thumbnailImage)
            writeString(type)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * amount and required are each written as a flag followed by an int value; required is stored
     * as 1 or 0 because the boolean travels as an int here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (amount != null) {
            writeInt(1)
            writeInt(amount)
        } else writeInt(0)
        writeString(id)
        if (meta != null) {
            writeInt(1)
            meta.writeToParcel(this, 0)
        } else writeInt(0)
        if (prop != null) {
            writeInt(1)
            prop.writeToParcel(this, 0)
        } else writeInt(0)
        if (required != null) {
            writeInt(1)
            writeInt(if (required) 1 else 0)
        } else writeInt(0)
        writeString(type)
    }
}
