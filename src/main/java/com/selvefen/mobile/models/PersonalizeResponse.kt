/*
 * Holds a token and a list of user questions, each with a nested question definition and a list of
 * answers, and turns the whole tree into an Android Parcel and back. Each type writes its fields
 * in a fixed order, and its CREATOR reads them back in exactly that order, so a type's writer and
 * reader must always change together. A nullable field that is not a String is preceded by an int
 * flag: 1 when present, 0 when null. A list adds its size after that flag, then a flag before each
 * element. Nested objects are written by their own writeToParcel and read by their own CREATOR, so
 * each outer reader depends on every inner reader taking exactly the ints and strings its writer
 * produced.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Top of the tree. Both properties are nullable, and the list may hold null entries, so the parcel
 * format has to record null at both levels.
 */
data class PersonalizeResponse(
    val token: String?,
    val userPersonalizeQuestions: List<UserPersonalizeQuestion?>?
) : Parcelable {

    /**
     * Layout: token string, then the list as [flag, size, per element: flag and body]. For
     * example, a two-element list whose second entry is null becomes 1, 2, 1, <question>, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString stores null itself, so strings need no separate presence flag.
        parcel.writeString(token)
        // The property is copied into a local so the null check smart-casts it to a non-null list
        // for the code below.
        val userPersonalizeQuestions = this.userPersonalizeQuestions
        if (userPersonalizeQuestions != null) {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many flag-and-body
            // pairs follow. An empty list writes 1, 0 and reads back as an empty list, not as
            // null.
            parcel.writeInt(userPersonalizeQuestions.size)
            for (question in userPersonalizeQuestions) {
                if (question != null) {
                    parcel.writeInt(1)
                    // The nested question gets flags 0, not the flags passed in here.
                    question.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            // A single 0 with no size tells the reader the list itself was null.
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the parcel carries no special objects, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts it in a static field called CREATOR, which is where
     * Android looks for the factory when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<PersonalizeResponse> {
        /**
         * Reads in the writer's order: token, list flag, size, then one flag and an optional body
         * per element.
         */
        override fun createFromParcel(parcel: Parcel): PersonalizeResponse {
            val token = parcel.readString()
            var list: ArrayList<UserPersonalizeQuestion?>? = null
            // A 0 flag leaves the list null. Any nonzero value counts as present.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                // The count is used as the initial capacity, so the list does not grow while it is
                // filled.
                list = ArrayList(count)
                while (count != 0) {
                    // The element flag is read before the body. A 0 adds a null entry, which keeps
                    // positions and size the same as the written list.
                    list.add(if (parcel.readInt() != 0) UserPersonalizeQuestion.CREATOR.createFromParcel(parcel) else null)
                    count--
                }
            }
            return PersonalizeResponse(token, list)
        }

        /**
         * Lets the framework build typed arrays for this Parcelable. Each slot starts null.
         */
        override fun newArray(size: Int): Array<PersonalizeResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One question as seen by the user: an answered flag, links, an empty Meta marker, the
     * question definition and the user's answers. The nested Links, Meta, PersonalizeQuestion and
     * UserPersonalizeAnswer names used below resolve to the types declared inside this class.
     */
    data class UserPersonalizeQuestion(
        val hasAnswered: Boolean?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val personalizeQuestion: PersonalizeQuestion?,
        val type: String?,
        val userPersonalizeAnswers: List<UserPersonalizeAnswer?>?
    ) : Parcelable {

        /**
         * Field order on the wire: hasAnswered, id, links, meta, personalizeQuestion, type,
         * userPersonalizeAnswers. The CREATOR below must follow this sequence exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val hasAnswered = this.hasAnswered
            // A nullable Boolean takes two ints when present and one when null. true becomes 1, 1;
            // false becomes 1, 0; null becomes 0.
            if (hasAnswered != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (hasAnswered) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            // id and type are written bare, because writeString records null on its own.
            parcel.writeString(id)
            val links = this.links
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Meta writes its own 1 after this flag, so a present Meta takes two ints (1, 1) and
            // an absent one takes one (0).
            val meta = this.meta
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            val personalizeQuestion = this.personalizeQuestion
            if (personalizeQuestion != null) {
                parcel.writeInt(1)
                personalizeQuestion.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
            val userPersonalizeAnswers = this.userPersonalizeAnswers
            // Same list layout as the outer question list: flag, size, then a flag and a body per
            // answer.
            if (userPersonalizeAnswers != null) {
                parcel.writeInt(1)
                parcel.writeInt(userPersonalizeAnswers.size)
                for (answer in userPersonalizeAnswers) {
                    if (answer != null) {
                        parcel.writeInt(1)
                        answer.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserPersonalizeQuestion> {
            /**
             * Mirrors writeToParcel field by field. Reading a field out of order would shift every
             * later read onto the wrong ints and strings.
             */
            override fun createFromParcel(parcel: Parcel): UserPersonalizeQuestion {
                // The inner readInt runs only when the outer flag is nonzero, so the pair 1, 0
                // gives false, while a lone 0 gives null and takes one int.
                val hasAnswered = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val id = parcel.readString()
                val links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null
                // Meta.CREATOR reads one more int, the marker written by Meta.writeToParcel.
                val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
                val question = if (parcel.readInt() != 0) PersonalizeQuestion.CREATOR.createFromParcel(parcel) else null
                val type = parcel.readString()
                var list: ArrayList<UserPersonalizeAnswer?>? = null
                // An absent list stays null, and a present but empty one becomes an empty
                // ArrayList.
                if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    list = ArrayList(count)
                    while (count != 0) {
                        list.add(if (parcel.readInt() != 0) UserPersonalizeAnswer.CREATOR.createFromParcel(parcel) else null)
                        count--
                    }
                }
                return UserPersonalizeQuestion(hasAnswered, id, links, meta, question, type, list)
            }

            override fun newArray(size: Int): Array<UserPersonalizeQuestion?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single nullable string, written and read with no flag because writeString covers null.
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
         * Has no fields. Its body on the wire is a single marker int.
         */
        class Meta() : Parcelable {

            /**
             * Writes 1 so the reader can tell a real Meta from a missing one.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                /**
                 * Returns null when the marker is 0. The Java Creator interface has a platform
                 * return type, so a nullable return is allowed here.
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
         * The definition of a question: background entries, text fields, labels, options, a
         * publish flag, a selection type and settings. The Links and Meta used inside refer to
         * this class's own nested types, not to the ones in UserPersonalizeQuestion.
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
        ) : Parcelable {

            /**
             * Wire order: background list, description, id, labels, links, meta, options list,
             * published, selectionType, settings, showOnSettings, title, type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val background = this.background
                // Background and options use the flag, size and per-element flag layout, so null
                // entries inside each list survive the round trip.
                if (background != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(background.size)
                    for (item in background) {
                        if (item != null) {
                            parcel.writeInt(1)
                            item.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(description)
                parcel.writeString(id)
                // writeStringList stores its own length and null marker, so labels take no extra
                // flag. It is read back with createStringArrayList.
                parcel.writeStringList(labels)
                val links = this.links
                if (links != null) {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                val meta = this.meta
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                val options = this.options
                if (options != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(options.size)
                    for (option in options) {
                        if (option != null) {
                            parcel.writeInt(1)
                            option.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }
                } else {
                    parcel.writeInt(0)
                }
                val published = this.published
                if (published != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (published) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                // The enum is stored by constant name, not by ordinal. Reordering the constants
                // keeps old parcels readable, but renaming one does not.
                val selectionType = this.selectionType
                if (selectionType != null) {
                    parcel.writeInt(1)
                    parcel.writeString(selectionType.name)
                } else {
                    parcel.writeInt(0)
                }
                val settings = this.settings
                if (settings != null) {
                    parcel.writeInt(1)
                    settings.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                val showOnSettings = this.showOnSettings
                if (showOnSettings != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (showOnSettings) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                // title and type go last, so they are also read last.
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PersonalizeQuestion> {
                /**
                 * Reads the fields back in the order writeToParcel wrote them. Both list loops
                 * work the same way as in the outer CREATOR.
                 */
                override fun createFromParcel(parcel: Parcel): PersonalizeQuestion {
                    var backgroundList: ArrayList<Background?>? = null
                    if (parcel.readInt() != 0) {
                        var count = parcel.readInt()
                        backgroundList = ArrayList(count)
                        while (count != 0) {
                            backgroundList.add(if (parcel.readInt() != 0) Background.CREATOR.createFromParcel(parcel) else null)
                            count--
                        }
                    }
                    val description = parcel.readString()
                    val id = parcel.readString()
                    // Gives null when a null list was written, or a new list of strings that may
                    // include nulls.
                    val labels: List<String?>? = parcel.createStringArrayList()
                    val links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null
                    // Resolves to PersonalizeQuestion.Meta, which reads its own marker int after
                    // this flag.
                    val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
                    var optionList: ArrayList<Option?>? = null
                    if (parcel.readInt() != 0) {
                        var count = parcel.readInt()
                        optionList = ArrayList(count)
                        while (count != 0) {
                            optionList.add(if (parcel.readInt() != 0) Option.CREATOR.createFromParcel(parcel) else null)
                            count--
                        }
                    }
                    // published and showOnSettings each take two ints when present and one when
                    // null, the same as hasAnswered.
                    val published = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                    // The name written by the writer is turned back into a constant. A name that
                    // is not a declared constant makes valueOf throw IllegalArgumentException.
                    val selectionType = if (parcel.readInt() != 0) SelectionType.valueOf(parcel.readString()!!) else null
                    val settings = if (parcel.readInt() != 0) Settings.CREATOR.createFromParcel(parcel) else null
                    val showOnSettings = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                    val title = parcel.readString()
                    val type = parcel.readString()
                    // The argument order must match the constructor's property order. Several
                    // neighbouring arguments share a type, so a swap would compile without error.
                    return PersonalizeQuestion(
                        backgroundList, description, id, labels, links, meta, optionList, published,
                        selectionType, settings, showOnSettings, title, type
                    )
                }

                override fun newArray(size: Int): Array<PersonalizeQuestion?> {
                    return arrayOfNulls(size)
                }
            }

            /* Supporting types */
            enum class SelectionType {
                /**
                 * These constant names are what goes into the parcel, so renaming one changes the
                 * stored value.
                 */
                multiple_choice,
                single_choice
            }

            /**
             * A background entry: an optional nested color and an optional integer position.
             */
            data class Background(
                val color: Color?,
                val position: Int?
            ) : Parcelable {

                /**
                 * Writes the color as a flag plus its body, then the position as a flag plus its
                 * value. With no color and position 2 the output is 0, 1, 2.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val color = this.color
                    if (color != null) {
                        parcel.writeInt(1)
                        color.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    val position = this.position
                    if (position != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(position)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Background> {
                    /**
                     * The color flag is read first, so Color.CREATOR runs only when a body
                     * follows.
                     */
                    override fun createFromParcel(parcel: Parcel): Background {
                        val color = if (parcel.readInt() != 0) Color.CREATOR.createFromParcel(parcel) else null
                        // A position of 0 stays 0 and is not read as null, because the preceding
                        // flag, not the value, decides presence.
                        val position = if (parcel.readInt() != 0) parcel.readInt() else null
                        return Background(color, position)
                    }

                    override fun newArray(size: Int): Array<Background?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Color fields are written in the order alpha, b, g, hex, name, r, which differs
                 * from the usual red-green-blue order. The reader follows the same order.
                 */
                data class Color(
                    val alpha: Int?,
                    val b: Int?,
                    val g: Int?,
                    val hex: String?,
                    val name: String?,
                    val r: Int?
                ) : Parcelable {

                    /**
                     * Each Int field takes two ints when present and one when null. For example,
                     * alpha 255 with b null gives 1, 255, 0, and reading continues with g.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        val alpha = this.alpha
                        if (alpha != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(alpha)
                        } else {
                            parcel.writeInt(0)
                        }
                        val b = this.b
                        if (b != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(b)
                        } else {
                            parcel.writeInt(0)
                        }
                        val g = this.g
                        if (g != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(g)
                        } else {
                            parcel.writeInt(0)
                        }
                        // hex and name sit between g and r, so r is the last field read.
                        parcel.writeString(hex)
                        parcel.writeString(name)
                        val r = this.r
                        if (r != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(r)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Color> {
                        /**
                         * The reads follow writeToParcel's sequence. If one flag were skipped,
                         * every field read after it would get the wrong value.
                         */
                        override fun createFromParcel(parcel: Parcel): Color {
                            val alpha = if (parcel.readInt() != 0) parcel.readInt() else null
                            val b = if (parcel.readInt() != 0) parcel.readInt() else null
                            val g = if (parcel.readInt() != 0) parcel.readInt() else null
                            val hex = parcel.readString()
                            val name = parcel.readString()
                            val r = if (parcel.readInt() != 0) parcel.readInt() else null
                            return Color(alpha, b, g, hex, name, r)
                        }

                        override fun newArray(size: Int): Array<Color?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Same shape as UserPersonalizeQuestion.Links, but a separate type, so the two cannot
             * be used in place of each other.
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
             * A fieldless marker type used only for PersonalizeQuestion.meta. Its wire form is one
             * int.
             */
            class Meta() : Parcelable {

                /**
                 * This 1 follows the parent's presence flag, so a present Meta costs two ints.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        // A 0 marker gives null, and any other value gives a new empty Meta.
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * One selectable option: label, optional position and value.
             */
            data class Option(
                val label: String?,
                val position: Int?,
                val value: String?
            ) : Parcelable {

                /**
                 * Layout: label string, then the position flag (plus its value when present), then
                 * the value string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(label)
                    val position = this.position
                    if (position != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(position)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(value)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Option> {
                    /**
                     * Reading the position flag between the two strings keeps label and value from
                     * being swapped.
                     */
                    override fun createFromParcel(parcel: Parcel): Option {
                        val label = parcel.readString()
                        val position = if (parcel.readInt() != 0) parcel.readInt() else null
                        val value = parcel.readString()
                        return Option(label, position, value)
                    }

                    override fun newArray(size: Int): Array<Option?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Two optional selection switches, each stored with the two-int Boolean layout.
             */
            data class Settings(
                val doubleSelect: Boolean?,
                val multiSelect: Boolean?
            ) : Parcelable {

                /**
                 * Output for doubleSelect false and multiSelect null is 1, 0, 0, which reads back
                 * as false and null.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val doubleSelect = this.doubleSelect
                    if (doubleSelect != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (doubleSelect) 1 else 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    val multiSelect = this.multiSelect
                    if (multiSelect != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (multiSelect) 1 else 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Settings> {
                    override fun createFromParcel(parcel: Parcel): Settings {
                        // doubleSelect is read before multiSelect, matching the write order.
                        val doubleSelect = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        val multiSelect = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        return Settings(doubleSelect, multiSelect)
                    }

                    override fun newArray(size: Int): Array<Settings?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * One stored answer. The numeric ids are nullable Ints, while multiplier, value and
         * valueType are kept as strings.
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
        ) : Parcelable {

            /**
             * Wire order: id, meta, multiplier, personalizeQuestionId, type, userId, value,
             * valueType. Strings are written bare, and Ints and Meta are written behind a flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                val meta = this.meta
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                // multiplier is a string, so it needs no flag even though it sits between two
                // flagged fields.
                parcel.writeString(multiplier)
                val personalizeQuestionId = this.personalizeQuestionId
                if (personalizeQuestionId != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(personalizeQuestionId)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(type)
                val userId = this.userId
                if (userId != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(userId)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(value)
                parcel.writeString(valueType)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<UserPersonalizeAnswer> {
                /**
                 * Reads the fields in the order writeToParcel wrote them. The two flagged Ints
                 * mean the positions of later strings depend on whether those Ints were null.
                 */
                override fun createFromParcel(parcel: Parcel): UserPersonalizeAnswer {
                    val id = parcel.readString()
                    val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
                    val multiplier = parcel.readString()
                    // An id of 0 comes back as 0, not null, because only the flag is checked for
                    // presence.
                    val personalizeQuestionId = if (parcel.readInt() != 0) parcel.readInt() else null
                    val type = parcel.readString()
                    val userId = if (parcel.readInt() != 0) parcel.readInt() else null
                    val value = parcel.readString()
                    val valueType = parcel.readString()
                    return UserPersonalizeAnswer(
                        id, meta, multiplier, personalizeQuestionId, type, userId, value, valueType
                    )
                }

                override fun newArray(size: Int): Array<UserPersonalizeAnswer?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * The marker type used by UserPersonalizeAnswer.meta. It is separate from the two
             * other Meta classes but encoded the same way.
             */
            class Meta() : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Writes the marker that the CREATOR below checks.
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        // Reads one int. A nonzero value gives an empty Meta and 0 gives null.
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
