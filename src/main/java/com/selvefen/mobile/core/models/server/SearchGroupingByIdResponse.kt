/*
 * Models a search-grouping response and converts it to and from an Android Parcel by hand. Each
 * nested type's CREATOR reads fields in exactly the order its writeToParcel writes them. Parents
 * call their children's writeToParcel and createFromParcel inline, so the whole tree becomes one
 * flat stream with no per-object framing. Nullable ints and nested objects carry a leading int
 * flag, 0 for null and 1 for present, while nullable strings rely on Parcel's own null handling.
 * Lists are written as a presence flag, an element count, then each element in turn, and reading
 * walks the same sequence.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds exactly one non-null grouping, so the grouping's fields are written straight into the
 * parcel with no presence flag in front of them.
 */
data class SearchGroupingByIdResponse(
    val searchGrouping: SearchGrouping
) : Parcelable {
    /**
     * Holds an optional record count. Inside SearchGrouping, the name Meta resolves to the nested
     * field-less Meta declared there, so this class is not the type of any meta field below.
     */
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {

        /**
         * The companion is named CREATOR so that it compiles to the static CREATOR field
         * Parcelable requires, which the framework looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<Meta> {
            /**
             * The first readInt consumes the flag, and only a nonzero flag triggers a second
             * readInt for the count. This matches the two-int layout writeToParcel uses for a
             * present value.
             */
            override fun createFromParcel(parcel: Parcel): Meta =
                Meta(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )

            /**
             * Returns an array of the requested size with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // A null count costs one int (0), and a present one costs two. For example, 42 is
            // written as 1 then 42.
            if (totalRecords == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalRecords)
            }
        }

        override fun describeContents(): Int = 0
    }

    /**
     * The parcel layout follows the constructor order. Adding, removing or reordering a field
     * means changing createFromParcel and writeToParcel the same way, or every later field is read
     * from the wrong position.
     */
    data class SearchGrouping(
        val assets: Assets?,
        val colors: Colors?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val description: String?,
        val sortOrder: Int?,
        val slug: String?,
        val shelves: List<Shelves>?,
        val type: String?
    ) : Parcelable {

        /**
         * Both strings go through writeString and readString, which carry null themselves, so no
         * flag precedes them. Icon must be read before svg.
         */
        data class Assets(
            val icon: String?,
            val svg: String?
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets =
                    Assets(
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(icon)
                writeString(svg)
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Holds separate dark-mode and default palettes. Each is flagged independently, so either
         * may be null without shifting the other.
         */
        data class Colors(
            val darkMode: DarkMode?,
            val default: Default?
        ) : Parcelable {
            data class DarkMode(
                val background: Background?
            ) : Parcelable {
                /**
                 * Alpha and the three channels are nullable Ints, each preceded by a presence
                 * flag. For example, alpha 255, b null, g 10 and r 0 is written as 1,255 then 0
                 * then 1,10, then the two strings, then 1,0. The flag is what keeps a zero value
                 * distinct from null.
                 */
                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {

                    companion object CREATOR : Parcelable.Creator<Background> {
                        /**
                         * The arguments mirror the constructor: three flagged ints, two strings,
                         * then the flagged r. Each readInt() == 0 test consumes a flag, so the
                         * readInt after it takes the value only when one was written.
                         */
                        override fun createFromParcel(parcel: Parcel): Background =
                            Background(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                            )

                        override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                        // The writes go alpha, b, g, hex, name, r, exactly as createFromParcel
                        // reads them. Moving r next to b and g would misalign the strings and
                        // every field after them.
                        if (alpha == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(alpha)
                        }
                        if (b == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(b)
                        }
                        if (g == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(g)
                        }
                        writeString(hex)
                        writeString(name)
                        if (r == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(r)
                        }
                    }

                    override fun describeContents(): Int = 0
                }

                companion object CREATOR : Parcelable.Creator<DarkMode> {
                    /**
                     * Reads the presence flag, then passes the same parcel to Background's reader,
                     * which consumes its fields in place.
                     */
                    override fun createFromParcel(parcel: Parcel): DarkMode =
                        DarkMode(
                            if (parcel.readInt() == 0) null else Background.createFromParcel(parcel),
                        )

                    override fun newArray(size: Int): Array<DarkMode?> = arrayOfNulls(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    // The flag has to come before the nested write so the reader knows whether
                    // Background's fields follow.
                    if (background == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        background.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int = 0
            }

            /**
             * Has the same shape as DarkMode but declares its own Background type with an
             * identical layout. The two Background classes are distinct types, so one cannot be
             * passed where the other is expected.
             */
            data class Default(
                val background: Background?
            ) : Parcelable {
                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {

                    companion object CREATOR : Parcelable.Creator<Background> {
                        /**
                         * Reads the same flagged-int and string sequence as the dark-mode
                         * Background.
                         */
                        override fun createFromParcel(parcel: Parcel): Background =
                            Background(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                            )

                        override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                        if (alpha == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(alpha)
                        }
                        if (b == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(b)
                        }
                        if (g == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(g)
                        }
                        writeString(hex)
                        writeString(name)
                        if (r == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(r)
                        }
                    }

                    override fun describeContents(): Int = 0
                }

                companion object CREATOR : Parcelable.Creator<Default> {
                    /**
                     * The flag is consumed here, and Default's Background reader then takes its
                     * six fields from the shared parcel.
                     */
                    override fun createFromParcel(parcel: Parcel): Default =
                        Default(
                            if (parcel.readInt() == 0) null else Background.createFromParcel(parcel),
                        )

                    override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    if (background == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        background.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int = 0
            }

            companion object CREATOR : Parcelable.Creator<Colors> {
                /**
                 * DarkMode is read before Default to match the write order. Each readInt()
                 * consumes that palette's flag before the nested reader runs.
                 */
                override fun createFromParcel(parcel: Parcel): Colors =
                    Colors(
                        if (parcel.readInt() == 0) null else DarkMode.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Default.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<Colors?> = arrayOfNulls(size)
            }

            /**
             * Writes darkMode before default. Swapping them here without swapping the reads would
             * hand default's data to the dark-mode reader.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                if (darkMode == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    darkMode.writeToParcel(parcel, flags)
                }
                if (default == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    default.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Carries a single nullable string, written with writeString so that null survives the
         * round trip without an extra flag.
         */
        data class Links(
            val self: String?
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links =
                    Links(
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(self)
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Has no fields, yet each meta in SearchGrouping, Shelves and Tab is of this type. It
         * still occupies one int in the stream, so a present meta costs two ints: the parent's
         * flag 1 and this class's own 1.
         */
        class Meta() : Parcelable {

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    // The value is discarded. The read only advances past the int writeToParcel
                    // wrote; without it, the next field would read that 1.
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            override fun describeContents(): Int = 0
        }

        /**
         * The parcel layout is meta, shelfType, sortOrder, tabs, id, type. Flags precede meta,
         * sortOrder and tabs, and the three strings carry null themselves.
         */
        data class Shelves(
            val meta: Meta?,
            val shelfType: String?,
            val sortOrder: Int?,
            val tabs: List<Tab>?,
            val id: String?,
            val type: String?
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Shelves> {
                override fun createFromParcel(parcel: Parcel): Shelves =
                    Shelves(
                        if (parcel.readInt() == 0) null else Meta.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else {
                            // The count follows the presence flag. ArrayList(size) pre-sizes the
                            // list and throws IllegalArgumentException if the count read is
                            // negative.
                            val size = parcel.readInt()
                            val list = ArrayList<Tab>(size)
                            // Each Tab reads its own fields from the shared parcel, so tabs come
                            // back in the order they were written.
                            repeat(size) {
                                list.add(Tab.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<Shelves?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                if (meta == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                writeString(shelfType)
                if (sortOrder == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(sortOrder)
                }
                // A null list writes only 0, while an empty list writes 1 then 0. The reader
                // therefore returns an empty list rather than null, and the distinction survives
                // the round trip.
                if (tabs == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The count goes before the elements so the reader knows how many Tab records
                    // to read. For two tabs the stream holds 1, 2, then the first Tab's full
                    // record, then the second's.
                    writeInt(tabs.size)
                    for (tab in tabs) {
                        tab.writeToParcel(parcel, flags)
                    }
                }
                writeString(id)
                writeString(type)
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Has the same shape as Shelves, with name in place of shelfType and classes in place of
         * tabs. Its records sit inside a shelf's tab list in the stream.
         */
        data class Tab(
            val meta: Meta?,
            val name: String?,
            val sortOrder: Int?,
            val classes: List<Class>?,
            val id: String?,
            val type: String?
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<Tab> {
                override fun createFromParcel(parcel: Parcel): Tab =
                    Tab(
                        if (parcel.readInt() == 0) null else Meta.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            val list = ArrayList<Class>(size)
                            repeat(size) {
                                // Each element is read by Class.CREATOR from the same parcel,
                                // which has to consume exactly what that element's writeToParcel
                                // wrote for the next element to line up.
                                list.add(Class.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<Tab?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                if (meta == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                writeString(name)
                if (sortOrder == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(sortOrder)
                }
                if (classes == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Writes the count and then each element through its own writeToParcel,
                    // passing flags through unchanged.
                    writeInt(classes.size)
                    for (c in classes) {
                        c.writeToParcel(parcel, flags)
                    }
                }
                writeString(id)
                writeString(type)
            }

            override fun describeContents(): Int = 0
        }

        companion object CREATOR : Parcelable.Creator<SearchGrouping> {
            /**
             * Reads the eleven fields in constructor order. Assets, colors, links, meta, sortOrder
             * and shelves are flagged, while id, name, description, slug and type are plain
             * strings.
             */
            override fun createFromParcel(parcel: Parcel): SearchGrouping =
                SearchGrouping(
                    if (parcel.readInt() == 0) null else Assets.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Colors.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Links.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Meta.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The shelf count follows the flag. Each Shelves record in turn carries
                        // its own nested tab lists, so the reads recurse through shelves, tabs and
                        // classes.
                        val size = parcel.readInt()
                        val list = ArrayList<Shelves>(size)
                        repeat(size) {
                            list.add(Shelves.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<SearchGrouping?> = arrayOfNulls(size)
        }

        /**
         * Writes in the same order createFromParcel reads: flagged assets and colors, id, then
         * flagged links and meta, name, description, flagged sortOrder, slug, flagged shelves, and
         * type last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            if (assets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                assets.writeToParcel(parcel, flags)
            }
            if (colors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                colors.writeToParcel(parcel, flags)
            }
            writeString(id)
            if (links == null) {
                writeInt(0)
            } else {
                writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            writeString(name)
            writeString(description)
            if (sortOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sortOrder)
            }
            writeString(slug)
            // As with tabs, null writes a single 0 and an empty list writes 1 then 0, so null and
            // empty stay distinct after reading.
            if (shelves == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shelves.size)
                for (shelf in shelves) {
                    shelf.writeToParcel(parcel, flags)
                }
            }
            writeString(type)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Reads the grouping directly with no leading flag, matching writeToParcel, which always
     * writes it.
     */
    companion object CREATOR : Parcelable.Creator<SearchGroupingByIdResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGroupingByIdResponse =
            SearchGroupingByIdResponse(
                SearchGrouping.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<SearchGroupingByIdResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegates the whole tree, so the parcel holds nothing for this wrapper beyond the
        // grouping's own fields.
        searchGrouping.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object that
     * describeContents would have to report.
     */
    override fun describeContents(): Int = 0
}
