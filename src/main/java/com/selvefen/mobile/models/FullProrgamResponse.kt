/*
 * Models a full program payload as nested nullable data classes and flattens every level into an
 * Android Parcel by hand, so the whole tree can be written out and rebuilt. Each type's
 * writeToParcel and its Parcel constructor walk the fields in the same order. Nested objects write
 * themselves into the same parcel in place, so a reader must consume exactly the values the writer
 * produced. Strings go straight through writeString/readString, which carry null themselves, while
 * nullable numbers, booleans, objects and lists get an int presence marker first, and lists add
 * their size. The root has no Parcel constructor: its CREATOR reads the marker and hands off to
 * Program.CREATOR, which recurses down through the nested CREATORs, so a field change must be made
 * in a constructor and its writeToParcel together or every later read shifts.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FullProrgamResponse(
    val program: Program?
) : Parcelable {
    /**
     * Carries the program's own fields plus nested assets, outcomes, classes, teachers and a
     * RecommendedNextProgram. Its parcel layout follows the declaration order of these twenty-four
     * properties exactly, so reordering, adding or removing a property means editing the secondary
     * constructor and writeToParcel in step.
     */
    @Keep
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
        val name: String?,
        val numClassesPerWeek: Int?,
        val numWeeks: Int?,
        val outcomes: List<Outcome?>?,
        val programClasses: List<ProgramClasse?>?,
        val props: List<com.selvefen.mobile.models.Program.Prop?>?,
        val published: Boolean?,
        val recommendedNextProgram: RecommendedNextProgram?,
        val slug: String?,
        val styles: List<Style?>?,
        val suboutcomes: List<Suboutcome?>?,
        val teachers: List<Teacher?>?,
        val totalClasses: Int?,
        val type: String?,
        val programLevel: RecommendedNextProgram.ProgramLevel?
    ) : Parcelable {
        /**
         * Nine fields, eight of them strings written without markers because Parcel.writeString
         * stores null itself; only the nested trailer needs a 0/1 marker, and it sits between
         * thumbnail and tvOSFeatureCarousel.
         */
        @Keep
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
             * Two nullable strings and nothing else, so its parcel form is just two writeString
             * entries with no markers; the backticks are needed because these identifiers begin
             * with digits.
             */
            @Keep
            data class Trailer(
                val `1080p`: String?,
                val `720p`: String?
            ) : Parcelable {
                /**
                 * Reads 1080p then 720p, matching writeToParcel; Kotlin evaluates constructor
                 * arguments left to right, which is what keeps consecutive readString calls paired
                 * with the right properties.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Writes no marker for itself: the enclosing Assets writes the marker before
                 * calling this.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(`1080p`)
                    parcel.writeString(`720p`)
                }

                /**
                 * Zero means the flattened form holds no special objects such as file descriptors;
                 * every type in this tree returns the same value.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field,
                 * which is where the Android framework looks for a Parcelable's factory; the
                 * Assets constructor also calls it directly to rebuild its trailer.
                 */
                companion object CREATOR : Parcelable.Creator<Trailer> {
                    override fun createFromParcel(parcel: Parcel): Trailer {
                        return Trailer(parcel)
                    }

                    /**
                     * Used when a typed array of Trailer is created from a parcel; the slots start
                     * as null and are filled by the caller.
                     */
                    override fun newArray(size: Int): Array<Trailer?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The int read before Trailer is the presence marker written by writeToParcel; on 1,
             * Trailer's own constructor then consumes the next two strings from the same parcel
             * position before tvOSFeatureCarousel is read.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Writes in declaration order, the same order the constructor above reads back.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(card)
                parcel.writeString(email)
                parcel.writeString(hero)
                parcel.writeString(iosTrailerPoster)
                parcel.writeString(poster)
                parcel.writeString(thumbnail)
                // Example: a trailer with both URLs set writes 1 then two strings; a null trailer
                // writes only 0, so the reader moves straight on to tvOSFeatureCarousel.
                if (trailer == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Flags passed down are 0 rather than the incoming flags; the same holds for
                    // every nested writeToParcel call in this file.
                    trailer.writeToParcel(parcel, 0)
                }
                parcel.writeString(tvOSFeatureCarousel)
                parcel.writeString(videoPoster)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Factory used by Program's constructor after it has read a 1 marker for assets.
             */
            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(parcel)
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds an optional maximum and minimum; each is an Int?, so each needs its own marker,
         * because Parcel has no null form for an int.
         */
        @Keep
        data class Duration(
            val max: Int?,
            val min: Int?
        ) : Parcelable {
            /**
             * Reads max first, then min, the same order writeToParcel uses; each argument consumes
             * one marker int and, only when that marker is nonzero, one value int.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(), // 0 is null
                if (parcel.readInt() == 0) null else parcel.readInt(),
            ) {
            }

            /**
             * Example: max = 45 and min = null produce the ints 1, 45, 0; reading them back gives
             * Duration(max = 45, min = null).
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (max == null) {
                    parcel.writeInt(0)                 //parcel.writeInt(0): Writes 0 to represent null.
                } else {
                    parcel.writeInt(1)                 //parcel.writeInt(1): Writes 1 to represent a non-null value.
                    parcel.writeInt(max)               //parcel.writeInt(max): Writes the actual integer value of max.
                }
                // Same marker scheme for min; a Duration with both values null takes two ints, and
                // one with both set takes four.
                if (min == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(min)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Duration> {
                override fun createFromParcel(parcel: Parcel): Duration {
                    return Duration(parcel)
                }

                override fun newArray(size: Int): Array<Duration?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Program-level link with one string; it writes no marker of its own, since
         * Program.writeToParcel writes the marker before delegating here.
         */
        @Keep
        data class Links(
            val self: String?
        ): Parcelable {
            /**
             * Reads the single self string; readString returns null when null was written.
             */
            constructor(parcel: Parcel) : this(parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor after a 1 marker for links.
             */
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel)
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Item in a program's outcomes list, carrying a Float order and a Boolean published flag
         * besides strings and a nested Links.
         */
        @Keep
        data class Outcome(
            val color: String?,
            val id: String?,
            val links: Links?,
            val name: String?,
            val order: Float?,
            val published: Boolean?,
            val type: String?
        ): Parcelable {
            /**
             * Inside Outcome the name Links means Outcome.Links, because the nested class shadows
             * Program.Links; order is read as marker plus float, and published as marker plus an
             * int turned into a boolean.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            ) {
            }

            /**
             * Writes color, id, links, name, order, published, type in declaration order, the
             * order the constructor above reads back.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(color)
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                }
                parcel.writeString(name)
                // A Float order gets the same treatment as the Int fields elsewhere: marker 1 then
                // writeFloat, or marker 0 alone.
                if (order == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(order)
                }
                // Booleans take two ints when present: published = true gives 1, 1; false gives 1,
                // 0; null gives only 0. The reader turns the second int back with != 0.
                if (published == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (published) 1 else 0)
                }
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor for each outcomes entry whose marker is 1.
             */
            companion object CREATOR : Parcelable.Creator<Outcome> {
                override fun createFromParcel(parcel: Parcel): Outcome {
                    return Outcome(parcel)
                }

                override fun newArray(size: Int): Array<Outcome?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Same one-string layout as Program.Links but a separate type; Outcome's constructor
             * and writeToParcel resolve to this class.
             */
            @Keep
            data class Links(
                val self: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Links> {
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
         * Entry in a program's class list; its class property is written and read through the
         * Class type's own writeToParcel and CREATOR, so that type's layout becomes part of this
         * one. The backticks let a keyword serve as a property name.
         */
        @Keep
        data class ProgramClasse(
            val `class`: Class?,
            val id: String?,
            val sortOrder: Int?,
            val type: String?
        ): Parcelable {
            /**
             * Read order: class marker and body, id, sortOrder marker and value, type.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Class.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            ) {
            }

            /**
             * Writes the four properties in the order the constructor above reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (`class` == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    `class`.writeToParcel(parcel, 0)
                }
                parcel.writeString(id)
                // sortOrder = 3 writes 1, 3; a missing sortOrder writes only 0.
                if (sortOrder == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(sortOrder)
                }
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor for each non-null entry of programClasses.
             */
            companion object CREATOR : Parcelable.Creator<ProgramClasse> {
                override fun createFromParcel(parcel: Parcel): ProgramClasse {
                    return ProgramClasse(parcel)
                }

                override fun newArray(size: Int): Array<ProgramClasse?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Summary record for a recommended program with its own Assets, Links and ProgramLevel
         * types. Program.programLevel reuses RecommendedNextProgram.ProgramLevel, so a change to
         * that class's parcel layout affects both places.
         */
        @Keep
        data class RecommendedNextProgram(
            val active: Boolean?,
            val assets: Assets?,
            val createdAt: String?,
            val description: String?,
            val id: String?,
            val links: Links?,
            val name: String?,
            val numClassesPerWeek: Int?,
            val numWeeks: Int?,
            val programLevel: ProgramLevel?,
            val published: Boolean?,
            val slug: String?,
            val type: String?
        ): Parcelable {
            /**
             * Same fields and layout as Program.Assets but a distinct type;
             * RecommendedNextProgram's constructor and writeToParcel resolve to this one.
             */
            @Keep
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
            ): Parcelable {
                /**
                 * Its own Trailer type with the same two-string layout as Program.Assets.Trailer.
                 */
                @Keep
                data class Trailer(
                    val `1080p`: String?,
                    val `720p`: String?
                ): Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString()
                    ) {
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(`1080p`)
                        parcel.writeString(`720p`)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Trailer> {
                        override fun createFromParcel(parcel: Parcel): Trailer {
                            return Trailer(parcel)
                        }

                        override fun newArray(size: Int): Array<Trailer?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Mirrors Program.Assets: six strings, trailer marker and body, then two strings.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Trailer is written in place between thumbnail and tvOSFeatureCarousel, exactly
                 * where the constructor expects it.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(card)
                    parcel.writeString(email)
                    parcel.writeString(hero)
                    parcel.writeString(iosTrailerPoster)
                    parcel.writeString(poster)
                    parcel.writeString(thumbnail)
                    if (trailer == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        trailer.writeToParcel(parcel, 0)
                    }
                    parcel.writeString(tvOSFeatureCarousel)
                    parcel.writeString(videoPoster)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(parcel)
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Separate one-string Links for RecommendedNextProgram; the caller writes the marker
             * in front.
             */
            @Keep
            data class Links(
                val self: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel)
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Three strings with no markers; also the type of Program.programLevel.
             */
            @Keep
            data class ProgramLevel(
                val id: String?,
                val name: String?,
                val type: String?
            ): Parcelable {
                /**
                 * Reads id, name and type in the order writeToParcel writes them.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(name)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ProgramLevel> {
                    override fun createFromParcel(parcel: Parcel): ProgramLevel {
                        return ProgramLevel(parcel)
                    }

                    override fun newArray(size: Int): Array<ProgramLevel?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Thirteen reads in declaration order: booleans and ints take a marker then a value,
             * objects a marker then their own fields, strings a single readString.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProgramLevel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Writes the thirteen properties in the order the constructor above reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // active = false writes 1, 0; the constructor's != 0 turns the second int back
                // into false.
                if (active == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (active) 1 else 0)
                }
                if (assets == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, 0)
                }
                parcel.writeString(createdAt)
                parcel.writeString(description)
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                }
                parcel.writeString(name)
                if (numClassesPerWeek == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(numClassesPerWeek)
                }
                if (numWeeks == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(numWeeks)
                }
                // programLevel is written after numWeeks and before published, matching its place
                // in the constructor.
                if (programLevel == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    programLevel.writeToParcel(parcel, 0)
                }
                if (published == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (published) 1 else 0)
                }
                parcel.writeString(slug)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor after a 1 marker for recommendedNextProgram.
             */
            companion object CREATOR : Parcelable.Creator<RecommendedNextProgram> {
                override fun createFromParcel(parcel: Parcel): RecommendedNextProgram {
                    return RecommendedNextProgram(parcel)
                }

                override fun newArray(size: Int): Array<RecommendedNextProgram?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Three strings only, so no markers are written inside it; Program marks each list entry
         * before delegating here.
         */
        @Keep
        data class Suboutcome(
            val id: String?,
            val title: String?,
            val type: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor for each suboutcomes entry whose marker is 1.
             */
            companion object CREATOR : Parcelable.Creator<Suboutcome> {
                override fun createFromParcel(parcel: Parcel): Suboutcome {
                    return Suboutcome(parcel)
                }

                override fun newArray(size: Int): Array<Suboutcome?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Person record with names, images, a Links and a nullable list of Teacher.Style; that
         * styles list is the only list held by a type nested below Program.
         */
        @Keep
        data class Teacher(
            val avatarImage: String?,
            val firstName: String?,
            val id: String?,
            val lastName: String?,
            val links: Links?,
            val posterImage: String?,
            val slug: String?,
            val styles: List<Style?>?,
            val thumbnailImage: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Teacher's own one-string Links, distinct from Program.Links and Style.Links.
             */
            @Keep
            data class Links(
                val self: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel)
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Style nested in Teacher, so within Teacher the name Style means this class; it holds
             * a Color, a Links and a Modality, each written with a marker.
             */
            @Keep
            data class Style(
                val abbreviation: String?,
                val color: Color?,
                val description: String?,
                val filterDescription: String?,
                val id: String?,
                val isLive: Boolean?,
                val links: Links?,
                val modality: Modality?,
                val name: String?,
                val shortDescription: String?,
                val slug: String?,
                val thumbnailImage: String?,
                val type: String?
            ) : Parcelable {
                /**
                 * Four Int? values and a hex string; the parcel order is alpha, b, g, hex, r as
                 * declared.
                 */
                @Keep
                data class Color(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val r: Int?
                ): Parcelable {
                    /**
                     * Each Int? argument consumes a marker and, when it is 1, the value; the lone
                     * readString for hex sits between g and r.
                     */
                    constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    ) {
                    }

                    /**
                     * Example: alpha 255, b 0, g 128, a hex string and r null write 1, 255, 1, 0,
                     * 1, 128, the string, then 0.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (alpha == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(alpha)
                        }
                        if (b == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(b)
                        }
                        if (g == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(g)
                        }
                        parcel.writeString(hex)
                        if (r == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(r)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Color> {
                        override fun createFromParcel(parcel: Parcel): Color {
                            return Color(parcel)
                        }

                        override fun newArray(size: Int): Array<Color?> {
                            return arrayOfNulls(size)
                        }
                    }

                }

                /**
                 * Style's own Links; Style's constructor and writeToParcel resolve here rather
                 * than to Teacher.Links.
                 */
                @Keep
                data class Links(
                    val self: String?
                ): Parcelable {
                    constructor(parcel: Parcel) : this(parcel.readString()) {
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel)
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Nested in Style with its own Links; sortOrder is an Int? and links an object, so
                 * both get markers while id, name and type do not.
                 */
                @Keep
                data class Modality(
                    val id: String?,
                    val links: Links?,
                    val name: String?,
                    val sortOrder: Int?,
                    val type: String?
                ): Parcelable {
                    /**
                     * Innermost Links; inside Modality the name Links resolves to this class.
                     */
                    @Keep
                    data class Links(
                        val self: String?
                    ): Parcelable {
                        constructor(parcel: Parcel) : this(parcel.readString()) {
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(self)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        companion object CREATOR : Parcelable.Creator<Links> {
                            override fun createFromParcel(parcel: Parcel): Links {
                                return Links(parcel)
                            }

                            override fun newArray(size: Int): Array<Links?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                    /**
                     * Reads id, links marker and body, name, sortOrder marker and value, then
                     * type.
                     */
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                    ) {
                    }

                    /**
                     * Writes in the same five-step order the constructor above reads.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(id)
                        if (links == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            links.writeToParcel(parcel, 0)
                        }
                        parcel.writeString(name)
                        if (sortOrder == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(sortOrder)
                        }
                        parcel.writeString(type)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Modality> {
                        override fun createFromParcel(parcel: Parcel): Modality {
                            return Modality(parcel)
                        }

                        override fun newArray(size: Int): Array<Modality?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Thirteen reads: Color, isLive, Links and Modality each start with a marker, and
                 * the other nine are plain strings. The order must match writeToParcel below.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Modality.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Writes abbreviation, color, three strings, isLive, links, modality, then five
                 * strings, matching the constructor above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(abbreviation)
                    if (color == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        color.writeToParcel(parcel, 0)
                    }
                    parcel.writeString(description)
                    parcel.writeString(filterDescription)
                    parcel.writeString(id)
                    // isLive = true writes 1, 1; null writes 0, and the reader returns null
                    // without reading a second int.
                    if (isLive == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (isLive) 1 else 0)
                    }
                    if (links == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        links.writeToParcel(parcel, 0)
                    }
                    // Modality writes its own Links with another marker, so one Style can carry
                    // markers three levels deep.
                    if (modality == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        modality.writeToParcel(parcel, 0)
                    }
                    parcel.writeString(name)
                    parcel.writeString(shortDescription)
                    parcel.writeString(slug)
                    parcel.writeString(thumbnailImage)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Used by Teacher's constructor for each styles entry whose marker is 1.
                 */
                companion object CREATOR : Parcelable.Creator<Style> {
                    override fun createFromParcel(parcel: Parcel): Style {
                        return Style(parcel)
                    }

                    override fun newArray(size: Int): Array<Style?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * styles is read as marker, size, then for each element a marker and, on 1, a
             * Teacher.Style body; List(n) runs its lambda for indexes 0 through n-1 in order, so
             * elements come back in the written order.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // A 0 here keeps a null slot in the list, so both size and positions survive
                    // the round trip.
                    if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Writes the ten properties in the order the constructor above reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(avatarImage)
                parcel.writeString(firstName)
                parcel.writeString(id)
                parcel.writeString(lastName)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                }
                parcel.writeString(posterImage)
                parcel.writeString(slug)
                // Example: two styles, the second null, write 1, 2, 1, the first style's fields,
                // 0. An empty list writes 1, 0 and reads back as an empty list, while a null list
                // writes only 0.
                if (styles == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(styles.size)
                    for (style in styles) {
                        if (style == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            style.writeToParcel(parcel, 0)
                        }
                    }
                }
                // thumbnailImage and type follow the whole styles block, so they are read only
                // after every element has been consumed.
                parcel.writeString(thumbnailImage)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by Program's constructor for each teachers entry whose marker is 1.
             */
            companion object CREATOR : Parcelable.Creator<Teacher> {
                override fun createFromParcel(parcel: Parcel): Teacher {
                    return Teacher(parcel)
                }

                override fun newArray(size: Int): Array<Teacher?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Every nullable value is preceded by a 0/1 presence marker; lists also carry their size.
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Example: classIds = [5, null] is stored as 1, 2, 1, 5, 0; the outer List(2)
                // reads two elements, the first with marker 1 followed by 5, the second with
                // marker 0 giving null.
                if (parcel.readInt() == 0) null else parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Each outcome entry has its own marker before Outcome's fields.
                if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // ProgramClasse entries are rebuilt by ProgramClasse.CREATOR, which in turn reads
                // the Class body through Class.CREATOR.
                if (parcel.readInt() == 0) null else ProgramClasse.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Program is fully qualified because inside this class the bare name Program would
                // mean FullProrgamResponse.Program itself; the layout of these entries belongs to
                // that Prop type's CREATOR and writeToParcel.
                if (parcel.readInt() == 0) null
                else com.selvefen.mobile.models.Program.Prop.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else RecommendedNextProgram.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Style here is not Teacher.Style, which is nested inside Teacher and not in scope
                // at this level; these entries use the Style type visible from Program.
                if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Suboutcome entries carry three strings after their marker.
                if (parcel.readInt() == 0) null else Suboutcome.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Each teacher brings its own nested styles list, so this block must be read to
                // its end before totalClasses.
                if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else RecommendedNextProgram.ProgramLevel.CREATOR.createFromParcel(parcel)
        ) {
        }

        /**
         * Writes the twenty-four properties in the order the constructor above reads them; each
         * nullable non-string branch writes 0 alone for null, or 1 followed by the value or the
         * nested object's fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, 0)
            }
            // A list writes marker, size, then one marker per element, with the Int itself after
            // each 1.
            if (classIds == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(classIds.size)
                for (classId in classIds) {
                    if (classId == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(classId)
                    }
                }
            }
            parcel.writeString(createdAt)
            parcel.writeString(description)
            // After its marker 1, a Duration adds two to four ints, depending on which bounds are
            // set.
            if (duration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                duration.writeToParcel(parcel, 0)
            }
            if (hasSchedule == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (hasSchedule) 1 else 0)
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            }
            parcel.writeString(name)
            if (numClassesPerWeek == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(numClassesPerWeek)
            }
            if (numWeeks == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(numWeeks)
            }
            if (outcomes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(outcomes.size)
                for (outcome in outcomes) {
                    if (outcome == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        outcome.writeToParcel(parcel, 0)
                    }
                }
            }
            // Each programClasses entry delegates to ProgramClasse.writeToParcel after its marker.
            if (programClasses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(programClasses.size)
                for (programClass in programClasses) {
                    if (programClass == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        programClass.writeToParcel(parcel, 0)
                    }
                }
            }
            // props entries are written by the Prop type's own writeToParcel, which has to match
            // the CREATOR of that type used in the constructor.
            if (props == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(props.size)
                for (prop in props) {
                    if (prop == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        prop.writeToParcel(parcel, 0)
                    }
                }
            }
            if (published == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            }
            if (recommendedNextProgram == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                recommendedNextProgram.writeToParcel(parcel, 0)
            }
            parcel.writeString(slug)
            // Elements here are the Style type resolved at Program level, written with that type's
            // writeToParcel.
            if (styles == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(styles.size)
                for (style in styles) {
                    if (style == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        style.writeToParcel(parcel, 0)
                    }
                }
            }
            if (suboutcomes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(suboutcomes.size)
                for (suboutcome in suboutcomes) {
                    if (suboutcome == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        suboutcome.writeToParcel(parcel, 0)
                    }
                }
            }
            // Each teacher writes its styles list inside its own fields, so these lists nest two
            // levels deep in the parcel.
            if (teachers == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(teachers.size)
                for (teacher in teachers) {
                    if (teacher == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        teacher.writeToParcel(parcel, 0)
                    }
                }
            }
            if (totalClasses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalClasses)
            }
            parcel.writeString(type)
            // programLevel is the last value in Program's layout.
            if (programLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                programLevel.writeToParcel(parcel, 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Factory used by the root CREATOR after it reads a 1 marker; it recurses through the
         * nested CREATORs.
         */
        companion object CREATOR : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(parcel)
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The root layout is one marker int and, when present, the program's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (program == null) {
            parcel.writeInt(0)                 //parcel.writeInt(0): Writes 0 to represent null.
        } else {
            parcel.writeInt(1)                 //parcel.writeInt(1): Writes 1 to represent a non-null value.
            program.writeToParcel(parcel, 0)   //program.writeToParcel(parcel, 0): Writes the program itself.
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the root directly instead of through a Parcel constructor: a 0 marker yields
     * FullProrgamResponse(program = null) after reading just one int.
     */
    companion object CREATOR : Parcelable.Creator<FullProrgamResponse> {
        override fun createFromParcel(parcel: Parcel): FullProrgamResponse {
            return FullProrgamResponse(
                if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supports typed arrays of the root; the slots start as null.
         */
        override fun newArray(size: Int): Array<FullProrgamResponse?> {
            return arrayOfNulls(size)
        }
    }
}
