/*
 * Holds a server response made of a token and a list of user questions. Each question carries its
 * question definition and the user's answers, and the whole tree is flattened into an Android
 * Parcel and rebuilt from it. Every class writes its fields in writeToParcel and reads them back
 * in its Parcel constructor in the same order, because a Parcel stores no field names and a single
 * mismatch shifts every later read. Nullable non-string values are preceded by an int flag, 0 for
 * null and 1 for present, and lists add a size and then a flag for each element. Nested objects
 * call their own writeToParcel and CREATOR, so the outer class drives the recursion from the top
 * down.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the tree: writing it writes the token string and then the whole question list, and
 * CREATOR rebuilds it through the Parcel constructor further down.
 */
data class PersonalizeResponse(
    val token: String?,
    val userPersonalizeQuestions: List<UserPersonalizeQuestion?>?
) : Parcelable {
    /**
     * One question as seen by a user: whether it was answered, the question definition and the
     * user's answers. Every field is nullable, so each one carries its own null handling in the
     * parcel.
     */
    data class UserPersonalizeQuestion(
        val hasAnswered: Boolean?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val personalizeQuestion: PersonalizeQuestion?,
        val type: String?,
        val userPersonalizeAnswers: List<UserPersonalizeAnswer?>?
    ): Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, so the reads happen in parameter order,
         * which must match the write order in writeToParcel. For hasAnswered the first int is the
         * presence flag and the second is the value, so 1, 0 gives false, while a lone 0 gives
         * null without reading a second int.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),

            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PersonalizeQuestion.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<UserPersonalizeAnswer?>().apply {
                // The size read here was written just before the elements, and each element then
                // starts with its own flag; for [answer, null] the parcel holds 1, 2, 1, the
                // answer's fields, 0.
                repeat(parcel.readInt()) {
                    // A null element uses up only its 0 flag, so createFromParcel is not called
                    // for it.
                    add(if (parcel.readInt() == 0) null else (UserPersonalizeAnswer.CREATOR.createFromParcel(parcel)))
                }
            }
        )

        /**
         * Writes hasAnswered, id, links, meta, personalizeQuestion, type and the answers in that
         * order, matching the constructor above. Strings go straight through writeString because
         * Parcel already encodes a null string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(hasAnswered == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans travel as ints, and the reader treats any nonzero value as true.
                parcel.writeInt((if (hasAnswered) 1 else 0))
            }
            parcel.writeString(id)
            if(links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object writes its own fields right after the flag, so the reader must
                // call the matching CREATOR at exactly this point.
                links.writeToParcel(parcel, flags)
            }
            if(meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            if(personalizeQuestion == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                personalizeQuestion.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
            if(userPersonalizeAnswers == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so the reader knows how many flag and element
                // pairs to consume.
                parcel.writeInt(userPersonalizeAnswers.size)
                userPersonalizeAnswers.forEach {
                    if(it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Declared as a companion named CREATOR so the Parcelable framework finds it as a static
         * field; it only forwards to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<UserPersonalizeQuestion> {

            override fun createFromParcel(parcel: Parcel): UserPersonalizeQuestion {
                return UserPersonalizeQuestion(parcel)
            }

            /**
             * Returns an array of nulls of the requested size for the framework to fill when it
             * reads typed arrays.
             */
            override fun newArray(size: Int): Array<UserPersonalizeQuestion?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Has no fields, yet writeToParcel emits one int and the Parcel constructor discards one
         * int. The two must change together, or every read after a present Meta shifts by one int.
         */
        class Meta() : Parcelable {
            constructor(parcel: Parcel) : this() {
                parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds one nullable string; writeString and readString handle null themselves, so no
         * presence flag is added.
         */
        data class Links(val self: String?) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString())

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
         * Definition of a question: its text, labels, options, background entries, selection type
         * and settings. Inside this class the names Links and Meta resolve to its own nested
         * classes rather than those of UserPersonalizeQuestion, and writer and reader both use
         * these inner types.
         */
        data class PersonalizeQuestion(
            val background: List<Background?>?,
            val description: String?,
            val id: String?,
            val labels: List<String?>?,
            val links: Links?,
            val meta: Meta?,
            val options: List<Option?>?,
            val published: Boolean?,
            val selectionType: SelectionType?,
            val settings: Settings?,
            val showOnSettings: Boolean?,
            val title: String?,
            val type: String?
        ): Parcelable {
            /**
             * Reads background, description, id, labels, links, meta, options, published,
             * selectionType, settings, showOnSettings, title and type, in that order.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else ArrayList<Background?>().apply {
                    repeat(parcel.readInt()) {
                        // Each background element has its own flag, so a null entry in the middle
                        // of the list survives the round trip as null.
                        add(if(parcel.readInt() == 0) null else (Background.CREATOR.createFromParcel(parcel)))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<Option?>().apply {
                    repeat(parcel.readInt()) {
                        // Options are read the same way as backgrounds: the list flag, then the
                        // size, then a flag before each element.
                        add(if(parcel.readInt() == 0) null else (Option.CREATOR.createFromParcel(parcel)))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SelectionType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )

            /**
             * Mirrors the constructor field by field; adding a field means inserting its write and
             * its read at the same position in both.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if(background == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(background.size)
                    background.forEach {
                        if(it == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
                parcel.writeString(description)
                parcel.writeString(id)
                // labels has no presence flag: writeStringList records a null list by itself, and
                // createStringArrayList in the constructor reads it back, including null strings
                // inside the list.
                parcel.writeStringList(labels)
                if(links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, flags)
                }
                if(meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                if(options == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(options.size)
                    options.forEach {
                        if(it == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
                if(published == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // published and showOnSettings use the same layout as hasAnswered above: a
                    // flag, then 1 or 0.
                    parcel.writeInt((if (published) 1 else 0))
                }
                if(selectionType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The enum is stored by its name. The reader passes it to valueOf, which
                    // throws IllegalArgumentException for a name that is not a constant, and the
                    // !! there expects a non-null string after a 1 flag.
                    parcel.writeString(selectionType.name)
                }
                if(settings == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    settings.writeToParcel(parcel, flags)
                }
                if(showOnSettings == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt((if (showOnSettings) 1 else 0))
                }
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PersonalizeQuestion> {
                override fun createFromParcel(parcel: Parcel): PersonalizeQuestion {
                    return PersonalizeQuestion(parcel)
                }

                override fun newArray(size: Int): Array<PersonalizeQuestion?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * One background entry: an optional color and an optional position.
             */
            data class Background(val color: Color?, val position: Int?): Parcelable {
                /**
                 * The position test is written the other way round, with nonzero meaning present,
                 * but it reads the same flag-then-value layout that writeToParcel produces; for
                 * example 1, 3 gives position 3 and a lone 0 gives null.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(color == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        color.writeToParcel(parcel, flags)
                    }
                    if(position == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(position)
                    }

                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Background> {
                    override fun createFromParcel(parcel: Parcel): Background {
                        return Background(parcel)
                    }

                    override fun newArray(size: Int): Array<Background?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * A color given as separate int components plus hex and name strings. The parcel
                 * order follows the parameters (alpha, b, g, hex, name, r), not r, g, b.
                 */
                data class Color(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ): Parcelable {
                    /**
                     * Each int component has a flag, so a fully filled color takes eight ints plus
                     * two strings, and a color with every field null takes four zeros plus two
                     * null strings.
                     */
                    constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                    )

                    /**
                     * Write order must stay alpha, b, g, hex, name, r to line up with the
                     * constructor above.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if(alpha == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(alpha)
                        }
                        if(b == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(b)
                        }
                        if(g == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(g)
                        }
                        parcel.writeString(hex)
                        parcel.writeString(name)
                        if(r == null) {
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
            }

            /**
             * Same layout as the Links one level up, but a separate type, so a value of one cannot
             * be passed where the other is expected.
             */
            data class Links(val self: String?) : Parcelable {
                constructor(parcel: Parcel) : this(parcel.readString())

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
             * Same one-int layout as the other Meta classes. The write of 1 and the read that
             * discards it must stay paired.
             */
            class Meta() : Parcelable {
                constructor(parcel: Parcel) : this() {
                    parcel.readInt()
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        return Meta(parcel)
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A selectable option: label and value are plain strings and position is a flagged
             * int, written in the order label, position, value.
             */
            data class Option(val label: String?, val position: Int?, val value: String?): Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )

                /**
                 * For label "A", position 2 and value null this writes "A", 1, 2 and a null
                 * string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(label)
                    if(position == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(position)
                    }
                    parcel.writeString(value)

                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Option> {
                    override fun createFromParcel(parcel: Parcel): Option {
                        return Option(parcel)
                    }

                    override fun newArray(size: Int): Array<Option?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Two optional booleans, each stored as a flag and a 0 or 1 int, so doubleSelect true
             * with multiSelect null writes 1, 1, 0.
             */
            data class Settings(val doubleSelect: Boolean?, val multiSelect: Boolean?): Parcelable {
                /**
                 * The second argument tests the flag the other way round but reads the same
                 * layout, so a lone 0 gives null and 1, 1 gives true.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(doubleSelect == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt((if(doubleSelect) 1 else 0))
                    }
                    if(multiSelect == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (multiSelect) 1 else 0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Settings> {
                    override fun createFromParcel(parcel: Parcel): Settings {
                        return Settings(parcel)
                    }

                    override fun newArray(size: Int): Array<Settings?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The constant names are what goes into the parcel, so renaming a constant breaks
             * reading any parcel written with the old name.
             */
            enum class SelectionType {
                multiple_choice,
                single_choice
            }
        }

        /**
         * One stored answer: multiplier, value and valueType are strings, while
         * personalizeQuestionId and userId are flagged ints. Here Meta resolves to this class's
         * own nested Meta.
         */
        data class UserPersonalizeAnswer(
            val id: String?,
            val meta: Meta?,
            val multiplier: String?,
            val personalizeQuestionId: Int?,
            val type: String?,
            val userId: Int?,
            val value: String?,
            val valueType: String?
        ): Parcelable {
            /**
             * Reads id, meta, multiplier, personalizeQuestionId, type, userId, value and
             * valueType, the same order writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * A null personalizeQuestionId or userId writes only 0, and a present one writes 1 and
             * then the number, so an id of 0 is kept apart from null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                if(meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                parcel.writeString(multiplier)
                if(personalizeQuestionId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(personalizeQuestionId)
                }
                parcel.writeString(type)
                if(userId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(userId)
                }
                parcel.writeString(value)
                parcel.writeString(valueType)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<UserPersonalizeAnswer> {
                override fun createFromParcel(parcel: Parcel): UserPersonalizeAnswer {
                    return UserPersonalizeAnswer(parcel)
                }

                override fun newArray(size: Int): Array<UserPersonalizeAnswer?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Same one-int layout as the other Meta classes, kept as its own type under the
             * answer.
             */
            class Meta() : Parcelable {
                constructor(parcel: Parcel) : this() {
                    parcel.readInt()
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        return Meta(parcel)
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Reads the token, then the list flag. A 0 leaves the list null; otherwise the size and the
     * flag for each element follow, as written by writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<UserPersonalizeQuestion?>().apply {
            repeat(parcel.readInt()) {
                add(if(parcel.readInt() == 0) null else (UserPersonalizeQuestion.CREATOR.createFromParcel(parcel)))
            }
        }
    )

    /**
     * For token "t" with the questions [q, null], this writes the string "t", then 1, 2, 1, q's
     * fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        if(userPersonalizeQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userPersonalizeQuestions.size)
            userPersonalizeQuestions.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point for rebuilding the whole tree from a parcel; it forwards to the Parcel
     * constructor, which then calls the nested CREATORs in order.
     */
    companion object CREATOR : Parcelable.Creator<PersonalizeResponse> {
        override fun createFromParcel(parcel: Parcel): PersonalizeResponse {
            return PersonalizeResponse(parcel)
        }

        override fun newArray(size: Int): Array<PersonalizeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
