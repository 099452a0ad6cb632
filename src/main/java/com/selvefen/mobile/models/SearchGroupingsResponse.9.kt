package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable response holding an optional Meta and an optional list whose elements may be null.
 * Nullable nested values are encoded as an int flag, 1 for present and 0 for absent, followed by
 * the value only when present.
 */
class SearchGroupingsResponse(meta: Meta?, searchGroupings: List<SearchGrouping?>?) : Parcelable {

    class Meta : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Meta has no fields, so this one marker int is its whole body.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Meta?> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                // Reads the single marker int. A zero marker yields null instead of an instance.
                return if (parcel.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    class SearchGrouping(
        private val id: String?,
        private val type: String?,
        private val colors: Colors?,
        private val links: Links?,
        private val name: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The order here is id, type, the colors flag and body, the links flag and body, then
         * name. It must match the argument order in CREATOR.createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            if (colors != null) {
                parcel.writeInt(1)
                colors.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
        }

        data class Colors(
            val darkMode: DarkMode?,
            val default: Default?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each nested value is preceded by a presence flag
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

            override fun describeContents(): Int = 0

            data class Default(
                val background: Background?,
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (background != null) {
                        parcel.writeInt(1)
                        background.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int = 0

                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {
                    /**
                     * Int? fields need a presence flag because writeInt cannot carry null. hex and
                     * name go through writeString, which carries null itself, so they have no
                     * flag. Example: alpha = 255 is written as 1, 255, and alpha = null as the
                     * single int 0.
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

                    override fun describeContents(): Int = 0

                    companion object CREATOR : Parcelable.Creator<Background> {
                        /**
                         * Kotlin evaluates constructor arguments left to right, so the reads run
                         * in parameter order: alpha, b, g, hex, name, r. This matches
                         * writeToParcel. Reordering either the parameters or the writes breaks the
                         * round trip.
                         */
                        override fun createFromParcel(parcel: Parcel): Background =
                            Background(
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) parcel.readInt() else null
                            )

                        override fun newArray(size: Int): Array<Background?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<Default?> {
                    override fun createFromParcel(parcel: Parcel): Default? =
                        Default(
                            if (parcel.readInt() != 0) {
                                // Inside Default this resolves to Default.Background.
                                Background.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            }
                        )

                    override fun newArray(size: Int): Array<Default?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class DarkMode(
                val background: Background?
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (background != null) {
                        parcel.writeInt(1)
                        background.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int = 0

                data class Background(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {
                    /**
                     * Same layout as Default.Background. The two are kept in step only by hand.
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

                    override fun describeContents(): Int = 0

                    companion object CREATOR : Parcelable.Creator<Background> {
                        override fun createFromParcel(parcel: Parcel): Background =
                            Background(
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) parcel.readInt() else null
                            )

                        override fun newArray(size: Int): Array<Background?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<DarkMode?> {
                    override fun createFromParcel(parcel: Parcel): DarkMode? =
                        DarkMode(
                            if (parcel.readInt() != 0) {
                                // Inside DarkMode this resolves to DarkMode.Background, not
                                // Default.Background.
                                Background.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            }
                        )

                    override fun newArray(size: Int): Array<DarkMode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<Colors?> {
                /**
                 * darkMode is read before default, the order in which writeToParcel writes them.
                 */
                override fun createFromParcel(parcel: Parcel): Colors? =
                    Colors(
                        if (parcel.readInt() != 0) {
                            DarkMode.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            Default.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                    )

                override fun newArray(size: Int): Array<Colors?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Filter(
            val id: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Two plain strings with no presence flags. A null id or type survives through
             * writeString and readString.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Filter?> {
                override fun createFromParcel(parcel: Parcel): Filter {
                    return Filter(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Filter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Links(
            val self: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Links?> {
                /**
                 * Links writes no flag of its own. SearchGrouping writes the presence flag before
                 * calling this.
                 */
                override fun createFromParcel(parcel: Parcel): Links? =
                    Links(
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class Meta : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta?> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SearchGrouping?> {
            override fun createFromParcel(parcel: Parcel): SearchGrouping {
                // Arguments are read left to right, so the parameter order defines the parcel
                // layout.
                return SearchGrouping(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Colors.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchGrouping?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val searchGroupings: List<SearchGrouping?>? = searchGroupings
    private val meta: Meta? = meta

    /**
     * 0 because none of these types write file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            // Meta writes its own marker after this flag, so a present Meta takes two ints, 1 and
            // 1. Meta.CREATOR consumes the second one.
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (searchGroupings != null) {
            parcel.writeInt(1)
            // A count of 0 reads back as an empty list, which stays distinct from a null list
            // (flag 0). Example: [g, null] is written as 1, 2, 1, <g>, 0.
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

    companion object CREATOR : Parcelable.Creator<SearchGroupingsResponse?> {
        /**
         * Reads must follow exactly the order writeToParcel writes: the meta flag and body, then
         * the list flag, the count, and a flag plus body for each element. A change on one side
         * must be mirrored on the other, or every later value is read from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): SearchGroupingsResponse {
            val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            var list: ArrayList<SearchGrouping?>? = null
            // A presence flag precedes the list, and each element has its own flag
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                // Each iteration consumes one presence flag and, when that flag is nonzero, one
                // full SearchGrouping.
                while (count != 0) {
                    list.add(if (parcel.readInt() != 0) SearchGrouping.CREATOR.createFromParcel(parcel) else null)
                    count--
                }
            }
            return SearchGroupingsResponse(meta, list)
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
