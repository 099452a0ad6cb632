/*
 * Carries a server response of search groupings and its nested models, such as colours, assets,
 * filters and links, across Android Parcels by hand-written Parcelable code. Each class writes its
 * fields in a fixed order and its companion CREATOR reads them back in exactly that order,
 * recursing into nested types through their own writeToParcel and CREATOR. Nullable non-string
 * values get an int flag first, 0 for null and 1 for present. Nullable lists are written as a
 * flag, a size and then their elements. A change to any field order in a writer must be mirrored
 * in the matching reader, or every later value in the Parcel is misread.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level response: an optional Meta with a record total and an optional list of SearchGrouping
 * entries, whose elements may themselves be null.
 */
data class GroupingResponse(
    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?
) : Parcelable {
    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a 0/1 presence flag.
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Meta is written through its own writeToParcel, so its bytes sit inline right after this
        // flag.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        val searchGroupings = this.searchGroupings
        // A null list is a lone 0. A list such as [g, null] becomes 1, 2, 1, the bytes of g, then
        // 0, with each element getting its own presence flag.
        if (searchGroupings == null) {
            parcel.writeInt(0)
            // Returning here is only correct because the list is the last field; anything added
            // after it would be skipped for null lists.
            return
        }
        parcel.writeInt(1)
        // The size goes before the elements so the reader can loop a known number of times; an
        // empty list writes 1, 0 and reads back as an empty list, not null.
        parcel.writeInt(searchGroupings.size)
        for (next in searchGroupings) {
            if (next == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                next.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupingResponse> = object : Parcelable.Creator<GroupingResponse> {
            override fun createFromParcel(source: Parcel): GroupingResponse {
                val parcel = source
                // Kotlin evaluates constructor arguments left to right, so the meta flag and body
                // are consumed before the list flag; source and parcel are the same object.
                return GroupingResponse(if (parcel.readInt() == 0) null else GroupingResponse.Meta.CREATOR.createFromParcel(parcel), if (source.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The ArrayList is pre-sized to the read count and filled in order, with null
                    // kept for elements whose flag was 0.
                    ArrayList<SearchGrouping?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else GroupingResponse.SearchGrouping.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
            }

            // Required by Parcelable.Creator for typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<GroupingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the optional total record count; 42 is written as 1, 42 and null as a single 0.
     */
    data class Meta(val totalRecords: Int?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            val num = totalRecords
            if (num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(num)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(source: Parcel): Meta {
                    val parcel = source
                    return GroupingResponse.Meta(if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One grouping entry. Here the name Meta resolves to the nested SearchGrouping.Meta declared
     * below, not GroupingResponse.Meta, so its meta field has a different wire layout from the
     * outer response's.
     */
    data class SearchGrouping(
        val assets: Assets?,
        val classes: List<Any?>?,
        val colors: Colors?,
        val filterQuery: String?,
        val filters: List<Filter?>?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val published: Boolean?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in this order: assets, classes, colors, filterQuery, filters, id, links, meta,
         * name, published, sortOrder, type. The CREATOR below reads the same order.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, flags)
            }
            val list = this.classes
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (obj in list) {
                    // writeValue tags each element with its own type so the untyped classes list
                    // can round-trip; Parcel throws a RuntimeException for values it cannot
                    // marshal.
                    parcel.writeValue(obj)
                }
            }
            if (colors == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                colors.writeToParcel(parcel, flags)
            }
            // Strings get no presence flag because writeString and readString already encode null
            // themselves.
            parcel.writeString(filterQuery)
            val list2 = this.filters
            if (list2 == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list2.size)
                for (filter in list2) {
                    if (filter == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        filter.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            // A present meta takes two ints here, the 1 flag plus the constant int
            // SearchGrouping.Meta writes for itself.
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            val bool = this.published
            if (bool == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans use two ints: false is 1, 0, true is 1, 1 and null is a single 0.
                parcel.writeInt(if (bool) 1 else 0)
            }
            val num = sortOrder
            if (num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(num)
            }
            parcel.writeString(type)
        }

        /**
         * Icon and svg references as two nullable strings, written and read in that order.
         */
        data class Assets(val icon: String?, val svg: String?) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            public override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(icon)
                parcel.writeString(svg)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Assets> = object : Parcelable.Creator<Assets> {
                    override fun createFromParcel(source: Parcel): Assets {
                        return Assets(source.readString(), source.readString())
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size);
                    }
                }
            }
        }

        /**
         * Optional colour sets for dark and default appearance, each flagged and written in turn.
         */
        data class Colors(val darkMode: DarkMode?, val default: Default?) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            public override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (darkMode == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    darkMode.writeToParcel(parcel, flags);
                }
                if (default == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    default.writeToParcel(parcel, flags);
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Colors> = object : Parcelable.Creator<Colors> {
                    override fun createFromParcel(source: Parcel): Colors {
                        val parcel = source
                        // darkMode must be read before default to match the write order above.
                        val darkMode = if (source.readInt() == 0) null else GroupingResponse.SearchGrouping.Colors.DarkMode.CREATOR.createFromParcel(parcel)
                        val default = if (source.readInt() == 0) null else GroupingResponse.SearchGrouping.Colors.Default.CREATOR.createFromParcel(parcel)
                        return GroupingResponse.SearchGrouping.Colors(darkMode, default)
                    }

                    override fun newArray(size: Int): Array<Colors?> {
                        return arrayOfNulls(size);
                    }
                }
            }

            /**
             * Wraps an optional Background, written as a flag followed by the Background's own
             * fields.
             */
            data class DarkMode(val background: Background?) : Parcelable {
                override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (background == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        background.writeToParcel(parcel, flags);
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<DarkMode> = object : Parcelable.Creator<DarkMode> {
                        override fun createFromParcel(source: Parcel): DarkMode {
                            return DarkMode(if (source.readInt() == 0) null else GroupingResponse.SearchGrouping.Colors.DarkMode.Background.CREATOR.createFromParcel(source))
                        }

                        override fun newArray(size: Int): Array<DarkMode?> {
                            return arrayOfNulls(size);
                        }
                    }
                }

                /**
                 * Colour channels, hex and name for the dark-mode background. The wire order is
                 * alpha, b, g, hex, name, r, which is also the constructor order.
                 */
                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {

                    override fun describeContents(): Int {
                        return 0;
                    }

                    /**
                     * Each Int channel takes one int when null and two when present, so the
                     * record's length varies; alpha=255 with the rest null gives 1, 255, 0, 0,
                     * then two null strings and 0.
                     */
                    public override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (alpha == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(alpha)
                        }
                        if (b == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(b)
                        }
                        if (g == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(g)
                        }
                        parcel.writeString(hex);
                        parcel.writeString(name);
                        if (r == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(r)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Background> = object : Parcelable.Creator<Background> {
                            override fun createFromParcel(source: Parcel): Background {
                                // Arguments are evaluated left to right, so each flag is read just
                                // before its value and the order matches writeToParcel exactly.
                                return GroupingResponse.SearchGrouping.Colors.DarkMode.Background(if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt())
                            }

                            override fun newArray(size: Int): Array<Background?> {
                                return arrayOfNulls(size);
                            }
                        }
                    }
                }
            }

            /**
             * Same layout as DarkMode, but it holds its own nested Background type.
             */
            data class Default(val background: Background?) : Parcelable {
                override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (background == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        background.writeToParcel(parcel, flags);
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                        override fun createFromParcel(source: Parcel): Default {
                            return Default(if (source.readInt() == 0) null else GroupingResponse.SearchGrouping.Colors.Default.Background.CREATOR.createFromParcel(source))
                        }

                        override fun newArray(size: Int): Array<Default?> {
                            return arrayOfNulls(size);
                        }
                    }
                }

                /**
                 * A separate type from DarkMode.Background with the same fields and wire layout,
                 * so values of one cannot be passed where the other is expected.
                 */
                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {

                    override fun describeContents(): Int {
                        return 0;
                    }

                    public override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (alpha == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(alpha)
                        }
                        if (b == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(b)
                        }
                        if (g == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(g)
                        }
                        parcel.writeString(hex);
                        parcel.writeString(name);
                        if (r == null) {
                            parcel.writeInt(0);
                        } else {
                            parcel.writeInt(1);
                            parcel.writeInt(r)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Background> = object : Parcelable.Creator<Background> {
                            override fun createFromParcel(source: Parcel): Background {
                                // Reads alpha, b, g, hex, name, r in the same order as
                                // writeToParcel above.
                                return GroupingResponse.SearchGrouping.Colors.Default.Background(if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt())
                            }

                            override fun newArray(size: Int): Array<Background?> {
                                return arrayOfNulls(size);
                            }
                        }
                    }
                }
            }
        }

        /**
         * A filter reference of an id and a type string, both nullable and unflagged.
         */
        data class Filter(val id: String?, val type: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0;
            }

            public override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id);
                parcel.writeString(type);
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
                    override fun createFromParcel(source: Parcel): Filter {
                        return Filter(source.readString(), source.readString())
                    }

                    override fun newArray(size: Int): Array<Filter?> {
                        return arrayOfNulls(size);
                    }
                }
            }
        }

        /**
         * Holds a single nullable self link string.
         */
        data class Links(val self: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0;
            }

            public override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self);
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Links> = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(source: Parcel): Links {
                        return Links(source.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size);
                    }
                }
            }
        }

        /**
         * A field-less class; as a plain class rather than a data class, its equals and hashCode
         * are identity-based.
         */
        class Meta : Parcelable {
            override fun describeContents(): Int {
                return 0;
            }

            public override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The constant int keeps the class's write and read paths symmetric even though it
                // has no state.
                parcel.writeInt(1);
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(source: Parcel): Meta {
                        // The placeholder int must still be consumed so the following fields line
                        // up.
                        source.readInt();
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size);
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchGrouping> = object : Parcelable.Creator<SearchGrouping> {
                // Reads fields into locals one at a time, in the same order writeToParcel wrote
                // them.
                override fun createFromParcel(source: Parcel): SearchGrouping {
                    val parcel = source
                    val assetsCreatorFromParcel = if (source.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel)
                    val arrayList: ArrayList<Any?>? = if (source.readInt() == 0) null else {
                        val classesSize = source.readInt()
                        // readValue needs a class loader to resolve Parcelable or Serializable
                        // elements; this one uses the loader that loaded SearchGrouping.
                        ArrayList<Any?>(classesSize).apply { repeat(classesSize) { add(parcel.readValue(GroupingResponse.SearchGrouping::class.java.getClassLoader())) } }
                    }
                    val colorsCreatorFromParcel = if (source.readInt() == 0) null else Colors.CREATOR.createFromParcel(parcel)
                    val s = source.readString()
                    val filtersArrayList: ArrayList<Filter?>? = if (source.readInt() == 0) null else {
                        val filtersSize = source.readInt()
                        ArrayList<Filter?>(filtersSize).apply {
                            repeat(filtersSize) { add(if (parcel.readInt() == 0) null else GroupingResponse.SearchGrouping.Filter.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                    val s1 = source.readString()
                    val linksCreatorFromParcel = if (source.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel)
                    val metaCreatorFromParcel = if (source.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
                    // The last four fields, name, published, sortOrder and type, are read inside
                    // this argument list, relying on left-to-right evaluation to keep them after
                    // meta.
                    return SearchGrouping(
                        assetsCreatorFromParcel,
                        arrayList,
                        colorsCreatorFromParcel,
                        s,
                        filtersArrayList,
                        s1,
                        linksCreatorFromParcel,
                        metaCreatorFromParcel,
                        source.readString(),
                        if (source.readInt() == 0) null else (source.readInt() != 0),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()
                    )
                }

                // Creates an empty typed array for the Parcelable.Creator contract.
                override fun newArray(size: Int): Array<SearchGrouping?> = arrayOfNulls(size)
            }
        }
    }
}
