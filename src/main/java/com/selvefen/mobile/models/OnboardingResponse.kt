/*
 * Holds the onboarding payload as a tree of hand-written Android Parcelable models. At the root
 * are two nullable lists, one of Suggestion entries and one of UserOnboarding entries, and each
 * entry holds lists of outcome, personality, prior-experience, style and teacher records. In each
 * class, writeToParcel writes the fields in constructor order and the companion CREATOR reads them
 * back in that same order, so the two methods of a class must always change together. Strings go
 * straight through writeString/readString, which carry null themselves. Every other nullable field
 * is preceded by an int flag, 1 for present or 0 for absent. A child object is written and read
 * inline by its own writeToParcel or creator, so one parent's parcel stream holds its whole
 * subtree.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the tree. A list and its elements can each be null, and the layout keeps these two
 * levels apart: one flag for the list itself, then one flag per element inside the typed-list
 * encoding.
 */
data class OnboardingResponse(
        val suggestions: List<Suggestion?>?,
        val userOnboarding: List<UserOnboarding?>?
): Parcelable {
        /**
         * The companion object is the Parcelable creator. A bare class name such as Outcome, used
         * where a Creator is expected, refers to that class's companion. The nested classes below
         * rely on this when they call createTypedArrayList.
         */
        companion object CREATOR : Creator<OnboardingResponse> {
                /**
                 * Reads back exactly what writeToParcel writes: for each list an int flag, and
                 * when it is non-zero, the element count followed by a flag and the element's
                 * fields for each element. That is the layout writeTypedList produces, so this
                 * loop does the same job as createTypedArrayList with Suggestion's creator.
                 */
                override fun createFromParcel(parcel: Parcel): OnboardingResponse {
                        // Declared without an initializer so that each branch of the if/else
                        // assigns it exactly once; Kotlin's definite-assignment check makes both
                        // branches set it before it is used at the return.
                        val suggestions: List<Suggestion?>?
                        if (parcel.readInt() != 0) {
                                // This is the element count written by writeTypedList. For a
                                // two-element list whose second entry is null, the ints consumed
                                // are 1 (list present), 2 (count), 1 (first present), then the
                                // first suggestion's fields, then 0.
                                val suggestionsLength = parcel.readInt()
                                // The count only sets the initial capacity; the list starts empty
                                // and holds exactly as many entries as the loop adds.
                                suggestions = ArrayList<Suggestion?>(suggestionsLength)
                                var i=0
                                while (i < suggestionsLength) {
                                        // A 0 flag becomes a null entry and consumes nothing more.
                                        // Otherwise Suggestion's reader consumes exactly the
                                        // fields its writeToParcel wrote, which leaves the stream
                                        // positioned at the next element's flag.
                                        suggestions.add(if (parcel.readInt() != 0) Suggestion.createFromParcel(parcel) else null)
                                        i++
                                }
                        } else {
                                // A leading 0 means the list itself was null, which stays distinct
                                // from an empty list (flag 1 then count 0, which leaves an empty
                                // ArrayList).
                                suggestions = null
                        }
                        // Must be read after suggestions because writeToParcel writes suggestions
                        // first. If suggestions was misread, this flag would be taken from the
                        // wrong position.
                        val userOnboarding: List<UserOnboarding?>?
                        if (parcel.readInt() != 0) {
                                // This count follows the flag just read, in the same way as the
                                // suggestions count.
                                val userOnboardingLength = parcel.readInt()
                                userOnboarding = ArrayList<UserOnboarding?>(userOnboardingLength)
                                var i=0
                                while (i < userOnboardingLength) {
                                        // UserOnboarding.createFromParcel reads that entry's
                                        // entire subtree, including its nested lists, before
                                        // control returns to this loop for the next flag.
                                        userOnboarding.add(if (parcel.readInt() != 0) UserOnboarding.createFromParcel(parcel) else null)
                                        i++
                                }
                        } else {
                                userOnboarding = null
                        }
                        // Both lists have been fully consumed here, so nothing written by this
                        // object remains in the parcel.
                        return OnboardingResponse(suggestions, userOnboarding)
                }

                /**
                 * Supplies a typed array of the requested size with every slot null, for the
                 * framework to fill; the same form appears in each creator below.
                 */
                override fun newArray(size: Int): Array<OnboardingResponse?> {
                        return arrayOfNulls(size)
                }
        }

        /**
         * Each list gets a leading 1 or 0 so the reader can tell null from present. Suggestions
         * first, then userOnboarding, matches the read order above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (suggestions != null) {
                        parcel.writeInt(1)
                        // writeTypedList writes the size, then for each element either 0 for null
                        // or 1 followed by that element's writeToParcel output. The manual loop in
                        // createFromParcel reads exactly this.
                        parcel.writeTypedList(suggestions)
                } else {
                        parcel.writeInt(0)
                }
                if (userOnboarding != null) {
                        parcel.writeInt(1)
                        // The elements are UserOnboarding objects, whose writeToParcel below
                        // defines the bytes the reader's loop expects after each per-element 1.
                        parcel.writeTypedList(userOnboarding)
                } else {
                        parcel.writeInt(0)
                }
        }

        /**
         * 0 reports no file descriptors among the contents. Every describeContents in this file
         * returns the same value.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * One onboarding record. Its outcomes, personalities, styles and teachers use the types
         * nested inside it, and those carry a meta marker that the Suggestion-side variants lack.
         * priorExperiences uses the package-level PriorExperience.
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
                ): Parcelable {
                companion object CREATOR : Creator<UserOnboarding> {
                        /**
                         * Rebuilds a record in constructor order. For section, the flag is
                         * followed by the constant's name; valueOf throws IllegalArgumentException
                         * for a name that is not a SectionType constant. The !! relies on the
                         * writer having put a non-null string after a 1 flag.
                         */
                        override fun createFromParcel(parcel: Parcel): UserOnboarding {
                                // Kotlin evaluates the arguments left to right, so the parcel is
                                // consumed field by field in the order writeToParcel used. Each
                                // readInt() != 0 consumes the flag that guards the nullable value
                                // right after it.
                                return UserOnboarding(
                                        parcel.readString(),
                                        parcel.readString(),
                                        if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
                                        if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Outcome) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Personality) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(PriorExperience.CREATOR) else null,
                                        if (parcel.readInt() != 0) SectionType.valueOf(parcel.readString()!!) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Style) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Teacher) else null,
                                        parcel.readString()
                                )
                        }

                        override fun newArray(size: Int): Array<UserOnboarding?> {
                                return arrayOfNulls(size)
                        }
                }

                /**
                 * Strings are written as-is. Links and Meta are flagged and then written by their
                 * own writeToParcel, lists by writeTypedList, and section as its name string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(dateUpdated)
                        parcel.writeString(id)
                        if (links != null) {
                                parcel.writeInt(1)
                                // Passes 0 as flags to the child rather than forwarding the
                                // incoming value; Links.writeToParcel does not read flags.
                                links.writeToParcel(parcel, 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (meta != null) {
                                parcel.writeInt(1)
                                // Meta writes its own 1 after this flag, so a present meta costs
                                // two ints (1, 1) and an absent one a single 0.
                                // Meta.createFromParcel on the read side consumes the second int.
                                meta.writeToParcel(parcel, 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (outcomes != null) {
                                parcel.writeInt(1)
                                // Elements are UserOnboarding.Outcome, read back with
                                // createTypedArrayList(Outcome), which goes through that nested
                                // class's companion.
                                parcel.writeTypedList(outcomes)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (personalities != null) {
                                parcel.writeInt(1)
                                // Elements are UserOnboarding.Personality, not the package-level
                                // Personality, because the nested name is found first inside this
                                // class.
                                parcel.writeTypedList(personalities)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (priorExperiences != null) {
                                parcel.writeInt(1)
                                // Read back with PriorExperience.CREATOR, so that class's writer
                                // and creator must agree with each other for this record's later
                                // fields to line up.
                                parcel.writeTypedList(priorExperiences)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (section != null) {
                                parcel.writeInt(1)
                                // Only the constant's name is stored. Renaming or removing a
                                // constant makes valueOf on the read side throw for a parcel that
                                // carries the old name.
                                parcel.writeString(section.name)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (styles != null) {
                                parcel.writeInt(1)
                                // Elements are UserOnboarding.Style, each of which writes its own
                                // meta marker and package-level Style.
                                parcel.writeTypedList(styles)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (teachers != null) {
                                parcel.writeInt(1)
                                // Elements are UserOnboarding.Teacher, read back by
                                // createTypedArrayList(Teacher) inside this class.
                                parcel.writeTypedList(teachers)
                        } else {
                                parcel.writeInt(0)
                        }
                        // type comes last in both methods. A new field must go in at the same
                        // position in writeToParcel and in createFromParcel.
                        parcel.writeString(type)
                }

                override fun describeContents(): Int {
                        return 0
                }

                /**
                 * Not Parcelable itself; UserOnboarding and Suggestion both store it as its name
                 * string behind a presence flag. Suggestion refers to it by the qualified name
                 * UserOnboarding.SectionType. These lowercase identifiers are the exact strings
                 * that valueOf matches.
                 */
                enum class SectionType {
                        style, outcome, personality, teacher, experience
                }


                /**
                 * A single nullable string parceled with writeString/readString alone. The
                 * presence flag in front of it is written by whichever object owns it.
                 */
                data class Links(val self: String?): Parcelable {
                        companion object CREATOR : Creator<Links> {
                                override fun createFromParcel(parcel: Parcel): Links {
                                        return Links(parcel.readString())
                                }

                                override fun newArray(size: Int): Array<Links?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                parcel.writeString(self)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }

                /**
                 * Has no fields. As a plain class rather than a data class, it uses identity
                 * equality, and that identity comparison takes part in the generated equals of the
                 * data classes that hold a Meta.
                 */
                class Meta(): Parcelable {
                        /**
                         * Typed Meta? because createFromParcel returns null when it reads a 0.
                         */
                        companion object CREATOR : Creator<Meta?> {
                                override fun createFromParcel(parcel: Parcel): Meta? {
                                        // A 1 gives a new Meta and a 0 gives null. Owners check
                                        // their own presence flag before calling this, and this
                                        // class's writeToParcel always writes 1, so data written
                                        // here yields a Meta.
                                        return if (parcel.readInt() != 0) Meta() else null
                                }

                                override fun newArray(size: Int): Array<Meta?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        // Meta has no fields; only a presence marker is written
                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                parcel.writeInt(1)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }

                /**
                 * Outcome entry of a UserOnboarding. Its meta and outcome fields resolve to
                 * Outcome.Meta and Outcome_2, the classes nested directly inside it, not to
                 * UserOnboarding.Meta.
                 */
                data class Outcome(
                        val assets: Assets?,
                        val id: String?,
                        val meta: Meta?,
                        val name: String?,
                        val outcome: Outcome_2?,
                        val outcomeId: String?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Outcome> {
                                /**
                                 * Reads assets, id, meta, name, outcome, outcomeId, type in that
                                 * order. Only assets, meta and outcome are flagged; the others are
                                 * Strings.
                                 */
                                override fun createFromParcel(parcel: Parcel): Outcome {
                                        return Outcome(
                                                if (parcel.readInt() != 0) Assets.createFromParcel(parcel) else null,
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Outcome_2.createFromParcel(parcel) else null,
                                                parcel.readString(),
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Outcome?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                if (assets != null) {
                                        parcel.writeInt(1)
                                        // Assets writes two Strings with no flag of its own, so
                                        // this presence int is the only guard for it.
                                        assets.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(id)
                                if (meta != null) {
                                        parcel.writeInt(1)
                                        // This is Outcome.Meta, which adds its own marker int
                                        // after this flag, the same two-int form as the other Meta
                                        // classes.
                                        meta.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(name)
                                if (outcome != null) {
                                        parcel.writeInt(1)
                                        // Outcome_2 writes its whole subtree inline, including its
                                        // own Links and Meta, before id-level fields resume with
                                        // outcomeId.
                                        outcome.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(outcomeId)
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }

                        /**
                         * Two nullable Strings, png then svg, written and read in that order with
                         * no flags.
                         */
                        data class Assets(
                                val png: String?,
                                val svg: String?
                                ): Parcelable {
                                companion object CREATOR : Creator<Assets> {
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

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeString(png)
                                        parcel.writeString(svg)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }
                        }

                        /**
                         * Parcels exactly like UserOnboarding.Meta but is a separate type, so the
                         * two cannot be swapped for one another in a constructor.
                         */
                        class Meta(): Parcelable {
                                companion object CREATOR : Creator<Meta?> {
                                        override fun createFromParcel(parcel: Parcel): Meta? {
                                                return if (parcel.readInt() != 0) Meta() else null
                                        }

                                        override fun newArray(size: Int): Array<Meta?> {
                                                return arrayOfNulls(size)
                                        }
                                }

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeInt(1)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }
                        }

                        /**
                         * Record nested inside an Outcome, with its own Links and Meta classes.
                         * published is a nullable Boolean stored as a flag followed by 1 or 0.
                         */
                        data class Outcome_2(
                                val color: String?,
                                val id: String?,
                                val links: Links?,
                                val meta: Meta?,
                                val name: String?,
                                val published: Boolean?,
                                val type: String?
                                ): Parcelable {
                                companion object CREATOR : Creator<Outcome_2> {
                                        /**
                                         * For published, the first readInt is the presence flag
                                         * and the second is the value. The ints 1, 0 give false
                                         * and 1, 1 give true; a lone 0 gives null without
                                         * consuming a second int.
                                         */
                                        override fun createFromParcel(parcel: Parcel): Outcome_2 {
                                                return Outcome_2(
                                                        parcel.readString(),
                                                        parcel.readString(),
                                                        if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
                                                        if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                                        parcel.readString(),
                                                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                                        parcel.readString()
                                                )
                                        }

                                        override fun newArray(size: Int): Array<Outcome_2?> {
                                                return arrayOfNulls(size)
                                        }
                                }

                                /**
                                 * Replaces the generated toString. The text starts with "Outcome("
                                 * and lists the fields in constructor order; meta prints in the
                                 * default Object form because Meta is not a data class.
                                 */
                                override fun toString(): String {
                                        return "Outcome(color=$color, id=$id, links=$links, meta=$meta, name=$name, published=$published, type=$type)"
                                }

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeString(color)
                                        parcel.writeString(id)
                                        if (links != null) {
                                                parcel.writeInt(1)
                                                links.writeToParcel(parcel, 0)
                                        } else {
                                                parcel.writeInt(0)
                                        }
                                        // Outcome_2.Meta, with the same flag-then-marker layout as
                                        // the Meta classes above it.
                                        if (meta != null) {
                                                parcel.writeInt(1)
                                                meta.writeToParcel(parcel, 0)
                                        } else {
                                                parcel.writeInt(0)
                                        }
                                        parcel.writeString(name)
                                        if (published != null) {
                                                parcel.writeInt(1)
                                                // Inside the branch, published is smart-cast to
                                                // Boolean. False is stored as 0 and true as 1, which
                                                // readInt() != 0 turns back into the same value.
                                                parcel.writeInt(if (published) 1 else 0)
                                        } else {
                                                parcel.writeInt(0)
                                        }
                                        parcel.writeString(type)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }

                                /**
                                 * Shadows UserOnboarding.Links inside Outcome_2, so the links
                                 * field here has this type; the parcel layout is the same single
                                 * string.
                                 */
                                data class Links(
                                        val self: String?
                                        ): Parcelable {
                                        companion object CREATOR : Creator<Links> {
                                                override fun createFromParcel(parcel: Parcel): Links {
                                                        return Links(parcel.readString())
                                                }

                                                override fun newArray(size: Int): Array<Links?> {
                                                        return arrayOfNulls(size)
                                                }
                                        }

                                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                                parcel.writeString(self)
                                        }

                                        override fun describeContents(): Int {
                                                return 0
                                        }
                                }

                                /**
                                 * One more marker-only Meta, local to Outcome_2 and with the same
                                 * layout.
                                 */
                                class Meta() : Parcelable {
                                        companion object CREATOR : Creator<Meta?> {
                                                override fun createFromParcel(parcel: Parcel): Meta? {
                                                        return if (parcel.readInt() != 0) Meta() else null
                                                }

                                                override fun newArray(size: Int): Array<Meta?> {
                                                        return arrayOfNulls(size)
                                                }
                                        }

                                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                                parcel.writeInt(1)
                                        }

                                        override fun describeContents(): Int {
                                                return 0
                                        }
                                }
                        }
                }

                /**
                 * The personality field names the package-level Personality in full, because
                 * inside this class the simple name Personality means this nested class itself.
                 */
                data class Personality(
                        val active: Boolean?,
                        val id: String?,
                        val meta: Meta?,
                        val personality: com.selvefen.mobile.models.Personality?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Personality> {
                                /**
                                 * active uses the flag-then-value Boolean form. The package-level
                                 * Personality is read through its CREATOR after its own flag, so
                                 * that creator must consume exactly what its writeToParcel writes.
                                 */
                                override fun createFromParcel(parcel: Parcel): Personality {
                                        return Personality(
                                                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                                if (parcel.readInt() != 0) com.selvefen.mobile.models.Personality.CREATOR.createFromParcel(parcel) else null,
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Personality?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                if (active != null) {
                                        parcel.writeInt(1)
                                        // Example: active = true writes 1, 1; active = false
                                        // writes 1, 0; null writes only 0.
                                        parcel.writeInt(if (active) 1 else 0)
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
                                if (personality != null) {
                                        parcel.writeInt(1)
                                        // Writes the package-level Personality's layout inline.
                                        // Everything after it, here only type, depends on that
                                        // class reading back the same number of values.
                                        personality.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }

                        /**
                         * Meta local to UserOnboarding.Personality, with the same marker-only
                         * layout.
                         */
                        class Meta() : Parcelable {
                                companion object CREATOR : Creator<Meta?> {
                                        override fun createFromParcel(parcel: Parcel): Meta? {
                                                return if (parcel.readInt() != 0) Meta() else null
                                        }

                                        override fun newArray(size: Int): Array<Meta?> {
                                                return arrayOfNulls(size)
                                        }
                                }

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeInt(1)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }
                        }
                }

                /**
                 * id is a String here, unlike OnboardingResponse.Style, where it is a Long. Style
                 * has no nested Meta, so its meta field is UserOnboarding.Meta.
                 */
                data class Style(
                        val id: String?,
                        val meta: Meta?,
                        val style: com.selvefen.mobile.models.Style?,
                        val styleId: Int?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Style> {
                                override fun createFromParcel(parcel: Parcel): Style {
                                        // styleId is a flag followed by an int: styleId = 7 reads
                                        // as 1, 7, and null reads as a single 0.
                                        return Style(
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                                if (parcel.readInt() != 0) com.selvefen.mobile.models.Style.CREATOR.createFromParcel(parcel) else null,
                                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Style?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                parcel.writeString(id)
                                if (meta != null) {
                                        parcel.writeInt(1)
                                        meta.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                if (style != null) {
                                        parcel.writeInt(1)
                                        // The package-level Style, named in full because the
                                        // nested Style shadows it here, writes its own fields
                                        // inline after this flag.
                                        style.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                if (styleId != null) {
                                        parcel.writeInt(1)
                                        // styleId is smart-cast to Int inside the branch, so
                                        // writeInt receives the unboxed value.
                                        parcel.writeInt(styleId)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }

                /**
                 * Same shape as UserOnboarding.Personality but holding the package-level Teacher.
                 * Its meta is UserOnboarding.Meta, because Teacher nests no Meta.
                 */
                data class Teacher(
                        val active: Boolean?,
                        val id: String?,
                        val meta: Meta?,
                        val teacher: com.selvefen.mobile.models.Teacher?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Teacher> {
                                override fun createFromParcel(parcel: Parcel): Teacher {
                                        // Reads active (Boolean form), id, flagged meta, flagged
                                        // package-level Teacher, then type, in the order
                                        // writeToParcel below writes them.
                                        return Teacher(
                                                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                                                if (parcel.readInt() != 0) com.selvefen.mobile.models.Teacher.CREATOR.createFromParcel(parcel) else null,
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Teacher?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                if (active != null) {
                                        parcel.writeInt(1)
                                        parcel.writeInt(if (active) 1 else 0)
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
                                if (teacher != null) {
                                        parcel.writeInt(1)
                                        // The package-level Teacher writes its own fields inline;
                                        // the trailing type is read only after its creator has
                                        // consumed them.
                                        teacher.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }
        }

        /**
         * One suggestion entry. Next to lists like those of UserOnboarding, it holds two nullable
         * Ints, nextId and optionNext, and the strings optionText, subtitle and title. outcomes
         * and personalities use Suggestion's own nested types. Suggestion nests no Style or
         * Teacher, so styles and teachers resolve to OnboardingResponse.Style and
         * OnboardingResponse.Teacher through the enclosing class.
         */
        data class Suggestion(
                val id: String?,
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
                val type: String?
                ): Parcelable {

                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR : Creator<Suggestion> {
                        /**
                         * Reads fourteen values in constructor order. nextId and optionNext each
                         * take a flag and then the Int, so nextId = 3 with optionNext null reads
                         * as 1, 3, 0. Section follows the same name-and-valueOf rule as in
                         * UserOnboarding.
                         */
                        override fun createFromParcel(parcel: Parcel): Suggestion {
                                return Suggestion(
                                        parcel.readString(),
                                        if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
                                        if (parcel.readInt() != 0) parcel.readInt() else null,
                                        if (parcel.readInt() != 0) parcel.readInt() else null,
                                        parcel.readString(),
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Outcome) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Personality) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(PriorExperience.CREATOR) else null,
                                        if (parcel.readInt() != 0) UserOnboarding.SectionType.valueOf(parcel.readString()!!) else null,
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Style) else null,
                                        parcel.readString(),
                                        if (parcel.readInt() != 0) parcel.createTypedArrayList(Teacher) else null,
                                        parcel.readString(),
                                        parcel.readString()
                                )
                        }

                        override fun newArray(size: Int): Array<Suggestion?> {
                                return arrayOfNulls(size)
                        }
                }

                /**
                 * Here too, the write order is the whole contract with createFromParcel. Strings
                 * are written directly; Ints, lists, links and section sit behind a 1 or 0 flag.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(id)
                        if (links != null) {
                                parcel.writeInt(1)
                                links.writeToParcel(parcel, 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (nextId != null) {
                                parcel.writeInt(1)
                                // nextId is smart-cast to Int inside the branch, so writeInt
                                // writes its unboxed value.
                                parcel.writeInt(nextId)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (optionNext != null) {
                                parcel.writeInt(1)
                                // optionNext uses the same flag-then-Int form as nextId, and the
                                // reader expects it right after nextId.
                                parcel.writeInt(optionNext)
                        } else {
                                parcel.writeInt(0)
                        }
                        parcel.writeString(optionText)
                        if (outcomes != null) {
                                parcel.writeInt(1)
                                // Elements are Suggestion.Outcome, the variant without meta, read
                                // back with createTypedArrayList(Outcome) within Suggestion.
                                parcel.writeTypedList(outcomes)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (personalities != null) {
                                parcel.writeInt(1)
                                parcel.writeTypedList(personalities)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (priorExperiences != null) {
                                parcel.writeInt(1)
                                parcel.writeTypedList(priorExperiences)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (section != null) {
                                parcel.writeInt(1)
                                // Stored as the constant's name, the same form UserOnboarding uses
                                // for its section, so both read it back with
                                // UserOnboarding.SectionType.valueOf.
                                parcel.writeString(section.name)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (styles != null) {
                                parcel.writeInt(1)
                                // Elements are OnboardingResponse.Style, and the reader's
                                // createTypedArrayList(Style) resolves to the same class through
                                // the enclosing scope.
                                parcel.writeTypedList(styles)
                        } else {
                                parcel.writeInt(0)
                        }
                        // subtitle sits between styles and teachers in both methods. Moving it in
                        // only one method would misalign every later read.
                        parcel.writeString(subtitle)
                        if (teachers != null) {
                                parcel.writeInt(1)
                                // Elements are OnboardingResponse.Teacher, which carries no meta
                                // marker, unlike UserOnboarding.Teacher.
                                parcel.writeTypedList(teachers)
                        } else {
                                parcel.writeInt(0)
                        }
                        parcel.writeString(title)
                        parcel.writeString(type)
                }

                /**
                 * Suggestion's own single-string Links, with the same layout as the other Links
                 * classes but a distinct type.
                 */
                data class Links(val self: String?): Parcelable {
                        companion object CREATOR : Creator<Links> {
                                override fun createFromParcel(parcel: Parcel): Links {
                                        return Links(parcel.readString())
                                }

                                override fun newArray(size: Int): Array<Links?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                parcel.writeString(self)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }

                /**
                 * Like UserOnboarding.Outcome but without meta, so the only flags are for assets
                 * and outcome.
                 */
                data class Outcome(
                        val assets: Assets?,
                        val id: String?,
                        val name: String?,
                        val outcome: Outcome_2?,
                        val outcomeId: String?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Outcome> {
                                override fun createFromParcel(parcel: Parcel): Outcome {
                                        // Reads assets, id, name, outcome, outcomeId, type.
                                        // Without meta, name comes right after id, and the reader
                                        // must follow this order exactly.
                                        return Outcome(
                                                if (parcel.readInt() != 0) Assets.createFromParcel(parcel) else null,
                                                parcel.readString(),
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) Outcome_2.createFromParcel(parcel) else null,
                                                parcel.readString(),
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Outcome?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                if (assets != null) {
                                        parcel.writeInt(1)
                                        assets.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(id)
                                parcel.writeString(name)
                                if (outcome != null) {
                                        parcel.writeInt(1)
                                        // Suggestion's Outcome_2 writes its smaller subtree
                                        // inline: id, flagged links, name, flagged published,
                                        // type.
                                        outcome.writeToParcel(parcel, 0)
                                }  else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(outcomeId)
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }

                        /**
                         * Same two-string png and svg form as UserOnboarding's Assets, but a
                         * separate type.
                         */
                        data class Assets(
                                val png: String?,
                                val svg: String?
                                ): Parcelable {
                                companion object CREATOR : Creator<Assets> {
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

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeString(png)
                                        parcel.writeString(svg)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }
                        }

                        /**
                         * Smaller than the UserOnboarding variant: it has no color and no meta, so
                         * its parcel form is id, flagged links, name, flagged published, type.
                         */
                        data class Outcome_2(
                                val id: String?,
                                val links: Links?,
                                val name: String?,
                                val published: Boolean?,
                                val type: String?
                                ): Parcelable {
                                companion object CREATOR : Creator<Outcome_2> {
                                        override fun createFromParcel(parcel: Parcel): Outcome_2 {
                                                // published uses the two-int form: 1, 1 is true, 1,
                                                // 0 is false, and 0 alone is null.
                                                return Outcome_2(
                                                        parcel.readString(),
                                                        if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
                                                        parcel.readString(),
                                                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                                        parcel.readString()
                                                )
                                        }

                                        override fun newArray(size: Int): Array<Outcome_2?> {
                                                return arrayOfNulls(size)
                                        }
                                }

                                /**
                                 * Replaces the generated toString with text prefixed "Outcome("
                                 * that lists the five fields in constructor order.
                                 */
                                override fun toString(): String {
                                        return "Outcome(id=$id, links=$links, name=$name, published=$published, type=$type)"
                                }

                                override fun writeToParcel(parcel: Parcel, flags: Int) {
                                        parcel.writeString(id)
                                        if (links != null) {
                                                parcel.writeInt(1)
                                                links.writeToParcel(parcel, 0)
                                        } else {
                                                parcel.writeInt(0)
                                        }
                                        parcel.writeString(name)
                                        if (published != null) {
                                                parcel.writeInt(1)
                                                // The Boolean is stored as 1 or 0 after its presence
                                                // flag, matching the readInt() != 0 in the creator.
                                                parcel.writeInt(if (published) 1 else 0)
                                        } else {
                                                parcel.writeInt(0)
                                        }
                                        parcel.writeString(type)
                                }

                                override fun describeContents(): Int {
                                        return 0
                                }

                                /**
                                 * Single-string Links local to this Outcome_2; the owner writes
                                 * its presence flag.
                                 */
                                data class Links(val self: String?): Parcelable {
                                        companion object CREATOR : Creator<Links> {
                                                override fun createFromParcel(parcel: Parcel): Links {
                                                        return Links(parcel.readString())
                                                }

                                                override fun newArray(size: Int): Array<Links?> {
                                                        return arrayOfNulls(size)
                                                }
                                        }

                                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                                parcel.writeString(self)
                                        }

                                        override fun describeContents(): Int {
                                                return 0
                                        }
                                }
                        }
                }

                /**
                 * Suggestion's personality entry, without meta. Its layout is active in Boolean
                 * form, id, the flagged package-level Personality, then type.
                 */
                data class Personality(
                        val active: Boolean?,
                        val id: String?,
                        val personality: com.selvefen.mobile.models.Personality?,
                        val type: String?
                        ): Parcelable {
                        companion object CREATOR : Creator<Personality> {
                                override fun createFromParcel(parcel: Parcel): Personality {
                                        // Reads the four fields in the order writeToParcel below
                                        // writes them; the package-level Personality's creator
                                        // consumes its own fields in between.
                                        return Personality(
                                                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                                parcel.readString(),
                                                if (parcel.readInt() != 0) com.selvefen.mobile.models.Personality.CREATOR.createFromParcel(parcel) else null,
                                                parcel.readString()
                                        )
                                }

                                override fun newArray(size: Int): Array<Personality?> {
                                        return arrayOfNulls(size)
                                }
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                                if (active != null) {
                                        parcel.writeInt(1)
                                        parcel.writeInt(if (active) 1 else 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(id)
                                if (personality != null) {
                                        parcel.writeInt(1)
                                        // The package-level Personality, named in full because
                                        // this nested class shadows the simple name, writes its
                                        // layout inline.
                                        personality.writeToParcel(parcel, 0)
                                } else {
                                        parcel.writeInt(0)
                                }
                                parcel.writeString(type)
                        }

                        override fun describeContents(): Int {
                                return 0
                        }
                }
        }

        /**
         * Used by Suggestion.styles. id is a Long here, so unlike the String ids it needs a flag:
         * a null id is a single 0, and id = 42 is 1 followed by the long written by writeLong.
         */
        data class Style(
                val id: Long?,
                val style: com.selvefen.mobile.models.Style?,
                val styleId: Int?,
                val type: String?): Parcelable {
                companion object CREATOR : Creator<Style> {
                        override fun createFromParcel(parcel: Parcel): Style {
                                // Reads id with readLong after its flag, then the flagged
                                // package-level Style, the flagged styleId and type, matching the
                                // writes below.
                                return Style(
                                        if (parcel.readInt() != 0) parcel.readLong() else null,
                                        if (parcel.readInt() != 0) com.selvefen.mobile.models.Style.CREATOR.createFromParcel(parcel) else null,
                                        if (parcel.readInt() != 0) parcel.readInt() else null,
                                        parcel.readString()
                                )
                        }

                        override fun newArray(size: Int): Array<Style?> {
                                return arrayOfNulls(size)
                        }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (id != null) {
                                parcel.writeInt(1)
                                // id is smart-cast to Long inside the branch; writeLong and
                                // readLong must stay paired, since mixing in writeInt would shift
                                // every later field.
                                parcel.writeLong(id)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (style != null) {
                                parcel.writeInt(1)
                                // The package-level Style, named in full because this nested Style
                                // shadows it, writes its own fields inline.
                                style.writeToParcel(parcel, 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        if (styleId != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(styleId)
                        } else {
                                parcel.writeInt(0)
                        }
                        parcel.writeString(type)
                }

                override fun describeContents(): Int {
                        return 0
                }
        }

        /**
         * Used by Suggestion.teachers; it has the same layout as Suggestion.Personality but holds
         * the package-level Teacher and has no meta.
         */
        data class Teacher(
                val active: Boolean?,
                val id: String?,
                val teacher: com.selvefen.mobile.models.Teacher?,
                val type: String?
                ): Parcelable {
                companion object CREATOR : Creator<Teacher> {
                        override fun createFromParcel(parcel: Parcel): Teacher {
                                // Reads active in Boolean form, id, the flagged package-level
                                // Teacher, then type, in the order writeToParcel writes them.
                                return Teacher(
                                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                        parcel.readString(),
                                        if (parcel.readInt() != 0) com.selvefen.mobile.models.Teacher.CREATOR.createFromParcel(parcel) else null,
                                        parcel.readString()
                                )
                        }

                        override fun newArray(size: Int): Array<Teacher?> {
                                return arrayOfNulls(size)
                        }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (active != null) {
                                parcel.writeInt(1)
                                // active = true is written as 1, 1, false as 1, 0, and null as a
                                // single 0.
                                parcel.writeInt(if (active) 1 else 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        parcel.writeString(id)
                        if (teacher != null) {
                                parcel.writeInt(1)
                                // The package-level Teacher writes its fields inline, so type is
                                // written only after its whole layout.
                                teacher.writeToParcel(parcel, 0)
                        } else {
                                parcel.writeInt(0)
                        }
                        parcel.writeString(type)
                }

                override fun describeContents(): Int {
                        return 0
                }
        }

}
