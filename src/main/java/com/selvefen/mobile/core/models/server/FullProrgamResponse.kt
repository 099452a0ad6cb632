/*
 * Carries one program from a server response and passes the whole object tree between Android
 * components through Parcel, using hand-written Parcelable code. Each nested type's writeToParcel
 * writes its fields in constructor order, and its Creator reads them back in the same order. The
 * byte layout therefore exists only as that matching sequence of calls on both sides. Non-string
 * nullable values get a leading int flag, 0 for null and 1 for present, while strings rely on
 * writeString and readString to carry null themselves. Lists add a size and a flag for each
 * element, and nested objects are written by their own writeToParcel and rebuilt by their CREATOR.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the parcelled tree, with a single nullable program. As a data class it gets equals,
 * hashCode, copy and toString over that one field, and each of these descends into the nested data
 * classes below.
 */
data class FullProrgamResponse(
    val program: Program?
) : Parcelable {

    /**
     * Writes a presence flag and, only when the program is present, hands the same parcel and
     * flags to Program.writeToParcel. A null program occupies one int (0). A present one occupies
     * 1 followed by the full Program layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (program == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so this object declares no special contents such as file descriptors in the
     * Parcelable contents bitmask. Every nested type below returns the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reader paired with writeToParcel above. It must consume values in exactly the order the
     * writer produced them, or every later read shifts onto the wrong bytes.
     */
    class Creator : Parcelable.Creator<FullProrgamResponse> {
        /**
         * A flag of 0 means the writer saw a null program. Any other value counts as present, and
         * the rest of the parcel goes to Program.CREATOR. The reader accepts a nonzero flag even
         * though the writer only ever produces 1.
         */
        override fun createFromParcel(parcel: Parcel): FullProrgamResponse {
            return FullProrgamResponse(
                if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an array of the requested length with every slot null, which is the contract
         * Parcelable.Creator sets for typed arrays. The same one-line pattern repeats in every
         * Creator in this file.
         */
        override fun newArray(size: Int): Array<FullProrgamResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullProrgamResponse> = Creator()
    }

    /**
     * Main program payload. Its parameter order is the order writeToParcel writes the fields and
     * Creator reads them, so adding, removing or reordering a field means changing both methods in
     * step. props and styles use package-level types from outside this class. programLevel borrows
     * RecommendedNextProgram.ProgramLevel because Program declares no nested type of that name.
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
        val name: String?,
        val numClassesPerWeek: Int?,
        val numWeeks: Int?,
        val outcomes: List<Outcome?>?,
        val programClasses: List<ProgramClasse?>?,
        val props: List<com.selvefen.mobile.core.models.server.Program.Prop?>?,
        val published: Boolean?,
        val recommendedNextProgram: RecommendedNextProgram?,
        val slug: String?,
        val styles: List<com.selvefen.mobile.core.models.server.Style?>?,
        val suboutcomes: List<Suboutcome?>?,
        val teachers: List<Teacher?>?,
        val totalClasses: Int?,
        val type: String?,
        val programLevel: RecommendedNextProgram.ProgramLevel?
    ) : Parcelable {

        /**
         * Writes each field in declaration order. A flag is written before every non-string field
         * and nothing before strings. For example, active = true and assets = null put the ints 1,
         * 1 for active and then 0 for assets, and nothing else is written for assets.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A boolean becomes an int after its presence flag: 1 for true and 0 for false.
                // The reader maps any nonzero value back to true, so true survives as 1, 1 and
                // false as 1, 0.
                parcel.writeInt(if (active) 1 else 0)
            }
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, flags)
            }
            if (classIds == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes out before the elements so the reader can loop a fixed number of
                // times. For classIds = [5, null] the ints are 1 (present), 2 (size), 1, 5 (first
                // element), 0 (second element null).
                parcel.writeInt(classIds.size)
                for (classId in classIds) {
                    // Each element carries its own flag because the list type allows null entries.
                    // A null element costs one int and a present one costs two.
                    if (classId == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(classId)
                    }
                }
            }
            // writeString handles null itself, so string fields get no separate flag. Adding one
            // on this side alone would make the reader treat the flag as the string and misalign
            // everything after it.
            parcel.writeString(createdAt)
            parcel.writeString(description)
            if (duration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                duration.writeToParcel(parcel, flags)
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
                links.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            // Int fields use the same flag-and-value pair. A null numClassesPerWeek occupies one
            // int and a present one occupies two, so the parcel length varies with which fields
            // are set.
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
            // outcomes, programClasses, props, styles, suboutcomes and teachers all follow the
            // classIds pattern of flag, size and a flag for each element. Present elements are
            // written by their own writeToParcel calls instead of writeInt.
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
                        outcome.writeToParcel(parcel, flags)
                    }
                }
            }
            if (programClasses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(programClasses.size)
                for (programClasse in programClasses) {
                    if (programClasse == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        programClasse.writeToParcel(parcel, flags)
                    }
                }
            }
            // props elements are of the Prop type nested in the package-level Program class. That
            // type's own writeToParcel decides how many values each element adds here.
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
                        prop.writeToParcel(parcel, flags)
                    }
                }
            }
            if (published == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            }
            // The whole recommendedNextProgram object, with its own assets, links and
            // programLevel, is written inline. The slug string that follows comes only after all
            // of it.
            if (recommendedNextProgram == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                recommendedNextProgram.writeToParcel(parcel, flags)
            }
            parcel.writeString(slug)
            // styles holds the package-level Style type. Teacher.Style, declared further down, is
            // a different class with its own layout.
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
                        style.writeToParcel(parcel, flags)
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
                        suboutcome.writeToParcel(parcel, flags)
                    }
                }
            }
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
                        teacher.writeToParcel(parcel, flags)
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
            // programLevel is the last field, so the reader reaches this flag only after it has
            // consumed every earlier field exactly as written.
            if (programLevel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                programLevel.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds a Program by reading values into locals strictly in the writer's order and then
         * calling the constructor once with all of them.
         */
        class Creator : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                // Reading a flag of 0 gives null. Otherwise the next int is read, and any nonzero
                // value becomes true. The written ints 1, 0 therefore come back as false, not
                // null.
                val active = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val assets = if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel)
                // Null and empty lists stay distinct. A null list was written as 0 and comes back
                // null. An empty list was written as 1, 0 and comes back as an empty ArrayList,
                // with the loop running zero times.
                val classIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    // size serves as both the initial capacity and the loop count. A negative
                    // value, as a misaligned read could produce, makes the ArrayList constructor
                    // throw IllegalArgumentException before any element is read.
                    val size = parcel.readInt()
                    val list = ArrayList<Int?>(size)
                    repeat(size) {
                        // The flag for each element mirrors the writer. Continuing the classIds
                        // example, the ints 1, 5, 0 add 5 and then null, rebuilding [5, null].
                        list.add(if (parcel.readInt() == 0) null else parcel.readInt())
                    }
                    list
                }
                // Strings come back as null wherever null was written, and no flag is consumed for
                // them.
                val createdAt = parcel.readString()
                val description = parcel.readString()
                val duration = if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel)
                val hasSchedule = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val id = parcel.readString()
                val links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel)
                val name = parcel.readString()
                val numClassesPerWeek = if (parcel.readInt() == 0) null else parcel.readInt()
                val numWeeks = if (parcel.readInt() == 0) null else parcel.readInt()
                // outcomes through teachers repeat the loop of flag, size and element flags. Each
                // present element is created through its type's CREATOR, and that CREATOR consumes
                // exactly what the matching writeToParcel wrote.
                val outcomes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Outcome?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val programClasses = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ProgramClasse?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else ProgramClasse.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val props = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The full package name is needed here. Inside this nested class a bare
                    // Program would name FullProrgamResponse.Program, which has no Prop type.
                    val list = ArrayList<com.selvefen.mobile.core.models.server.Program.Prop?>(size)
                    repeat(size) {
                        list.add(
                            if (parcel.readInt() == 0) null
                            else com.selvefen.mobile.core.models.server.Program.Prop.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val published = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // The whole nested layout of recommendedNextProgram is consumed here before slug
                // is read.
                val recommendedNextProgram =
                    if (parcel.readInt() == 0) null else RecommendedNextProgram.CREATOR.createFromParcel(parcel)
                val slug = parcel.readString()
                val styles = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The qualified name makes explicit that the elements are the package-level
                    // Style, read through that type's CREATOR, and not Teacher.Style.
                    val list = ArrayList<com.selvefen.mobile.core.models.server.Style?>(size)
                    repeat(size) {
                        list.add(
                            if (parcel.readInt() == 0) null
                            else com.selvefen.mobile.core.models.server.Style.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val suboutcomes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Suboutcome?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else Suboutcome.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val teachers = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Teacher?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val totalClasses = if (parcel.readInt() == 0) null else parcel.readInt()
                val type = parcel.readString()
                // Reached through RecommendedNextProgram because ProgramLevel is declared only
                // there. The same type and layout serve both places that hold a program level.
                val programLevel = if (parcel.readInt() == 0) null
                else RecommendedNextProgram.ProgramLevel.CREATOR.createFromParcel(parcel)
                // Arguments are passed by position, so besides matching the read order they must
                // match the parameter list. Two adjacent fields of the same type could be swapped
                // silently, such as numClassesPerWeek and numWeeks, or the several strings.
                return Program(active, assets, classIds, createdAt, description, duration, hasSchedule, id, links,
                    name, numClassesPerWeek, numWeeks, outcomes, programClasses, props, published,
                    recommendedNextProgram, slug, styles, suboutcomes, teachers, totalClasses, type, programLevel)
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Program> = Creator()
        }

        /**
         * Image and trailer references for a program. Every field is a nullable string except
         * trailer, a nested object with its own flag. RecommendedNextProgram declares a separate
         * Assets class with the same fields.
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
             * Writes six strings, then trailer's flag and body, then two more strings. With
             * trailer = null the sequence is six strings, the int 0 and two strings.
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
                    trailer.writeToParcel(parcel, flags)
                }
                parcel.writeString(tvOSFeatureCarousel)
                parcel.writeString(videoPoster)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Assets> {
                /**
                 * Kotlin evaluates constructor arguments left to right. That is what makes this
                 * inline chain of reads line up with the writer's order, so the argument order is
                 * also the read order.
                 */
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Assets> = Creator()
            }

            /**
             * The two properties are backtick-quoted because Kotlin identifiers cannot start with
             * a digit. On the parcel they are just two nullable strings, in declaration order.
             */
            data class Trailer(
                val `1080p`: String?,
                val `720p`: String?
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(`1080p`)
                    parcel.writeString(`720p`)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Trailer> {
                    /**
                     * Reads the two strings in the order they were written, with no flags, since
                     * readString returns null for a written null.
                     */
                    override fun createFromParcel(parcel: Parcel): Trailer {
                        return Trailer(
                            parcel.readString(),
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Trailer?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Trailer> = Creator()
                }
            }
        }

        /**
         * Holds a single nullable string. The file declares several Links classes with this same
         * shape, and each use site gets the nearest one in scope, so they are separate types even
         * though their layouts match.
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

            class Creator : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Links> = Creator()
            }
        }

        /**
         * Three nullable strings, written and read in the order id, title, type. No flags are
         * involved.
         */
        data class Suboutcome(
            val id: String?,
            val title: String?,
            val type: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Suboutcome> {
                override fun createFromParcel(parcel: Parcel): Suboutcome {
                    return Suboutcome(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<Suboutcome?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Suboutcome> = Creator()
            }
        }

        /**
         * Both bounds are nullable ints with their own flags. For example, max = null and min = 30
         * write 0, 1, 30, and the reader rebuilds max as null and min as 30.
         */
        data class Duration(
            val max: Int?,
            val min: Int?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (max == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(max)
                }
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

            class Creator : Parcelable.Creator<Duration> {
                /**
                 * The first flag-and-value pair fills max and the second fills min. Swapping the
                 * argument order here without swapping it in writeToParcel would swap the two
                 * values.
                 */
                override fun createFromParcel(parcel: Parcel): Duration {
                    return Duration(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<Duration?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Duration> = Creator()
            }
        }

        /**
         * A shorter program shape nested in Program. Inside it, bare Assets and Links resolve to
         * the copies declared below, not to Program.Assets or Program.Links, so values of one
         * cannot be assigned to the other without conversion.
         */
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
        ) : Parcelable {

            /**
             * Follows this class's own parameter order, so programLevel is written before
             * published and slug. In Program's layout, programLevel comes last.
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
                    assets.writeToParcel(parcel, flags)
                }
                parcel.writeString(createdAt)
                parcel.writeString(description)
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, flags)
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
                // Presence flag and then the nested ProgramLevel strings. This is the same
                // ProgramLevel type that Program.programLevel uses.
                if (programLevel == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    programLevel.writeToParcel(parcel, flags)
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

            class Creator : Parcelable.Creator<RecommendedNextProgram> {
                override fun createFromParcel(parcel: Parcel): RecommendedNextProgram {
                    // Thirteen inline reads in parameter order. Each boolean reads a flag and then
                    // compares the value with 0, and each nested object reads a flag before its
                    // CREATOR takes over.
                    return RecommendedNextProgram(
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
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<RecommendedNextProgram?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RecommendedNextProgram> = Creator()
            }

            /**
             * Same field list and parcel layout as Program.Assets but a distinct type. Code that
             * moves assets between a program and its recommended next program must map the fields
             * across.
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
                        trailer.writeToParcel(parcel, flags)
                    }
                    parcel.writeString(tvOSFeatureCarousel)
                    parcel.writeString(videoPoster)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Trailer.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Assets> = Creator()
                }

                /**
                 * Same shape as Program.Assets.Trailer. The names are backtick-quoted for the same
                 * reason, since identifiers cannot start with a digit.
                 */
                data class Trailer(
                    val `1080p`: String?,
                    val `720p`: String?
                ) : Parcelable {

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(`1080p`)
                        parcel.writeString(`720p`)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Trailer> {
                        override fun createFromParcel(parcel: Parcel): Trailer {
                            return Trailer(
                                parcel.readString(),
                                parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Trailer?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Trailer> = Creator()
                    }
                }
            }

            /**
             * Links used by RecommendedNextProgram. It is a single nullable string with the same
             * layout as every other Links here.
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

                class Creator : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Links> = Creator()
                }
            }

            /**
             * Three nullable strings, written in the order id, name, type. Program.programLevel
             * also uses this type, so any change to its layout affects both places.
             */
            data class ProgramLevel(
                val id: String?,
                val name: String?,
                val type: String?
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(name)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<ProgramLevel> {
                    override fun createFromParcel(parcel: Parcel): ProgramLevel {
                        return ProgramLevel(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<ProgramLevel?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ProgramLevel> = Creator()
                }
            }
        }

        /**
         * Teacher entry in Program.teachers. Bare Links and Style inside it resolve to
         * Teacher.Links and Teacher.Style declared within this class, not the package-level Style
         * that Program.styles uses.
         */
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
             * Four strings, a Links flag and body, two strings, the styles list, then two more
             * strings. The styles list uses the same flag, size and element-flag encoding as
             * Program's lists.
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
                    links.writeToParcel(parcel, flags)
                }
                parcel.writeString(posterImage)
                parcel.writeString(slug)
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
                            style.writeToParcel(parcel, flags)
                        }
                    }
                }
                parcel.writeString(thumbnailImage)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Teacher> {
                /**
                 * Reads into locals in the writer's order, then calls the constructor by position.
                 * A null styles list and an empty one stay distinct, as in Program.
                 */
                override fun createFromParcel(parcel: Parcel): Teacher {
                    val avatarImage = parcel.readString()
                    val firstName = parcel.readString()
                    val id = parcel.readString()
                    val lastName = parcel.readString()
                    val links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel)
                    val posterImage = parcel.readString()
                    val slug = parcel.readString()
                    val styles = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Style?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    val thumbnailImage = parcel.readString()
                    val type = parcel.readString()
                    return Teacher(avatarImage, firstName, id, lastName, links, posterImage, slug, styles,
                        thumbnailImage, type)
                }

                override fun newArray(size: Int): Array<Teacher?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Teacher> = Creator()
            }

            /**
             * Style as nested under Teacher. color, links and modality are flagged nested objects,
             * isLive is a flagged boolean, and the rest are plain nullable strings.
             */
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
                 * For example, abbreviation = null, color = null and isLive = false write a null
                 * string, the int 0, three strings, then 1, 0 for isLive, followed by the links
                 * and modality flags.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(abbreviation)
                    if (color == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        color.writeToParcel(parcel, flags)
                    }
                    parcel.writeString(description)
                    parcel.writeString(filterDescription)
                    parcel.writeString(id)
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
                        links.writeToParcel(parcel, flags)
                    }
                    if (modality == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        modality.writeToParcel(parcel, flags)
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

                class Creator : Parcelable.Creator<Style> {
                    override fun createFromParcel(parcel: Parcel): Style {
                        // The inline reads follow the writer exactly: one string, color, three
                        // strings, isLive, links, modality, then five strings.
                        return Style(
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
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Style?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Style> = Creator()
                }

                /**
                 * Links declared inside Style. Style.links and nothing else resolves to it.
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

                    class Creator : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(
                                parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Links> = Creator()
                    }
                }

                /**
                 * Modality nested in Style. Its links field resolves to Modality.Links declared
                 * inside it, and sortOrder is a flagged int.
                 */
                data class Modality(
                    val id: String?,
                    val links: Links?,
                    val name: String?,
                    val sortOrder: Int?,
                    val type: String?
                ) : Parcelable {

                    /**
                     * Writes id, then the links flag and body, name, the sortOrder flag and value,
                     * and type. A fully null Modality writes a null string, 0, a null string, 0
                     * and a null string.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(id)
                        if (links == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            links.writeToParcel(parcel, flags)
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

                    class Creator : Parcelable.Creator<Modality> {
                        override fun createFromParcel(parcel: Parcel): Modality {
                            // Reads in the writer's order. The sortOrder flag decides whether one
                            // more int is consumed before type.
                            return Modality(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Modality?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Modality> = Creator()
                    }

                    /**
                     * The innermost Links, used only by Modality. Its layout is the same single
                     * nullable string as the others.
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

                        class Creator : Parcelable.Creator<Links> {
                            override fun createFromParcel(parcel: Parcel): Links {
                                return Links(
                                    parcel.readString())
                            }

                            override fun newArray(size: Int): Array<Links?> {
                                return arrayOfNulls(size)
                            }
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Links> = Creator()
                        }
                    }
                }

                /**
                 * Colour components as flagged ints plus a hex string. They are written in
                 * parameter order alpha, b, g, hex, r, not in r, g, b order, and the reader relies
                 * on exactly that order.
                 */
                data class Color(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val r: Int?
                ) : Parcelable {

                    /**
                     * For example, alpha = 255, b = 0, g = null, hex = null and r = 10 write the
                     * ints 1, 255, 1, 0, 0, then a null string, then 1, 10.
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

                    class Creator : Parcelable.Creator<Color> {
                        override fun createFromParcel(parcel: Parcel): Color {
                            // Each readInt pair maps to alpha, b, g in turn. readString for hex
                            // sits between g and r, as it does in the writer.
                            return Color(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Color?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Color> = Creator()
                    }
                }
            }

            /**
             * Links belonging to Teacher, resolved from Teacher.links. It is a single nullable
             * string.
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

                class Creator : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Links> = Creator()
                }
            }
        }

        /**
         * Links a package-level Class object to id, sortOrder, type and weekNumber. The property
         * named class needs backticks because class is a Kotlin keyword. weekNumber defaults to
         * null only for direct construction, and its flag is always written and read.
         */
        data class ProgramClasse(
            val `class`: com.selvefen.mobile.core.models.server.Class?,
            val id: String?,
            val sortOrder: Int?,
            val type: String?,
            val weekNumber: Int? = null
        ) : Parcelable {

            /**
             * Order is class (flag plus nested body), id, sortOrder (flag plus int), type,
             * weekNumber (flag plus int).
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (`class` == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The nested body is written by the package-level Class type's own
                    // writeToParcel. How many values it adds depends on that type, and the id
                    // string comes only after them.
                    `class`.writeToParcel(parcel, flags)
                }
                parcel.writeString(id)
                if (sortOrder == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(sortOrder)
                }
                parcel.writeString(type)
                // The flag is written even when weekNumber is left at its null default, so the
                // reader always finds a flag at this position.
                if (weekNumber == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(weekNumber)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<ProgramClasse> {
                override fun createFromParcel(parcel: Parcel): ProgramClasse {
                    // The qualified Class name reaches the package-level type's CREATOR. All five
                    // fields are read positionally in the writer's order, so the default
                    // weekNumber is never used here.
                    return ProgramClasse(
                        if (parcel.readInt() == 0) null
                        else com.selvefen.mobile.core.models.server.Class.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<ProgramClasse?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProgramClasse> = Creator()
            }
        }

        /**
         * Outcome in Program.outcomes. order is the only Float field and uses writeFloat/readFloat
         * after its flag. published is a flagged boolean, and links resolves to Outcome.Links
         * below.
         */
        data class Outcome(
            val color: String?,
            val id: String?,
            val links: Links?,
            val name: String?,
            val order: Float?,
            val published: Boolean?,
            val type: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(color)
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, flags)
                }
                parcel.writeString(name)
                // For example, order = 2.5f and published = null write the int 1, the float 2.5
                // and then the int 0, followed by the type string.
                if (order == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(order)
                }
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

            class Creator : Parcelable.Creator<Outcome> {
                override fun createFromParcel(parcel: Parcel): Outcome {
                    // readFloat sits exactly where writeFloat was used. The published flag and
                    // value follow, and a nonzero value becomes true.
                    return Outcome(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<Outcome?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Outcome> = Creator()
            }

            /**
             * Links nested in Outcome, used only by Outcome.links. It is a single nullable string,
             * like the other Links classes.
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

                class Creator : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Links> = Creator()
                }
            }
        }
    }
}
