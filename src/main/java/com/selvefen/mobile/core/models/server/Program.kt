/*
 * Defines a program record and its nested value types, and writes them into an Android Parcel and
 * reads them back by hand. Program.writeToParcel walks its fields in declaration order and hands
 * each nested object to that object's own writeToParcel. The CREATOR companions read the same
 * sequence back in the same order, so each writer and reader form a pair that must change
 * together. Nullable numbers, Booleans, objects and list elements are preceded by a 1 or 0 int
 * flag, and lists also carry an element count. Short names such as Links, Meta and Assets are
 * reused at several nesting levels and resolve to the nearest enclosing declaration.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, and the parcel form keeps "missing" and "present" apart for each
 * one. Equality and hashCode come from the data class and cover all twenty-four constructor
 * properties, with lists compared element by element.
 */
data class Program(
    val active: Boolean?,
    val assets: Assets?,
    val classIds: List<Int?>?,
    val createdAt: String?,
    val description: String?,
    val duration: Duration?,
    val hasSchedule: Boolean?,
    val id: String?,
    val links: Links?,
    val meta: Meta?,
    val name: String?,
    val numClassesPerWeek: Int?,
    val numWeeks: Int?,
    val outcomes: List<Outcome?>?,
    val programLevel: ProgramLevel?,
    val props: List<Prop?>?,
    val published: Boolean?,
    val recommendedNextProgram: RecommendedNextProgram?,
    val slug: String?,
    val styles: List<Style?>?,
    val suboutcomes: List<Suboutcome?>?,
    val teachers: List<Teacher?>?,
    val totalClasses: Int?,
    val type: String?
) : Parcelable {
    /**
     * Holds asset strings plus an optional Trailer. Its parcel layout is eight strings and one
     * flagged Trailer, and it includes tvOSFeatureCarousel, which RecommendedNextProgram.Assets
     * lacks, so the two Assets layouts differ by one string and their creators cannot read each
     * other's data.
     */
    data class Assets(
        val card: String?,
        val email: String?,
        val hero: String?,
        val iosTrailerPoster: String?,
        val poster: String?,
        val thumbnail: String?,
        val trailer: Trailer?,
        val tvOSFeatureCarousel: String?,
        val videoPoster: String?
    ) : Parcelable {
        /**
         * Fields are written strictly in constructor order because CREATOR reads them by position;
         * moving one line here without moving the matching read shifts every later value. Strings
         * get no flag because writeString records null itself.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(card)
            parcel.writeString(email)
            parcel.writeString(hero)
            parcel.writeString(iosTrailerPoster)
            parcel.writeString(poster)
            parcel.writeString(thumbnail)
            // A present Trailer is written as the int 1 followed by its four strings, and an
            // absent one as the single int 0. The reader checks this int before calling
            // Trailer.CREATOR, which keeps the two following strings aligned.
            if (trailer != null) {
                parcel.writeInt(1)
                trailer.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(tvOSFeatureCarousel)
            parcel.writeString(videoPoster)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Assets a static field of that name, which is where
         * Android's unparceling looks for a creator; every Parcelable type here repeats this
         * pattern.
         */
        companion object CREATOR : Parcelable.Creator<Assets> {
            override fun createFromParcel(parcel: Parcel): Assets {
                // Kotlin evaluates constructor arguments left to right, so each read here consumes
                // the next value in the parcel. Argument position is therefore also the order in
                // the parcel and must match writeToParcel above.
                return Assets(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Trailer.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Part of the Parcelable.Creator contract for rebuilding arrays of this type; every
             * slot starts out null.
             */
            override fun newArray(size: Int): Array<Assets?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Four strings named by the backtick-quoted identifiers, written and read in declaration
         * order with no flags because each is a String?.
         */
        data class Trailer(
            val `1080p`: String?,
            val `360p`: String?,
            val `480p`: String?,
            val `720p`: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(`1080p`)
                parcel.writeString(`360p`)
                parcel.writeString(`480p`)
                parcel.writeString(`720p`)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Trailer> {
                /**
                 * Reads the four strings in the order writeToParcel wrote them; a null written by
                 * writeString comes back as null.
                 */
                override fun createFromParcel(parcel: Parcel): Trailer {
                    return Trailer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Trailer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Each Int? is written as a flag and then, only when present, the value, because a bare int
     * cannot stand for null.
     */
    data class Duration(
        val max: Int?,
        val min: Int?
    ) : Parcelable {
        /**
         * Example: Duration(max = null, min = 30) writes 0, 1, 30, and Duration(10, 20) writes 1,
         * 10, 1, 20. Both values null is the two ints 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (max != null) {
                parcel.writeInt(1)
                parcel.writeInt(max)
            } else {
                parcel.writeInt(0)
            }
            if (min != null) {
                parcel.writeInt(1)
                parcel.writeInt(min)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Duration> {
            /**
             * Tracing 0, 1, 30: the first readInt is 0, so max is null and no value is read; the
             * flag 1 then makes the next readInt yield min = 30. Leaving out a flag read would
             * take a value for a flag and misalign the rest.
             */
            override fun createFromParcel(parcel: Parcel): Duration {
                return Duration(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<Duration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Program's own Links, holding one string; Outcome, ProgramLevel, Prop.Prop and
     * RecommendedNextProgram each declare a separate Links of the same shape, and inside them the
     * bare name means their own copy.
     */
    data class Links(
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
     * A plain class rather than a data class, so Meta instances compare by identity. Any data
     * class here that holds a Meta equals another only when both hold the same instance or both
     * hold null.
     */
    class Meta() : Parcelable {
        // The class has no fields; only a presence marker is written.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Together with the 1 the caller writes before delegating here, a present Meta takes
            // two ints in the parcel, 1 and 1.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            /**
             * Consumes the int written by writeToParcel and turns 0 into null. Kotlin accepts the
             * nullable return because the Java interface method returns a platform type. The
             * caller has already read its own presence flag before calling this.
             */
            override fun createFromParcel(parcel: Parcel): Meta? {
                return if (parcel.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One outcome entry. It declares its own Links and Meta, so those names in its properties and
     * creator mean Outcome.Links and Outcome.Meta, not the Program-level classes.
     */
    data class Outcome(
        val color: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val order: Float?,
        val published: Boolean?,
        val type: String?
    ) : Parcelable {
        /**
         * Layout: color, id, flagged Links, flagged Meta, name, flagged Float, flagged Boolean,
         * type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // The Float uses the same flag-then-value pattern as the ints, with writeFloat for the
            // value.
            if (order != null) {
                parcel.writeInt(1)
                parcel.writeFloat(order)
            } else {
                parcel.writeInt(0)
            }
            // A Boolean? takes up to two ints: the flag, then 1 for true or 0 for false. published
            // = false writes 1, 0 and null writes only 0, so false and null stay distinct after a
            // round trip.
            if (published != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Outcome> {
            /**
             * Reads in writer order. For the Boolean, readInt() != 0 turns the stored 1 or 0 back
             * into true or false, and that second read happens only after a nonzero flag.
             */
            override fun createFromParcel(parcel: Parcel): Outcome {
                return Outcome(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Outcome?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Same one-string shape as Program.Links but a separate type, so values of the two are not
         * interchangeable.
         */
        data class Links(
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
         * Mirrors Program.Meta: it writes the marker 1, reads it back, returns null on 0, and
         * compares by identity.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A level with its own Assets, Links and Meta. Inside this class those names mean the nested
     * ProgramLevel types, so the assets here hold only the active and inactive strings.
     */
    data class ProgramLevel(
        val assets: Assets?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Layout: flagged Assets (two strings when present), id, flagged Links, flagged Meta,
         * name, type. A fully populated level is 1, active, inactive, id, 1, self, 1, 1, name,
         * type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets != null) {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, 0)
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
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProgramLevel> {
            /**
             * Each nested creator runs only after its flag reads nonzero, and each consumes
             * exactly what its writer produced, so the readString for id lands on the right value.
             */
            override fun createFromParcel(parcel: Parcel): ProgramLevel {
                return ProgramLevel(
                    if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProgramLevel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two strings, written and read as a pair with no flags.
         */
        data class Assets(
            val active: String?,
            val inactive: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(active)
                parcel.writeString(inactive)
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
         * One string, the same shape as the other Links classes but a distinct nested type.
         */
        data class Links(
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
         * Marker-only class like the other Meta types; its creator returns null when the marker
         * int is 0.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A prop entry that may wrap a nested Prop.Prop. Inside this class the bare name Prop means
     * the nested class, so the prop property holds a Prop.Prop and the nesting goes one level
     * deep.
     */
    data class Prop(
        val amount: Int?,
        val id: String?,
        val meta: Meta?,
        val prop: Prop?,
        val type: String?
    ) : Parcelable {
        /**
         * Layout: flagged amount, id, flagged Meta, flagged nested Prop, type. With amount = 2, no
         * meta and no nested prop, the parcel holds 1, 2, id, 0, 0, type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (amount != null) {
                parcel.writeInt(1)
                parcel.writeInt(amount)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Delegates to the nested Prop.Prop writer, whose own flagged Assets, Links and Meta
            // follow inline, so that whole block sits between this flag and type.
            if (prop != null) {
                parcel.writeInt(1)
                prop.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Inside this class the simple name Prop refers to the nested class.
        companion object CREATOR : Parcelable.Creator<Program.Prop> {
            /**
             * Reads the five slots in writer order; the explicit Program.Prop in the signatures
             * names the outer class being built, since the bare name would mean the nested one.
             */
            override fun createFromParcel(parcel: Parcel): Program.Prop {
                return Program.Prop(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Prop.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Program.Prop?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Marker class for Prop's meta, with the same two-int layout when present as the other
         * Meta classes.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Nested prop detail with its own Assets, Links and Meta: seven constructor slots, four of
         * them strings.
         */
        data class Prop(
            val assets: Assets?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val thumbnailImage: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Layout: flagged Assets, id, flagged Links, flagged Meta, name, thumbnailImage, type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets != null) {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, 0)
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
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(name)
                parcel.writeString(thumbnailImage)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Prop> {
                /**
                 * Reads the same seven slots; the three trailing readString calls fill name,
                 * thumbnailImage and type in that order.
                 */
                override fun createFromParcel(parcel: Parcel): Prop {
                    return Prop(
                        if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Prop?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Two strings, thumbnailDark then thumbnailLight, in both directions.
             */
            data class Assets(
                val thumbnailDark: String?,
                val thumbnailLight: String?
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(thumbnailDark)
                    parcel.writeString(thumbnailLight)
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
             * One string, a separate Links type for Prop.Prop.
             */
            data class Links(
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
             * Marker class; a present one is written as 1 after the caller's flag 1.
             */
            class Meta() : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * A shorter program record with its own nested Assets, Links, Meta and ProgramLevel. It has no
     * list properties, duration, hasSchedule or totalClasses, so its layout is fourteen slots.
     */
    data class RecommendedNextProgram(
        val active: Boolean?,
        val assets: Assets?,
        val createdAt: String?,
        val description: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val numClassesPerWeek: Int?,
        val numWeeks: Int?,
        val programLevel: ProgramLevel?,
        val published: Boolean?,
        val slug: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Layout: flagged Boolean active, flagged Assets, three strings, flagged Links, flagged
         * Meta, name, two flagged ints, flagged ProgramLevel, flagged Boolean published, slug,
         * type. active = true starts the parcel with 1, 1, and active = null starts it with 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            if (assets != null) {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(createdAt)
            parcel.writeString(description)
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            if (numClassesPerWeek != null) {
                parcel.writeInt(1)
                parcel.writeInt(numClassesPerWeek)
            } else {
                parcel.writeInt(0)
            }
            if (numWeeks != null) {
                parcel.writeInt(1)
                parcel.writeInt(numWeeks)
            } else {
                parcel.writeInt(0)
            }
            if (programLevel != null) {
                parcel.writeInt(1)
                programLevel.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (published != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(slug)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecommendedNextProgram> {
            /**
             * The fourteen reads match the writer one for one. The two Int? and two Boolean? slots
             * each read a flag before any value, and the nested creators resolve to
             * RecommendedNextProgram's own Assets, Links, Meta and ProgramLevel.
             */
            override fun createFromParcel(parcel: Parcel): RecommendedNextProgram {
                return RecommendedNextProgram(
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) ProgramLevel.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RecommendedNextProgram?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Eight slots: six strings, a flagged Trailer, then videoPoster. Without
         * tvOSFeatureCarousel its data is one string shorter than Program.Assets, so the two
         * creators are not interchangeable.
         */
        data class Assets(
            val card: String?,
            val email: String?,
            val hero: String?,
            val iosTrailerPoster: String?,
            val poster: String?,
            val thumbnail: String?,
            val trailer: Trailer?,
            val videoPoster: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(card)
                parcel.writeString(email)
                parcel.writeString(hero)
                parcel.writeString(iosTrailerPoster)
                parcel.writeString(poster)
                parcel.writeString(thumbnail)
                if (trailer != null) {
                    parcel.writeInt(1)
                    trailer.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(videoPoster)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) Trailer.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Same four-string layout as Program.Assets.Trailer, but a separate type.
             */
            data class Trailer(
                val `1080p`: String?,
                val `360p`: String?,
                val `480p`: String?,
                val `720p`: String?
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(`1080p`)
                    parcel.writeString(`360p`)
                    parcel.writeString(`480p`)
                    parcel.writeString(`720p`)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Trailer> {
                    override fun createFromParcel(parcel: Parcel): Trailer {
                        return Trailer(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Trailer?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * One string; the Links type used by RecommendedNextProgram.
         */
        data class Links(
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
         * Marker class; it compares by identity like the other Meta types.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * RecommendedNextProgram's own level type. It has the same layout as Program.ProgramLevel
         * but is built from this class's nested Assets, Links and Meta.
         */
        data class ProgramLevel(
            val assets: Assets?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Layout: flagged Assets, id, flagged Links, flagged Meta, name, type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets != null) {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, 0)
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
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(name)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ProgramLevel> {
                override fun createFromParcel(parcel: Parcel): ProgramLevel {
                    return ProgramLevel(
                        if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProgramLevel?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Two strings, active then inactive, with no flags.
             */
            data class Assets(
                val active: String?,
                val inactive: String?
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(active)
                    parcel.writeString(inactive)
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
             * One string, a separate Links type for this level.
             */
            data class Links(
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
             * Marker class; its creator turns a 0 marker into null.
             */
            class Meta() : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Layout: id, flagged Meta, title, type. A suboutcome with a meta is written as id, 1, 1,
     * title, type.
     */
    data class Suboutcome(
        val id: String?,
        val meta: Meta?,
        val title: String?,
        val type: String?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(title)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Suboutcome> {
            /**
             * Reads id, then the Meta flag and marker, then title and type, in writer order.
             */
            override fun createFromParcel(parcel: Parcel): Suboutcome {
                return Suboutcome(
                    parcel.readString(),
                    if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Suboutcome?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Marker-only Meta for suboutcomes, read back as null when its int is 0.
         */
        class Meta() : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Every nullable value is preceded by a 1/0 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // active = true writes 1, 1; false writes 1, 0; null writes 0.
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (assets != null) {
            parcel.writeInt(1)
            assets.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A list is written as a presence flag, then the size, then for each element a flag
        // followed by the element when present. classIds = [5, null, 7] writes 1, 3, 1, 5, 0, 1,
        // 7; an empty list writes 1, 0 and a null list writes 0, so empty and null come back as
        // different values.
        if (classIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(classIds.size)
            // Iterates in list order, so element order and the positions of null elements are
            // kept.
            for (classId in classIds) {
                if (classId != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(classId)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(description)
        // Duration then writes its own flags for max and min after this one.
        if (duration != null) {
            parcel.writeInt(1)
            duration.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (hasSchedule != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSchedule) 1 else 0)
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
        // A present Meta takes two ints here: this 1 and the marker written by Meta.writeToParcel.
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (numClassesPerWeek != null) {
            parcel.writeInt(1)
            parcel.writeInt(numClassesPerWeek)
        } else {
            parcel.writeInt(0)
        }
        if (numWeeks != null) {
            parcel.writeInt(1)
            parcel.writeInt(numWeeks)
        } else {
            parcel.writeInt(0)
        }
        // Each present Outcome is written by Outcome.writeToParcel, so its own Links, Meta, order
        // and published flags appear inline after the element flag.
        if (outcomes != null) {
            parcel.writeInt(1)
            parcel.writeInt(outcomes.size)
            for (outcome in outcomes) {
                if (outcome != null) {
                    parcel.writeInt(1)
                    outcome.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (programLevel != null) {
            parcel.writeInt(1)
            programLevel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Each present element goes through Program.Prop.writeToParcel, which may write a nested
        // Prop.Prop block of its own.
        if (props != null) {
            parcel.writeInt(1)
            parcel.writeInt(props.size)
            for (prop in props) {
                if (prop != null) {
                    parcel.writeInt(1)
                    prop.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (published != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (published) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The nested program's fourteen-slot block is written inline here, before slug.
        if (recommendedNextProgram != null) {
            parcel.writeInt(1)
            recommendedNextProgram.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(slug)
        // Each Style element is written by its own writeToParcel; Program adds only the list flag,
        // the size and the per-element flags around it.
        if (styles != null) {
            parcel.writeInt(1)
            parcel.writeInt(styles.size)
            for (style in styles) {
                if (style != null) {
                    parcel.writeInt(1)
                    style.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (suboutcomes != null) {
            parcel.writeInt(1)
            parcel.writeInt(suboutcomes.size)
            for (suboutcome in suboutcomes) {
                if (suboutcome != null) {
                    parcel.writeInt(1)
                    suboutcome.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        // Teacher elements follow the same flag, size and per-element flag pattern, with the
        // element's own writeToParcel writing its contents.
        if (teachers != null) {
            parcel.writeInt(1)
            parcel.writeInt(teachers.size)
            for (teacher in teachers) {
                if (teacher != null) {
                    parcel.writeInt(1)
                    teacher.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (totalClasses != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalClasses)
        } else {
            parcel.writeInt(0)
        }
        // type is the last slot, so the reader ends with readString for it.
        parcel.writeString(type)
    }

    /**
     * 0 declares that the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a Program in exactly the order writeToParcel writes it. The reads are held in local
     * vals because the list branches need loops, and a single constructor call at the end puts
     * them together by position.
     */
    companion object CREATOR : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            // Tracing 1, 0: the flag is nonzero, so the second int is read and active = false. A
            // lone 0 gives null with no second read.
            val active = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val assets = if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null
            // Declared without a value so that each branch of the if assigns it exactly once, as
            // Kotlin's definite-assignment rule requires before the val is used.
            val classIds: ArrayList<Int?>?
            if (parcel.readInt() != 0) {
                // The size sets the ArrayList's initial capacity and the loop count. A negative
                // size makes ArrayList(size) throw IllegalArgumentException before any element is
                // read.
                var size = parcel.readInt()
                classIds = ArrayList(size)
                // Counts size down to zero, reading one flagged element per pass. After the list
                // flag, the ints 3, 1, 5, 0, 1, 7 give 5, null and 7, and size ends at 0.
                while (size != 0) {
                    classIds.add(if (parcel.readInt() != 0) parcel.readInt() else null)
                    size--
                }
            } else {
                classIds = null
            }
            val createdAt = parcel.readString()
            val description = parcel.readString()
            // Duration.CREATOR then reads its own two flag-and-value pairs.
            val duration = if (parcel.readInt() != 0) Duration.CREATOR.createFromParcel(parcel) else null
            val hasSchedule = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val id = parcel.readString()
            val links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null
            // Program.Meta.CREATOR reads the marker int that follows this flag and can itself
            // yield null.
            val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            val name = parcel.readString()
            val numClassesPerWeek = if (parcel.readInt() != 0) parcel.readInt() else null
            val numWeeks = if (parcel.readInt() != 0) parcel.readInt() else null
            // The same count-down loop as classIds; each element flag gates a call to
            // Outcome.CREATOR, which reads Outcome's full layout.
            val outcomes: ArrayList<Outcome?>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                outcomes = ArrayList(size)
                while (size != 0) {
                    outcomes.add(if (parcel.readInt() != 0) Outcome.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                outcomes = null
            }
            // This is Program.ProgramLevel.CREATOR, not the one nested in RecommendedNextProgram;
            // the two share a layout but not a type.
            val programLevel = if (parcel.readInt() != 0) ProgramLevel.CREATOR.createFromParcel(parcel) else null
            val props: ArrayList<Prop?>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                props = ArrayList(size)
                while (size != 0) {
                    // Prop here means Program.Prop, whose creator also reads an optional nested
                    // Prop.Prop block.
                    props.add(if (parcel.readInt() != 0) Prop.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                props = null
            }
            val published = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            // Read after published and before slug, the same position where the writer puts it.
            val recommendedNextProgram =
                if (parcel.readInt() != 0) RecommendedNextProgram.CREATOR.createFromParcel(parcel) else null
            val slug = parcel.readString()
            // Style and Teacher elements are rebuilt by their own CREATOR objects, which must
            // consume exactly what their writeToParcel produced for the reads after them to stay
            // aligned.
            val styles: ArrayList<Style?>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                styles = ArrayList(size)
                while (size != 0) {
                    styles.add(if (parcel.readInt() != 0) Style.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                styles = null
            }
            val suboutcomes: ArrayList<Suboutcome?>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                suboutcomes = ArrayList(size)
                while (size != 0) {
                    suboutcomes.add(if (parcel.readInt() != 0) Suboutcome.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                suboutcomes = null
            }
            val teachers: ArrayList<Teacher?>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                teachers = ArrayList(size)
                while (size != 0) {
                    teachers.add(if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            } else {
                teachers = null
            }
            // totalClasses uses the same flag-then-value pattern, and type follows as the last
            // string.
            val totalClasses = if (parcel.readInt() != 0) parcel.readInt() else null
            val type = parcel.readString()
            // Arguments go in constructor order. The ArrayList locals are passed where List types
            // are expected, so the new Program holds these same list instances.
            return Program(
                active, assets, classIds, createdAt, description, duration, hasSchedule, id, links, meta,
                name, numClassesPerWeek, numWeeks, outcomes, programLevel, props, published,
                recommendedNextProgram, slug, styles, suboutcomes, teachers, totalClasses, type
            )
        }

        /**
         * Returns a new array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }
}
