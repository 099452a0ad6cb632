/*
 * Models an onboarding payload of suggestions and per-user onboarding records, and lets the whole
 * tree travel through an Android Parcel. Each class pairs writeToParcel, which emits its fields in
 * constructor order, with a CREATOR companion whose createFromParcel reads them back in that same
 * order, so the two methods of a class form one positional format that must change together.
 * Nested values are written by calling the child's writeToParcel and read by calling the child's
 * CREATOR, so a parent's stream is its own fields interleaved with its children's streams.
 * Nullable objects, numbers, booleans, enums and lists carry an int presence flag, while strings
 * rely on Parcel's own null handling.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.PriorExperience

/**
 * Root of the tree. Each of the two lists can be null, empty or hold null entries, and the parcel
 * layout keeps those three cases apart, so they all survive a round trip.
 */
data class OnboardingResponse(val suggestions: List<Suggestion?>?, val userOnboarding: List<UserOnboarding?>?) : Parcelable {

    /**
     * One suggestion entry. Inside it, Links, Outcome and Personality resolve to the classes
     * nested here. Style and Teacher have no nested counterpart in this class, so they resolve to
     * OnboardingResponse.Style and OnboardingResponse.Teacher rather than the same-named classes
     * inside UserOnboarding. The section field reuses the enum declared under UserOnboarding.
     */
    data class Suggestion(val id: String?,
                          val links: Links?,
                          val nextId: Int?,
                          val optionNext: Int?,
                          val optionText: String?,
                          val outcomes: List<Outcome?>?,
                          val personalities: List<Personality?>?,
                          val priorExperiences: List<PriorExperience?>?,
                          val section: UserOnboarding.SectionType?,
                          val styles: List<Style?>?,
                          val subtitle: String?,
                          val teachers: List<Teacher?>?,
                          val title: String?,
                          val type: String?) : Parcelable {

        /**
         * Zero means no special contents such as file descriptors; every describeContents in this
         * file returns the same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fourteen fields in constructor order, and createFromParcel in the companion
         * reads them in exactly this sequence. Adding, removing or reordering a field here needs
         * the same edit there, or every later field is read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Strings get no presence flag: writeString records null itself, and readString
            // returns null for it.
            dest.writeString(id)
            // With a flag of 0 nothing more is written for links, so the reader must test the flag
            // before calling Links.CREATOR, or it would take the next field's bytes as a Links.
            if (links == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                links.writeToParcel(dest, flags)
            }
            // A nullable Int takes two slots when present and one when absent: nextId = 5 becomes
            // 1 then 5, while null becomes a single 0.
            if (nextId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(nextId)
            }
            if (optionNext == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(optionNext)
            }
            dest.writeString(optionText)
            // Lists use three layers: a presence flag, the size, then a per-element flag followed
            // by that element's own stream. For outcomes = [a, null] the stream is 1, 2, 1, a's
            // fields, 0. An empty list writes 1, 0 and reads back as an empty list, not as null.
            if (outcomes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(outcomes.size)
                outcomes.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (personalities == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(personalities.size)
                personalities.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (priorExperiences == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(priorExperiences.size)
                priorExperiences.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            // The enum is stored by constant name and read back with valueOf, so renaming a
            // constant makes a parcel that holds the old name throw on read.
            if (section == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(section.name)
            }
            if (styles == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(styles.size)
                styles.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            dest.writeString(subtitle)
            if (teachers == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(teachers.size)
                teachers.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            dest.writeString(title)
            dest.writeString(type)
        }

        /**
         * Holds one nullable string, so its stream is a single writeString with no flag of its
         * own; the presence flag is written by the parent before calling this.
         */
        data class Links(
                val self: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(self)
            }

            /**
             * Naming the companion CREATOR gives the class a static field of that name, which is
             * where Android's Parcel looks for the factory when it rebuilds a Parcelable by class.
             */
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel.readString())
                }

                /**
                 * Only allocates an array of nulls of the requested size for typed-array reads;
                 * the elements are filled in separately.
                 */
                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Outcome entry of a suggestion. Its outcome field has the nested type
         * Suggestion.Outcome.Outcome, not this class, so the structure is two levels deep rather
         * than recursive.
         */
        data class Outcome(

                val assets: Assets?,
                val id: String?,
                val name: String?,
                val outcome: Outcome?,
                val outcomeId: String?,
                val type: String?
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Order is assets, id, name, outcome, outcomeId, type. Only assets and outcome get
             * presence flags; the four strings carry their own null handling.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (assets == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    assets.writeToParcel(dest, flags)
                }
                dest.writeString(id)
                dest.writeString(name)
                if (outcome == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    outcome.writeToParcel(dest, flags)
                }
                dest.writeString(outcomeId)
                dest.writeString(type)
            }

            /**
             * Two nullable strings written back to back. Swapping png and svg in only one of the
             * two methods would still read without error but would exchange the two values.
             */
            data class Assets(
                    val png: String?,
                    val svg: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(png)
                    dest.writeString(svg)
                }

                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Nested record under a suggestion outcome. Unlike UserOnboarding.Outcome.Outcome it
             * has no color and no meta field, so neither class's factory can read the other's
             * stream.
             */
            data class Outcome(
                    val id: String?,
                    val links: Links?,
                    val name: String?,
                    val published: Boolean?,
                    val type: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(id)
                    if (links == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        links.writeToParcel(dest, flags)
                    }
                    dest.writeString(name)
                    // A Boolean takes a presence flag and then 1 or 0: published = false gives 1,
                    // 0, null gives a lone 0, and the reader rebuilds the value with readInt() !=
                    // 0.
                    if (published == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(if (published) 1 else 0)
                    }
                    dest.writeString(type)
                }

                /**
                 * Shadows Suggestion.Links within this class, so the links field and Links.CREATOR
                 * below both refer to this copy; the layout is the same single string.
                 */
                data class Links(
                        val self: String?
                ) : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(self)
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

                companion object CREATOR : Parcelable.Creator<Outcome> {
                    override fun createFromParcel(parcel: Parcel): Outcome {
                        // Flags for links and published are read at the same positions where
                        // writeToParcel wrote them, between id and name and between name and type.
                        return Outcome(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Outcome?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // Inside this class "Outcome" names the nested class, so the enclosing one is qualified.
            companion object CREATOR : Parcelable.Creator<Suggestion.Outcome> {
                override fun createFromParcel(parcel: Parcel): Suggestion.Outcome {
                    // A flag of 0 skips the nested factory entirely, since nothing else was
                    // written for that field. Outcome.CREATOR here is the factory of the nested
                    // class, matching the type of the outcome field.
                    return Suggestion.Outcome(
                            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Suggestion.Outcome?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Wraps a domain Personality, named in full because this class's own name shadows it. Here
         * the wrapped value is nullable and gets a presence flag, unlike
         * UserOnboarding.Personality, where it is written without one.
         */
        data class Personality(val active: Boolean?,
                               val id: String?,
                               val personality: com.selvefen.mobile.core.models.domain.Personality?,
                               val type: String?
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes active, id, personality, type; the domain object's own writeToParcel supplies
             * the bytes between its flag and type, and its CREATOR must consume exactly those
             * bytes.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (active == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (active) 1 else 0)
                }
                dest.writeString(id)
                if (personality == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    personality.writeToParcel(dest, flags)
                }
                dest.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Personality> {
                override fun createFromParcel(parcel: Parcel): Personality {
                    // Reads active as flag then value, id, then the flagged domain Personality,
                    // then type.
                    return Personality(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else com.selvefen.mobile.core.models.domain.Personality.CREATOR.createFromParcel(parcel),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Personality?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Suggestion> {
            override fun createFromParcel(parcel: Parcel): Suggestion {
                // Kotlin evaluates constructor arguments left to right, so this argument list
                // itself fixes the read sequence, and it must match the fourteen writes in
                // writeToParcel one for one.
                return Suggestion(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // The size is read before the list is built, because the element reads
                            // follow it in the stream.
                            val size = parcel.readInt()
                            // List(size) calls the lambda for indexes 0 up to size - 1 in turn, so
                            // each call consumes one element flag and, when that flag is 1, the
                            // element's fields. A size of 0 yields an empty list without reading
                            // anything further.
                            List(size) { if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            List(size) { if (parcel.readInt() == 0) null else Personality.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            // PriorExperience is the imported domain class, the same element type
                            // that UserOnboarding uses for its priorExperiences list.
                            List(size) { if (parcel.readInt() == 0) null else PriorExperience.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else UserOnboarding.SectionType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else {
                            // Style.CREATOR here is OnboardingResponse.Style's factory, matching
                            // the element type writeToParcel used for the styles list; the section
                            // read just before relies on the writer emitting a non-null name
                            // whenever its flag is 1.
                            val size = parcel.readInt()
                            List(size) { if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            // Teacher.CREATOR resolves to OnboardingResponse.Teacher, as in
                            // writeToParcel.
                            List(size) { if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Suggestion?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes suggestions and then userOnboarding; with both lists null the whole parcel is
        // just 0, 0.
        if (suggestions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each non-null suggestion writes its full stream inline, so the size counts entries,
            // not bytes; the reader finds where one entry ends only by reading it completely.
            dest.writeInt(suggestions.size)
            suggestions.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (userOnboarding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userOnboarding.size)
            userOnboarding.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Style entry used by Suggestion.styles. Its id is a Long written with writeLong, whereas
     * UserOnboarding.Style carries a String id and a meta, so the two layouts differ. The style
     * field is the package-level server Style, named in full because this class's name shadows it.
     */
    data class Style(
            val id: Long?,
            val style: com.selvefen.mobile.core.models.server.Style?,
            val styleId: Int?,
            val type: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // writeLong pairs with readLong in the factory; changing the width on one side
                // only would shift every field after it.
                dest.writeLong(id)

            }
            if (style == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                style.writeToParcel(dest, flags)
            }
            if (styleId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(styleId)
            }
            dest.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                // Reads id, the wrapped server Style, styleId and type in the same order and with
                // the same flags as writeToParcel.
                return Style(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else com.selvefen.mobile.core.models.server.Style.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Teacher entry used by Suggestion.teachers. The wrapped teacher is the package-level server
     * Teacher, named in full, and its own writeToParcel and CREATOR define the bytes between its
     * flag and type.
     */
    data class Teacher(val active: Boolean?,
                       val id: String?,
                       val teacher: com.selvefen.mobile.core.models.server.Teacher?,
                       val type: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is active, id, teacher, type, which the factory below reads in the same sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (active == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (active) 1 else 0)
            }
            dest.writeString(id)
            if (teacher == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                teacher.writeToParcel(dest, flags)
            }
            dest.writeString(type)

        }

        companion object CREATOR : Parcelable.Creator<Teacher> {
            override fun createFromParcel(parcel: Parcel): Teacher {
                return Teacher(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else com.selvefen.mobile.core.models.server.Teacher.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Teacher?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Per-user onboarding record. Inside it, Links, Meta, Outcome, Personality, Style and Teacher
     * resolve to the classes nested here, so these lists have different element types and layouts
     * from the same-named lists in Suggestion; only priorExperiences shares the imported domain
     * type.
     */
    data class UserOnboarding(
            val dateUpdated: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val outcomes: List<Outcome?>?,
            val personalities: List<Personality?>?,
            val priorExperiences: List<PriorExperience?>?,
            val section: SectionType?,
            val styles: List<Style?>?,
            val teachers: List<Teacher?>?,
            val type: String?
    ) : Parcelable {

        /**
         * Also used by Suggestion.section. Constants are written as their names and matched
         * case-sensitively by valueOf on read, so renaming one changes the stream format.
         */
        enum class SectionType {
            style,
            outcome,
            personality,
            teacher,
            experience
        }

        /**
         * Order is id, meta, style, styleId, type. Meta here is UserOnboarding.Meta, which writes
         * one int of its own after the parent's flag.
         */
        data class Style(
                val id: String?,
                val meta: Meta?,
                val style: com.selvefen.mobile.core.models.server.Style?,
                val styleId: Int?,
                val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                if (meta == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    meta.writeToParcel(dest, flags)
                }
                if (style == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    style.writeToParcel(dest, flags)
                }
                if (styleId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(styleId)
                }
                dest.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Style> {
                override fun createFromParcel(parcel: Parcel): Style {
                    // Reads the fields in the order writeToParcel wrote them; the flagged meta is
                    // consumed fully before the flag for style is read.
                    return Style(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else com.selvefen.mobile.core.models.server.Style.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Style?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Order is active, id, meta, teacher, type. Compared with OnboardingResponse.Teacher, only
         * meta is added, placed between id and teacher.
         */
        data class Teacher(
                val active: Boolean?,
                val id: String?,
                val meta: Meta?,
                val teacher: com.selvefen.mobile.core.models.server.Teacher?,
                val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (active == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (active) 1 else 0)
                }
                dest.writeString(id)
                if (meta == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    meta.writeToParcel(dest, flags)
                }
                if (teacher == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    teacher.writeToParcel(dest, flags)
                }
                dest.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Teacher> {
                override fun createFromParcel(parcel: Parcel): Teacher {
                    // Mirrors writeToParcel: active as flag then value, id, flagged meta, flagged
                    // server Teacher, type.
                    return Teacher(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else com.selvefen.mobile.core.models.server.Teacher.CREATOR.createFromParcel(parcel),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Teacher?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Like Suggestion.Outcome with an extra meta after id. Here meta resolves to the Meta
         * nested in this class and outcome to the nested Outcome, which adds color and meta of its
         * own.
         */
        data class Outcome(
                val assets: Assets?,
                val id: String?,
                val meta: Meta?,
                val name: String?,
                val outcome: Outcome?,
                val outcomeId: String?,
                val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (assets == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    assets.writeToParcel(dest, flags)
                }
                dest.writeString(id)
                if (meta == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    meta.writeToParcel(dest, flags)
                }
                dest.writeString(name)
                if (outcome == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    outcome.writeToParcel(dest, flags)
                }
                dest.writeString(outcomeId)
                dest.writeString(type)
            }

            data class Assets(
                    val png: String?,
                    val svg: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(png)
                    dest.writeString(svg)
                }

                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Carries no data. writeToParcel still writes a single int and createFromParcel reads
             * and discards one, so a present meta takes two ints in the parent's stream: the
             * parent's flag 1 and this 1. Dropping only the write or only the discarded read would
             * shift every later field. As a plain class, not a data class, it compares by
             * identity, and that carries into the equals of any data class holding one.
             */
            class Meta: Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Consumes the single int written by writeToParcel; its value is not
                        // checked, so any int is accepted.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Order is color, id, links, meta, name, published, type. The leading color string and
             * the flagged meta make this layout differ from Suggestion.Outcome.Outcome.
             */
            data class Outcome(
                    val color: String?,
                    val id: String?,
                    val links: Links?,
                    val meta: Meta?,
                    val name: String?,
                    val published: Boolean?,
                    val type: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(color)
                    dest.writeString(id)
                    if (links == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        links.writeToParcel(dest, flags)
                    }
                    if (meta == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        meta.writeToParcel(dest, flags)
                    }
                    dest.writeString(name)
                    if (published == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(if (published) 1 else 0)
                    }
                    dest.writeString(type)
                }

                /**
                 * Same layout as the other Meta classes, one int written and one int read and
                 * ignored; the meta field of this class resolves to it.
                 */
                class Meta: Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeInt(1)
                    }

                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta {
                            parcel.readInt()
                            return Meta()
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Shadows the other Links classes within this class; the layout is still one
                 * string.
                 */
                data class Links(
                        val self: String?
                ) : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(self)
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

                companion object CREATOR : Parcelable.Creator<Outcome> {
                    override fun createFromParcel(parcel: Parcel): Outcome {
                        // Reads color and id as plain strings, then the flags for links and meta;
                        // Links and Meta here are the copies nested in this class.
                        return Outcome(
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Outcome?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // Inside this class "Outcome" names the nested class, so the enclosing one is qualified.
            companion object CREATOR : Parcelable.Creator<UserOnboarding.Outcome> {
                override fun createFromParcel(parcel: Parcel): UserOnboarding.Outcome {
                    // Seven reads matching writeToParcel: flagged assets, id, flagged meta, name,
                    // flagged nested outcome, outcomeId, type.
                    return UserOnboarding.Outcome(
                            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<UserOnboarding.Outcome?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Here personality is non-null, so it is written with no presence flag and read
         * unconditionally; after the meta entry the stream continues directly with the domain
         * Personality's own fields.
         */
        data class Personality(
                val active: Boolean?,
                val id: String?,
                val meta: Meta?,
                val personality: com.selvefen.mobile.core.models.domain.Personality,
                val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (active == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (active) 1 else 0)
                }
                dest.writeString(id)
                if (meta == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    meta.writeToParcel(dest, flags)
                }
                // No flag precedes this call, matching the factory, which calls the domain CREATOR
                // directly; adding a flag on one side only would misread everything after it.
                personality.writeToParcel(dest, flags)
                dest.writeString(type)
            }

            /**
             * The meta field of Personality resolves to this class rather than
             * UserOnboarding.Meta, though both layouts are one ignored int.
             */
            class Meta: Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<Personality> {
                override fun createFromParcel(parcel: Parcel): Personality {
                    // Reads the flagged active value, id and flagged meta, then the domain
                    // Personality with no flag, then type.
                    return Personality(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            com.selvefen.mobile.core.models.domain.Personality.CREATOR.createFromParcel(parcel),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Personality?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * UserOnboarding's own Links, with the same one-string layout as the other Links classes.
         */
        data class Links(
                val self: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(self)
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
         * Used by UserOnboarding itself and by its Style and Teacher classes.
         */
        class Meta : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<UserOnboarding> {
            override fun createFromParcel(parcel: Parcel): UserOnboarding {
                // Reads eleven fields in the order writeToParcel below writes them. The factory is
                // declared before the writer, but the two must stay in step field by field.
                return UserOnboarding(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // Outcome.CREATOR is UserOnboarding.Outcome's factory, whose layout
                            // includes meta.
                            val outcomesSize = parcel.readInt()
                            List(outcomesSize) { if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else {
                            val personalitiesSize = parcel.readInt()
                            // Personality.CREATOR here expects the unflagged domain Personality
                            // inside each element.
                            List(personalitiesSize) { if (parcel.readInt() == 0) null else Personality.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else {
                            val priorSize = parcel.readInt()
                            List(priorSize) { if (parcel.readInt() == 0) null else PriorExperience.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else SectionType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else {
                            val stylesSize = parcel.readInt()
                            List(stylesSize) { if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel) }
                        },
                        if (parcel.readInt() == 0) null else {
                            val teachersSize = parcel.readInt()
                            List(teachersSize) { if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel) }
                        },
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserOnboarding?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes dateUpdated and id as plain strings, then flagged links and meta, the flagged
         * outcomes, personalities and priorExperiences lists, section, the styles and teachers
         * lists, and type last, matching the factory's read order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(dateUpdated)
            dest.writeString(id)
            if (links == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                links.writeToParcel(dest, flags)
            }
            if (meta == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                meta.writeToParcel(dest, flags)
            }
            if (outcomes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(outcomes.size)
                outcomes.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (personalities == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(personalities.size)
                personalities.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (priorExperiences == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(priorExperiences.size)
                priorExperiences.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            // With section = teacher the stream holds 1 followed by the string teacher.
            if (section == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(section.name)
            }
            if (styles == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(styles.size)
                styles.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (teachers == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(teachers.size)
                teachers.forEach {
                    if (it == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            dest.writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): OnboardingResponse {
            // Reads the two lists in the order writeToParcel wrote them; for a stream 1, 0, 0 the
            // result has an empty suggestions list and a null userOnboarding.
            return OnboardingResponse(
                    if (parcel.readInt() == 0) null else {
                        // The count comes before any element, so it is read once here rather than
                        // inside the List lambda.
                        val readInt = parcel.readInt()
                        List(readInt) {
                            if (parcel.readInt() == 0) null else Suggestion.CREATOR.createFromParcel(parcel)
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val userOnboardingSize = parcel.readInt()
                        List(userOnboardingSize) {
                            if (parcel.readInt() == 0) null else UserOnboarding.CREATOR.createFromParcel(parcel)
                        }
                    }
            )
        }

        /**
         * Allocates an array of nulls of the requested size for typed-array reads; the elements
         * are filled in separately.
         */
        override fun newArray(size: Int): Array<OnboardingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
