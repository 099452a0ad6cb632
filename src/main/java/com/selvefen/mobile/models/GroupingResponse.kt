/*
 * Flattens a grouping search response tree into an Android Parcel and rebuilds it. Each nested
 * data class supplies its own writeToParcel and a CREATOR companion that reads the same fields
 * back. The top-level writer walks from the response into each search grouping, and from there
 * into assets, colors, filters, links and a metadata marker, calling each child's writeToParcel in
 * turn; the readers follow the same path through the CREATOR objects. Nullable objects, lists and
 * numbers are preceded by an int flag, 1 for present and 0 for null, while strings rely on
 * Parcel's own null handling. Because a Parcel is read by position, every reader must consume
 * values in exactly the order and count its matching writer produced.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the tree: a nullable metadata block and a nullable list whose entries may themselves be
 * null, and both levels of nullness are kept across a parcel round trip.
 */
data class GroupingResponse(
    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?
) : Parcelable {

    /**
     * Writes meta first and the groupings second; createFromParcel reads them in the same order,
     * so swapping these blocks would make the reader misread every following int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (searchGroupings != null) {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many per-entry flags to
            // consume; for a list [g, null] the stream is 1, 2, 1, then g's fields, then 0.
            parcel.writeInt(searchGroupings.size)
            for (grouping in searchGroupings) {
                if (grouping != null) {
                    parcel.writeInt(1)
                    grouping.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the Parcelable
     * contents flag marks.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static CREATOR field when
     * unparcelling GroupingResponse.
     */
    companion object CREATOR : Parcelable.Creator<GroupingResponse> {
        override fun createFromParcel(parcel: Parcel): GroupingResponse {
            // Here Meta is GroupingResponse.Meta, which carries the total record count; its reader
            // then consumes its own inner flag and value.
            val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            var searchGroupings: ArrayList<SearchGrouping?>? = null
            if (parcel.readInt() != 0) {
                // A negative count read from a corrupted stream makes the ArrayList constructor
                // throw IllegalArgumentException before the loop runs.
                var count = parcel.readInt()
                searchGroupings = ArrayList(count)
                // Counting down to zero reads exactly count entries; a flag of 1 with a count of 0
                // gives an empty list, which stays distinct from the null given by a flag of 0.
                while (count != 0) {
                    searchGroupings.add(
                        if (parcel.readInt() != 0) SearchGrouping.CREATOR.createFromParcel(parcel) else null
                    )
                    count--
                }
            }
            return GroupingResponse(meta, searchGroupings)
        }

        /**
         * Lets the framework allocate a typed array of the given size, filled with nulls, when
         * reading arrays of this type.
         */
        override fun newArray(size: Int): Array<GroupingResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Top-level metadata holding a nullable total record count, encoded as a presence flag
     * followed by the value.
     */
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // The flag must be read before deciding whether to read the value: for
                // totalRecords 42 the stream is 1, 42 and yields Meta(42), while a lone 0 yields
                // Meta(null).
                return Meta(if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (totalRecords != null) {
                parcel.writeInt(1)
                parcel.writeInt(totalRecords)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    /**
     * One grouping entry; its writer and CREATOR handle the twelve fields in declaration order,
     * mixing flagged objects, flagged lists, flagged numbers and plain strings.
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
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets != null) {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Elements of classes are untyped, so each goes through writeValue, which tags the
            // value with its type; writeValue throws a RuntimeException for a value type Parcel
            // cannot marshal.
            if (classes != null) {
                parcel.writeInt(1)
                parcel.writeInt(classes.size)
                for (value in classes) {
                    parcel.writeValue(value)
                }
            } else {
                parcel.writeInt(0)
            }
            if (colors != null) {
                parcel.writeInt(1)
                colors.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Strings carry no separate flag because writeString records null itself and
            // readString returns it.
            parcel.writeString(filterQuery)
            if (filters != null) {
                parcel.writeInt(1)
                parcel.writeInt(filters.size)
                for (filter in filters) {
                    if (filter != null) {
                        parcel.writeInt(1)
                        filter.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Inside SearchGrouping, Meta resolves to the nested empty Meta class, not
            // GroupingResponse.Meta, so this block writes two ints: the presence flag and the
            // marker written by Meta.writeToParcel.
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // A Boolean? takes up to two ints: true gives 1, 1; false gives 1, 0; null gives a
            // single 0.
            if (published != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            if (sortOrder != null) {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two nullable strings written and read in the order icon then svg.
         */
        data class Assets(
            val icon: String?,
            val svg: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(icon)
                parcel.writeString(svg)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds optional dark-mode and default color sets; each is flagged and delegates to its
         * own writer, with dark mode first on both sides.
         */
        data class Colors(
            val darkMode: DarkMode?,
            val default: Default?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (darkMode != null) {
                    parcel.writeInt(1)
                    darkMode.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                if (default != null) {
                    parcel.writeInt(1)
                    default.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            companion object CREATOR : Parcelable.Creator<Colors> {
                override fun createFromParcel(parcel: Parcel): Colors {
                    return Colors(
                        if (parcel.readInt() != 0) DarkMode.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Default.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<Colors?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Dark-mode color set wrapping one optional background, written as a flag followed by
             * the background's fields.
             */
            data class DarkMode(
                val background: Background?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    if (background != null) {
                        dest.writeInt(1)
                        background.writeToParcel(dest, 0)
                    } else {
                        dest.writeInt(0)
                    }
                }

                companion object CREATOR : Parcelable.Creator<DarkMode> {
                    override fun createFromParcel(parcel: Parcel): DarkMode {
                        return DarkMode(
                            if (parcel.readInt() != 0) Background.CREATOR.createFromParcel(parcel) else null
                        )
                    }

                    override fun newArray(size: Int): Array<DarkMode?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * RGB and alpha components plus hex and name strings for the dark-mode background;
                 * it is a separate class from Default.Background even though both have the same
                 * fields and layout.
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
                        return 0
                    }

                    /**
                     * On the wire the order is alpha, b, g, hex, name, r, with r last rather than
                     * next to the other components; the CREATOR reads by position in this same
                     * order, so any reordering must change both sides.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (alpha != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(alpha)
                        } else {
                            parcel.writeInt(0)
                        }
                        if (b != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(b)
                        } else {
                            parcel.writeInt(0)
                        }
                        if (g != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(g)
                        } else {
                            parcel.writeInt(0)
                        }
                        parcel.writeString(hex)
                        parcel.writeString(name)
                        if (r != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(r)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    companion object CREATOR : Parcelable.Creator<Background> {
                        override fun createFromParcel(parcel: Parcel): Background {
                            // Constructor arguments are evaluated left to right, so each flag is
                            // read just before its value; the stream 1,255, 1,0, 0, two strings,
                            // 1,10 gives alpha 255, b 0, g null, hex, name, r 10.
                            return Background(
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                            )
                        }

                        override fun newArray(size: Int): Array<Background?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Default color set with the same shape and wire layout as DarkMode, but it refers to
             * its own nested Background type.
             */
            data class Default(
                val background: Background?
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    if (background != null) {
                        dest.writeInt(1)
                        background.writeToParcel(dest, 0)
                    } else {
                        dest.writeInt(0)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Default> {
                    override fun createFromParcel(parcel: Parcel): Default {
                        return Default(
                            if (parcel.readInt() != 0) Background.CREATOR.createFromParcel(parcel) else null
                        )
                    }

                    override fun newArray(size: Int): Array<Default?> {
                        return arrayOfNulls(size)
                    }
                }
                /**
                 * Background for the default color set; it keeps the same field order as
                 * DarkMode.Background, so equal values produce identical parcel contents.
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
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (alpha != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(alpha)
                        } else {
                            parcel.writeInt(0)
                        }
                        if (b != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(b)
                        } else {
                            parcel.writeInt(0)
                        }
                        if (g != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(g)
                        } else {
                            parcel.writeInt(0)
                        }
                        parcel.writeString(hex)
                        parcel.writeString(name)
                        if (r != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(r)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    companion object CREATOR : Parcelable.Creator<Background> {
                        override fun createFromParcel(parcel: Parcel): Background {
                            return Background(
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                            )
                        }

                        override fun newArray(size: Int): Array<Background?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        /**
         * Filter reference made of two nullable strings, id then type.
         */
        data class Filter(
            val id: String?,
            val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Filter> {
                override fun createFromParcel(parcel: Parcel): Filter {
                    return Filter(
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Filter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Links block holding a single nullable self string.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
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
         * Marker type with no fields, so a present value is recorded only by the int it writes; as
         * a plain class its instances compare by identity, which also affects equals on
         * SearchGrouping.
         */
        class Meta : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a constant 1 that createFromParcel checks, so the reader consumes exactly
                // one int for the body.
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // Returns a new empty Meta when the int is nonzero and null otherwise; after
                    // this class's own writer the int is always 1.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rebuilds a grouping by reading the twelve fields into locals in the writer's order
         * before calling the constructor.
         */
        companion object CREATOR : Parcelable.Creator<SearchGrouping>{
            override fun createFromParcel(parcel: Parcel): SearchGrouping {
                val assets = if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null
                var classes: ArrayList<Any?>? = null
                if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    classes = ArrayList(count)
                    while (count != 0) {
                        // readValue uses the type tag stored by writeValue to rebuild each
                        // element, with the given class loader used for types that need one.
                        classes.add(parcel.readValue(Any::class.java.classLoader))
                        count--
                    }
                }
                // Colors is read after classes and before filterQuery, matching where
                // writeToParcel placed it.
                val colors = if (parcel.readInt() != 0) Colors.CREATOR.createFromParcel(parcel) else null
                val filterQuery = parcel.readString()
                var filters: ArrayList<Filter?>? = null
                if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    filters = ArrayList(count)
                    while (count != 0) {
                        // Each filter has its own flag, so null entries inside the list survive
                        // the round trip.
                        filters.add(if (parcel.readInt() != 0) Filter.CREATOR.createFromParcel(parcel) else null)
                        count--
                    }
                }
                val id = parcel.readString()
                val links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null
                // Reads the nested marker Meta, consuming one flag int here and one marker int
                // inside createFromParcel.
                val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
                val name = parcel.readString()
                // The inner int becomes the Boolean, and any nonzero value reads as true.
                val published = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val sortOrder = if (parcel.readInt() != 0) parcel.readInt() else null
                val type = parcel.readString()
                return SearchGrouping(
                    assets,
                    classes,
                    colors,
                    filterQuery,
                    filters,
                    id,
                    links,
                    meta,
                    name,
                    published,
                    sortOrder,
                    type
                )
            }

            /**
             * Supplies a null-filled typed array for reading arrays of groupings.
             */
            override fun newArray(size: Int): Array<SearchGrouping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
