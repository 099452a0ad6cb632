package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Paged search-groupings result that can travel in a Parcel. The meta, the list, and each list
 * element may all be null and stay null after a round trip.
 */
data class SearchGroupingsResponse(
        private val meta: Meta?,
        private val searchGroupings: List<SearchGrouping?>?) : Parcelable {

    /**
     * Reads the layout written by writeToParcel. First comes a flag for meta and its four ints,
     * then a flag for the list, its size, and a flag plus payload for each element. Null elements
     * keep their place, so [g, null] reads back as a two-item list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Meta(parcel) else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()

                // MutableList calls the initialiser once per index in ascending order, so elements
                // are read in the order they were written. A negative size makes it throw.
                MutableList<SearchGrouping?>(size) {
                    if (parcel.readInt() != 0) {
                        SearchGrouping(parcel)
                    } else {
                        null
                    }
                }
            } else {
                null
            })

    /**
     * One grouping entry. Every field is nullable, and each is parcelled so that null survives the
     * round trip.
     */
    data class SearchGrouping(
            private val id: String?,
            private val links: Links?,
            private val meta: Meta?,
            private val name: String?,
            private val published: Boolean?,
            private val type: String?) : Parcelable {

        // Reads fields in the order writeToParcel writes them. Links is built straight from the
        // parcel after its flag. Meta goes through CREATOR, which reads one more marker int, so a
        // present meta consumes two ints.
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() != 0) Links(parcel) else null,
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString())

        class Meta : Parcelable {

            // An empty meta object is parcelled as a single presence marker.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {

                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta?> {
                    // Consumes the marker written by writeToParcel. A 0 marker yields null, which
                    // is why this Creator is typed Meta?.
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) {
                            Meta()
                        } else {
                            null
                        }
                    }

                    override fun newArray(size: Int): Array<Meta?> {

                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Classe(
                private val description: String?,
                private val id: String?,
                private val level: Level?,
                private val links: Links?,
                private val meta: Meta?,
                private val type: String?) : Parcelable {

            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Level(parcel) else null,
                    if (parcel.readInt() != 0) Links(parcel) else null,
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString())

            data class Level(
                    val description: String?,
                    val id: String?,
                    val meta: Meta?,
                    val name: String?,
                    val order: Float?,
                    val type: String?) : Parcelable {
                // Reads in the order writeToParcel writes: description, id, meta (flag plus
                // marker), name, order (flag plus float), type.
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readFloat() else null,
                        parcel.readString())

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(description)
                    parcel.writeString(id)
                    parcel.writeInt(if (meta != null) {
                        1
                    } else {
                        0
                    })
                    meta?.writeToParcel(parcel, 0)
                    parcel.writeString(name)
                    parcel.writeInt(if (order != null) {
                        1
                    } else {
                        0
                    })
                    order?.let { parcel.writeFloat(it) }
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {

                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Level> {
                        override fun createFromParcel(parcel: Parcel): Level {

                            return Level(parcel)
                        }

                        override fun newArray(size: Int): Array<Level?> {

                            return arrayOfNulls(size)
                        }
                    }
                }

                // Inside Level, Meta resolves to this class, not Classe.Meta. It also writes a
                // single 1.
                class Meta : Parcelable {

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {

                        return 0
                    }

                    companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Meta?> {
                            override fun createFromParcel(parcel: Parcel): Meta? {
                                return if (parcel.readInt() != 0) {
                                    Meta()
                                } else {
                                    null
                                }
                            }

                            override fun newArray(size: Int): Array<Meta?> {

                                return arrayOfNulls(size)
                            }
                        }
                    }
                }
            }

            data class Links(
                    val self: String?) : Parcelable {
                constructor(parcel: Parcel) : this(parcel.readString())

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {

                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {

                            return Links(parcel)
                        }

                        override fun newArray(size: Int): Array<Links?> {

                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            data class MediaType(
                    val id: String?,
                    val type: String?) : Parcelable {
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString())

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<MediaType> {
                        override fun createFromParcel(parcel: Parcel): MediaType {
                            return MediaType(parcel)
                        }

                        override fun newArray(size: Int): Array<MediaType?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Inside Classe, the name Meta resolves to this class rather than SearchGrouping.Meta.
             * Its wire form is the same single marker int.
             */
            class Meta : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {

                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Meta?> {
                        override fun createFromParcel(parcel: Parcel): Meta? {
                            return if (parcel.readInt() != 0) {
                                Meta()
                            } else {
                                null
                            }
                        }

                        override fun newArray(size: Int): Array<Meta?> {

                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            data class Outcome(
                    val id: String?,
                    val links: Links?,
                    val meta: Meta?,
                    val name: String?,
                    val order: Float?,
                    val published: Boolean?,
                    val type: String?) : Parcelable {
                /**
                 * Reads id, links, meta, name, order, published and type in writeToParcel's order.
                 * Every non-string field is guarded by a presence int.
                 */
                constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        if (parcel.readInt() != 0) Links(parcel) else null,
                        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readFloat() else null,
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        parcel.readString())

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeInt(if (links != null) {
                        1
                    } else {
                        0
                    })
                    links?.writeToParcel(parcel, 0)
                    parcel.writeInt(if (meta != null) {
                        1
                    } else {
                        0
                    })
                    meta?.writeToParcel(parcel, 0)
                    parcel.writeString(name)
                    parcel.writeInt(if (order != null) {
                        1
                    } else {
                        0
                    })
                    // A Float uses the same scheme, a flag and then the value. order = 2.5 writes
                    // 1 and 2.5, and null writes only 0.
                    order?.let { parcel.writeFloat(it) }
                    parcel.writeInt(if (published != null) {
                        1
                    } else {
                        0
                    })
                    published?.let { parcel.writeInt(if (it) 1 else 0) }
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Outcome> {
                        override fun createFromParcel(parcel: Parcel): Outcome {
                            return Outcome(parcel)
                        }

                        override fun newArray(size: Int): Array<Outcome?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                data class Links(
                        val self: String?) : Parcelable {
                    constructor(parcel: Parcel) : this(parcel.readString())

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {

                        return 0
                    }

                    companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Links> {
                            override fun createFromParcel(parcel: Parcel): Links {

                                return Links(parcel)
                            }

                            override fun newArray(size: Int): Array<Links?> {

                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                /**
                 * Inside Outcome, Meta and Links resolve to these nested classes. Their wire forms
                 * match the other Meta and Links.
                 */
                class Meta : Parcelable {

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {

                        return 0
                    }

                    companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Meta?> {
                            override fun createFromParcel(parcel: Parcel): Meta? {
                                return if (parcel.readInt() != 0) {
                                    Meta()
                                } else {
                                    null
                                }
                            }

                            override fun newArray(size: Int): Array<Meta?> {

                                return arrayOfNulls(size)
                            }
                        }
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout: description and id, then level, links and meta, each as a presence flag
             * followed by its own fields, then type. This must stay in step with Classe's Parcel
             * constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(description)
                parcel.writeString(id)
                parcel.writeInt(if (level != null) {
                    1
                } else {
                    0
                })
                // Level writes its fields with no marker of its own, so the constructor reads them
                // with Level(parcel) right after the flag.
                level?.writeToParcel(parcel, 0)
                parcel.writeInt(if (links != null) {
                    1
                } else {
                    0
                })
                links?.writeToParcel(parcel, 0)
                parcel.writeInt(if (meta != null) {
                    1
                } else {
                    0
                })
                meta?.writeToParcel(parcel, 0)
                parcel.writeString(type)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Classe> {
                    override fun createFromParcel(parcel: Parcel): Classe {

                        return Classe(parcel)
                    }

                    override fun newArray(size: Int): Array<Classe?> {

                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Field order and flag layout must match the Parcel constructor exactly, because a Parcel
        // carries no field names. Each nullable non-string field goes as an int flag (1 present, 0
        // absent) followed by its value only when present. Strings go straight through
        // writeString, which records null itself.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(if (links != null) {
                1
            } else {
                0
            })
            links?.writeToParcel(parcel, 0)
            parcel.writeInt(if (meta != null) {
                1
            } else {
                0
            })
            // When present, meta takes two ints: the flag above and the 1 that Meta.writeToParcel
            // writes. The constructor reads both, the second one through Meta.CREATOR.
            meta?.writeToParcel(parcel, 0)
            parcel.writeString(name)
            parcel.writeInt(if (published != null) {
                1
            } else {
                0
            })
            // A Boolean takes two ints: presence, then 1 for true or 0 for false. So published =
            // false writes 1, 0, and null writes just 0.
            published?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchGrouping> {
                override fun createFromParcel(parcel: Parcel): SearchGrouping {
                    return SearchGrouping(parcel)
                }

                override fun newArray(size: Int): Array<SearchGrouping?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pagination counts, parcelled as four plain ints in the order page, perPage, totalCount,
     * totalPages. Meta(2, 20, 45, 3) writes 2, 20, 45, 3. Being non-null Ints, they need no
     * presence flags.
     */
    data class Meta(
            val page: Int,
            val perPage: Int,
            val totalCount: Int,
            val totalPages: Int) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(page)
            parcel.writeInt(perPage)
            parcel.writeInt(totalCount)
            parcel.writeInt(totalPages)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (meta != null) {
            1
        } else {
            0
        })
        // Meta.writeToParcel does not read its flags argument, so this value does not change what
        // is written.
        meta?.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeInt(if (searchGroupings != null) {
            1
        } else {
            0
        })
        searchGroupings?.let {
            // For a list holding one grouping and then null, this writes 1 (list present), 2
            // (size), 1 followed by the grouping's fields, then 0.
            parcel.writeInt(it.size)
            for (search_grouping in it) {
                parcel.writeInt(if (search_grouping != null) {
                    1
                } else {
                    0
                })
                // SearchGrouping.writeToParcel does not read flags, so passing them on leaves the
                // bytes unchanged.
                search_grouping?.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchGroupingsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGroupingsResponse {

            return SearchGroupingsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
