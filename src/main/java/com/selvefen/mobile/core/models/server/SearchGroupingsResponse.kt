/*
 * Models a search groupings response as nested Parcelable data classes so it can be written to and
 * read from a Parcel. Most types use @Parcelize, which generates their parcel code. Colors and its
 * nested types write and read their parcels by hand: each nullable nested value or Int is preceded
 * by an int flag (1 present, 0 absent), which the matching CREATOR reads back in the same order.
 * Names such as Meta, Links and Background repeat at several levels, and each property takes the
 * type nearest to it, so one name means different shapes in different places.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, including list elements, so a field that is absent or null in the
 * source data becomes null instead of failing. Callers must null-check at each level.
 */
@Parcelize
data class SearchGroupingsResponse(
    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?
) : Parcelable {
    /**
     * This is the only Meta that carries totalRecords. The nested classes named Meta hold no data.
     */
    @Parcelize
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable

    /**
     * Inside this class, Meta and Links resolve to the nested SearchGrouping.Meta and
     * SearchGrouping.Links, not to the outer Meta with totalRecords. Renaming or moving a nested
     * type would silently change which type these properties refer to.
     */
    @Parcelize
    data class SearchGrouping(
        val assets: Assets?,
        val classes: List<Classe?>?,
        val colors: Colors?,
        val filterQuery: String?,
        val filters: List<Filter?>?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val published: Boolean?,
        val slug: String?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        @Parcelize
        data class Assets(
            val icon: String?,
            val svg: String?
        ) : Parcelable

        /**
         * Here Meta and Links resolve to Classe.Meta and Classe.Links, which are separate from the
         * SearchGrouping types of the same names. This Links holds cinemagraph, download and
         * happyink rather than web.
         */
        @Parcelize
        data class Classe(
            val audio: Audio?,
            val classDuration: ClassDuration?,
            val createdAt: String?,
            val description: String?,
            val duration: Int?,
            val id: String?,
            val intensity: Intensity?,
            val isLive: Boolean?,
            val level: Level?,
            val links: Links?,
            val mediaType: MediaType?,
            val meta: Meta?,
            val outcomes: List<Outcome?>?,
            val props: List<Prop?>?,
            val slug: String?,
            val style: Style?,
            val suboutcomes: List<Suboutcome?>?,
            val tags: List<Tag?>?,
            val teachers: List<Teacher?>?,
            val title: String?,
            val type: String?,
            val video: Video?
        ) : Parcelable {
            /**
             * Audio names a file only by id and quality; no URL is part of this model.
             */
            @Parcelize
            data class Audio(
                val fileId: String?,
                val quality: String?
            ) : Parcelable

            /**
             * start and end are nullable ints with no unit or order enforced; a caller comparing
             * them must handle either being null.
             */
            @Parcelize
            data class ClassDuration(
                val end: Int?,
                val start: Int?
            ) : Parcelable

            /**
             * Nothing ties level, name and color together; each may be null independently.
             */
            @Parcelize
            data class Intensity(
                val color: String?,
                val level: Int?,
                val name: String?
            ) : Parcelable

            /**
             * Level is a separate object with its own id, unrelated to Intensity.level despite the
             * name.
             */
            @Parcelize
            data class Level(
                val id: String?,
                val label: String?,
                val name: String?
            ) : Parcelable

            @Parcelize
            data class Links(
                val cinemagraph: String?,
                val download: String?,
                val happyink: String?
            ) : Parcelable

            @Parcelize
            data class MediaType(
                val mediaTypeID: String?,
                val name: String?
            ) : Parcelable

            // Carries no data; only its presence is parcelled.
            @Parcelize
            class Meta : Parcelable

            /**
             * Outcome and Suboutcome share most fields, but Suboutcome adds stars and they are
             * separate types. The two declare summary and description in opposite order, which
             * affects only each one's own generated parcel layout.
             */
            @Parcelize
            data class Outcome(
                val color: String?,
                val outcomeID: String?,
                val name: String?,
                val type: String?,
                val summary: String?,
                val description: String?
            ) : Parcelable

            /**
             * Prop has no id; two props are equal only when both name and description match, by
             * data class equality.
             */
            @Parcelize
            data class Prop(
                val description: String?,
                val name: String?
            ) : Parcelable

            @Parcelize
            data class Suboutcome(
                val stars: Int?,
                val color: String?,
                val outcomeID: String?,
                val name: String?,
                val type: String?,
                val description: String?,
                val summary: String?
            ) : Parcelable

            /**
             * A null score is parcelled as absent by the generated code, not as zero.
             */
            @Parcelize
            data class Tag(
                val tagID: String?,
                val name: String?,
                val score: Int?
            ) : Parcelable

            /**
             * automatic and manual are separate optional values of the same four fields; grandPrix
             * is an independent optional int.
             */
            @Parcelize
            data class Video(
                val automatic: Automatic?,
                val grandPrix: Int?,
                val manual: Manual?,
                val videoID: String?
            ) : Parcelable {
                /**
                 * Automatic and Manual declare the same fields but are distinct types, so a value
                 * of one cannot be passed where the other is expected.
                 */
                @Parcelize
                data class Automatic(
                    val aspectRatio: String?,
                    val dimension: String?,
                    val framerate: String?,
                    val pixel: Int?
                ) : Parcelable

                @Parcelize
                data class Manual(
                    val aspectRatio: String?,
                    val dimension: String?,
                    val framerate: String?,
                    val pixel: Int?
                ) : Parcelable
            }
        }

        data class Colors(
            val darkMode: DarkMode?,
            val default: Default?
        ) : Parcelable {
            /**
             * Example: darkMode = null and default = Default(background = null) are written as the
             * ints 0, 1, 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each nested value is preceded by a presence flag
                if (darkMode != null) {
                    parcel.writeInt(1)
                    // The nested writeToParcel is called directly, so no class name is written;
                    // the reader must call the matching CREATOR itself.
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

            /**
             * Zero marks that the parcel holds no file descriptors; the same holds for every
             * describeContents here.
             */
            override fun describeContents(): Int = 0

            /**
             * Default keeps only background. Its parcel is one flag int followed, if the flag is
             * 1, by the Background layout.
             */
            data class Default(
                val background: Background?,
            ) : Parcelable {
                /**
                 * Writes background without a class name, matching Default's CREATOR, which calls
                 * Background.CREATOR directly.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (background != null) {
                        parcel.writeInt(1)
                        background.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int = 0

                /**
                 * Default.Background is a separate type from DarkMode.Background even though their
                 * fields are identical, so data class equality never holds across the two.
                 */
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
                        // Example: Background(alpha = 255, b = 0, g = 128, hex = null, name =
                        // null, r = 64) writes 1, 255, 1, 0, 1, 128, two null strings, then 1, 64.
                        // b = 0 still gets flag 1, since the flag marks null, not zero.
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

                        /**
                         * newArray returns an array of nulls for the Parcelable framework to fill;
                         * it never calls createFromParcel.
                         */
                        override fun newArray(size: Int): Array<Background?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Declared as Creator<Default?>, yet createFromParcel always builds a Default;
                 * absence is expressed one level up, by the flag Colors writes.
                 */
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

            /**
             * DarkMode has the same parcel layout as Default but is its own type, so a Colors
             * value cannot swap the two.
             */
            data class DarkMode(
                val background: Background?
            ) : Parcelable {
                /**
                 * Writes one flag int, then DarkMode.Background's layout when the flag is 1.
                 */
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
                        /**
                         * Reads the three flagged ints, then hex and name, then r, in constructor
                         * parameter order, as Default.Background does.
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

                /**
                 * Like Default's creator, this always returns a DarkMode despite the nullable
                 * type.
                 */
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
                            // Consumes the darkMode flag and, when it is set, DarkMode's whole
                            // layout, leaving the parcel at default's flag.
                            DarkMode.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            // Example: reading 0, 1, 0 gives Colors(darkMode = null, default =
                            // Default(background = null)).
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

        /**
         * Options may contain null entries, so filter them before use.
         */
        @Parcelize
        data class Filter(
            val groupName: String?,
            val options: List<String?>?
        ) : Parcelable

        /**
         * Only the web link is modelled at the grouping level.
         */
        @Parcelize
        data class Links(
            val web: String?
        ) : Parcelable

        // Carries no data; only its presence is parcelled.
        @Parcelize
        class Meta : Parcelable
    }
}
