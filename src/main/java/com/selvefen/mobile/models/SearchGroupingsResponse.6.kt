package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable form of a search-groupings response. Reading must consume values in exactly the order
 * writeToParcel puts them, because a Parcel holds no field names: one value out of step shifts
 * every later read.
 */
class SearchGroupingsResponse(
    private val meta: Meta?,
    private val searchGroupings: List<SearchGrouping?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchGroupingsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SearchGroupingsResponse> {
        override fun createFromParcel(`in`: Parcel): SearchGroupingsResponse {
            // Flag first: 0 means meta was null. A non-zero flag is followed by Meta's own int,
            // which Meta.Creator reads.
            val meta = if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null
            var list: ArrayList<SearchGrouping?>? = null
            // A flag of 0 leaves the list null. A flag of 1 with a size of 0 gives an empty list,
            // so null and empty survive the trip as different values.
            if (`in`.readInt() != 0) {
                var size = `in`.readInt()
                // ArrayList throws IllegalArgumentException for a negative capacity, so a negative
                // size read here fails before the loop.
                list = ArrayList(size)
                while (size != 0) {
                    // Each element has its own flag, so null entries keep their positions in the
                    // list.
                    list.add(if (`in`.readInt() != 0) SearchGrouping.CREATOR.createFromParcel(`in`) else null)
                    size--
                }
            }
            return SearchGroupingsResponse(meta, list)
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> = arrayOfNulls(size)
    }

    /**
     * Field order on the wire: id, assets flag with its fields, type, name, meta flag with its
     * marker, then links. Creator reads in this same order.
     */
    data class SearchGrouping(
        val id: String,
        val assets: Assets?,
        val type: String,
        val name: String,
        val meta: Meta?,
        val links: Links
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchGrouping> = Creator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                assets?.let {
                    writeInt(1)
                    assets.writeToParcel(dest, 0)
                } ?: writeInt(0)
                writeString(type)
                writeString(name)
                meta?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                // Links is non-null and gets no presence flag. The marker int that Links writes is
                // the only thing its Creator reads.
                links.writeToParcel(dest, 0)
            }
        }

        override fun describeContents(): Int = 0

        data class Assets(val thumbnailLight: String, val thumbnailDark: String) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Assets> = Creator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(thumbnailLight)
                    writeString(thumbnailDark)
                }
            }

            class Creator : Parcelable.Creator<Assets> {
                /**
                 * The `!!` turns a null string into a NullPointerException. Both fields are
                 * non-null, so writeToParcel never writes null for them.
                 */
                override fun createFromParcel(`in`: Parcel): Assets = Assets(
                    `in`.readString()!!, `in`.readString()!!
                )

                override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
        }

        data class Classe(
            val id: String,
            val type: String,
            val meta: Meta?,
            val links: Links
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Classe> = Creator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(type)
                    meta?.writeToParcel(dest, 0)
                    links.writeToParcel(dest, 0)
                }
            }

            class Creator : Parcelable.Creator<Classe> {
                override fun createFromParcel(`in`: Parcel): Classe = Classe(
                    `in`.readString()!!, `in`.readString()!!, Meta.CREATOR.createFromParcel(`in`), Links.CREATOR.createFromParcel(`in`)
                )

                override fun newArray(size: Int): Array<Classe?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            data class Links(val self: String) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Links> = Creator()
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(self)
                }

                class Creator : Parcelable.Creator<Links> {
                    override fun createFromParcel(`in`: Parcel): Links = Links(`in`.readString()!!)

                    override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0
            }

            /**
             * Meta has no fields. Its whole form on the wire is a single marker int, which its
             * Creator uses to choose between an instance and null.
             */
            class Meta : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Meta> = Creator()
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                class Creator : Parcelable.Creator<Meta> {
                    /**
                     * A marker of 0 yields null. The Kotlin return type allows that even though
                     * the Creator is declared for the non-null type.
                     */
                    override fun createFromParcel(`in`: Parcel): Meta? = `in`.let {
                        if (`in`.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0
            }

            data class Prop(
                val amount: Int?,
                val id: String?,
                val meta: Meta?,
                val prop: PropDetail?,
                val required: Boolean?,
                val type: String?
            ) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Prop> = Creator()
                }

                /**
                 * Each nullable non-string field is written as a presence flag followed by its
                 * value only when present. Strings go straight through writeString, which carries
                 * null itself.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    amount?.let {
                        dest.writeInt(1)
                        dest.writeInt(it)
                    } ?: dest.writeInt(0)
                    dest.writeString(id)
                    meta?.let {
                        dest.writeInt(1)
                        it.writeToParcel(dest, 0)
                    } ?: dest.writeInt(0)
                    prop?.let {
                        dest.writeInt(1)
                        it.writeToParcel(dest, 0)
                    } ?: dest.writeInt(0)
                    required?.let {
                        dest.writeInt(1)
                        // A Boolean takes two ints: null is written as 0, false as 1,0 and true as
                        // 1,1. The reader sees the first int as presence and the second as the
                        // value.
                        dest.writeInt(if (it) 1 else 0)
                    } ?: dest.writeInt(0)

                    dest.writeString(type)
                }

                class Creator : Parcelable.Creator<Prop> {
                    /**
                     * Arguments are evaluated left to right, so this reads amount, id, meta, prop,
                     * required and then type. That is the order writeToParcel uses.
                     */
                    override fun createFromParcel(`in`: Parcel): Prop = Prop(
                        if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(),
                        if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null,
                        if (`in`.readInt() != 0) PropDetail.CREATOR.createFromParcel(`in`) else null,
                        if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                        `in`.readString()
                    )

                    override fun newArray(size: Int): Array<Prop?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                class Meta : Parcelable {
                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Meta> = Creator()
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeInt(1)
                    }

                    class Creator : Parcelable.Creator<Meta> {
                        override fun createFromParcel(`in`: Parcel): Meta? = `in`.let {
                            if (`in`.readInt() != 0) Meta() else null
                        }

                        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
                    }

                    override fun describeContents(): Int = 0
                }

                data class PropDetail(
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
                        val CREATOR: Parcelable.Creator<PropDetail> = Creator()
                    }

                    /**
                     * Both strings are nullable. writeString and readString carry null directly,
                     * so no flags are needed here.
                     */
                    data class Assets(val thumbnailDark: String?, val thumbnailLight: String?) : Parcelable {
                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Assets> = Creator()
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeString(thumbnailDark)
                            dest.writeString(thumbnailLight)
                        }

                        class Creator : Parcelable.Creator<Assets> {
                            override fun createFromParcel(`in`: Parcel): Assets = Assets(
                                `in`.readString(), `in`.readString()
                            )

                            override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
                        }

                        override fun describeContents(): Int = 0
                    }

                    data class Links(val self: String?) : Parcelable {
                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Links> = Creator()
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeString(self)
                        }

                        class Creator : Parcelable.Creator<Links> {
                            override fun createFromParcel(`in`: Parcel): Links = Links(`in`.readString())

                            override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
                        }

                        override fun describeContents(): Int = 0
                    }

                    class Meta : Parcelable {
                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Meta> = Creator()
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeInt(1)
                        }

                        class Creator : Parcelable.Creator<Meta> {
                            override fun createFromParcel(`in`: Parcel): Meta? = `in`.let {
                                if (`in`.readInt() != 0) {
                                    Meta()
                                } else null
                            }

                            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
                        }

                        override fun describeContents(): Int = 0
                    }

                    override fun toString(): String =
                        "Prop(assets=$assets, id=$id, links=$links, meta=$meta, name=$name, thumbnailImage=$thumbnailImage, type=$type)"

                    /**
                     * Order on the wire: assets flag and fields, id, links flag and string, meta
                     * flag and marker, name, thumbnailImage, type. Creator below reads it back in
                     * the same order.
                     */
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        assets?.let {
                            dest.writeInt(1)
                            assets.writeToParcel(dest, 0)
                        } ?: dest.writeInt(0)
                        dest.writeString(this.id)
                        links?.let {
                            dest.writeInt(1)
                            links.writeToParcel(dest, 0)
                        } ?: dest.writeInt(0)
                        meta?.let {
                            dest.writeInt(1)
                            meta.writeToParcel(dest, 0)
                        } ?: dest.writeInt(0)
                        dest.writeString(name)
                        dest.writeString(thumbnailImage)
                        dest.writeString(type)
                    }

                    override fun describeContents(): Int = 0

                    class Creator : Parcelable.Creator<PropDetail> {
                        /**
                         * A non-zero flag before Meta is followed by Meta's own marker, so a
                         * present meta takes two ints, 1 and 1.
                         */
                        override fun createFromParcel(`in`: Parcel): PropDetail = PropDetail(
                            if (`in`.readInt() != 0) Assets.CREATOR.createFromParcel(`in`) else null,
                            `in`.readString(),
                            if (`in`.readInt() != 0) Links.CREATOR.createFromParcel(`in`) else null,
                            if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null,
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString()
                        )

                        override fun newArray(size: Int): Array<PropDetail?> = arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Links has no fields. It is written as a single marker int and read back by checking that
         * the marker is non-zero.
         */
        class Links : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Links> = Creator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class Creator : Parcelable.Creator<Links> {
                override fun createFromParcel(`in`: Parcel): Links? = `in`.let {
                    if (`in`.readInt() != 0) Links() else null
                }

                override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
        }

        class Meta : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(`in`: Parcel): Meta? = `in`.let {
                    if (`in`.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0
        }

        class Creator : Parcelable.Creator<SearchGrouping> {
            override fun createFromParcel(`in`: Parcel): SearchGrouping = SearchGrouping(
                id = `in`.readString()!!,
                assets = if (`in`.readInt() != 0) Assets.CREATOR.createFromParcel(`in`) else null,
                type = `in`.readString()!!,
                name = `in`.readString()!!,
                meta = if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null,
                links = Links.CREATOR.createFromParcel(`in`)
            )

            override fun newArray(size: Int): Array<SearchGrouping?> = arrayOfNulls(size)
        }
    }

    /**
     * Same form as the other Meta classes: a marker int with no other data.
     */
    class Meta : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<Meta> {
            override fun createFromParcel(`in`: Parcel): Meta? = `in`.let {
                if (`in`.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
    }

    override fun describeContents(): Int = 0

    /**
     * Example: meta null and searchGroupings = [g, null] are written as the ints 0, 1, 2, 1, then
     * g's fields, then 0. Creator reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta?.let {
            dest.writeInt(1)
            meta.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        searchGroupings?.let { groupings ->
            dest.writeInt(1)
            // The size goes before the elements so that the reader knows how many element flags to
            // expect.
            dest.writeInt(groupings.size)
            groupings.forEach { grouping ->
                grouping?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
    }
}
