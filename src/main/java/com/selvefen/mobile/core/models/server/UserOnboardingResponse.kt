/*
 * Models a server reply made of a token and a list of onboarding entries, and lets the whole tree
 * travel through an Android Parcel. Each level's writeToParcel writes its fields in declaration
 * order and calls down into nested objects. The matching CREATOR.createFromParcel reads the same
 * sequence back and builds children through their own creators. Every nullable nested object,
 * Boolean or list is preceded by an int flag, 0 for null and 1 for present, while strings go
 * straight through writeString and readString. The format carries no field names, so a write and
 * its read must always be changed together and kept in the same order.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.PriorExperience

/**
 * Root of the tree: parcelling it writes the token and then every entry of userOnboarding, and
 * each entry pulls its own outcomes, experiences, styles and teachers along.
 */
data class UserOnboardingResponse(
    val token: String?,
    val userOnboarding: MutableList<UserOnboarding?>?
): Parcelable {
    /**
     * One onboarding entry. Its four lists share a flag, size and element-flag layout, so a null
     * list and an empty list stay distinct after a round trip: the first is written as 0, the
     * second as 1 followed by size 0.
     */
    data class UserOnboarding(
        val id: String?,
        val links: Links?,
        val outcomes: MutableList<Outcome?>?,
        val priorExperiences: MutableList<PriorExperience?>?,
        val section: String?,
        val styles: MutableList<Style?>?,
        val teachers: MutableList<Teacher?>?,
        val type: String?
    ): Parcelable {
        /**
         * Holds only a nullable string, so its parcel form is a single writeString with no flag of
         * its own; the parent writes the presence flag when Links itself is null.
         */
        data class Links(
            val self: String?
        ): Parcelable {
            /**
             * Zero declares that the parcel holds no file descriptors; every type in this tree
             * returns the same value.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            companion object CREATOR : Parcelable.Creator<Links> {
                /**
                 * parcel.run makes readString resolve to the parcel, so this reads back the one
                 * string that writeToParcel wrote.
                 */
                override fun createFromParcel(parcel: Parcel): Links = Links(parcel.run {
                    readString()
                })

                override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
            }
        }

        /**
         * Written as the assets flag and body, id, name, the outcome flag and body, outcomeId,
         * then type, which is the argument order its CREATOR reads.
         */
        data class Outcome(
            val assets: Assets?,
            val id: String?,
            val name: String?,
            val outcome: Outcome_2?,
            val outcomeId: String?,
            val type: String?
        ): Parcelable {
            /**
             * Two strings, png then svg, with no flags between them.
             */
            data class Assets(
                val png: String?,
                val svg: String?
            ): Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(png)
                    parcel.writeString(svg)
                }

                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets = parcel.run {
                        // Kotlin evaluates arguments left to right, so the first readString gets
                        // png and the second gets svg; swapping the writes would swap the values.
                        Assets(readString(), readString())
                    }

                    override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
                }
            }

            /**
             * Nested description of an outcome. Inside this class its own Links type shadows
             * UserOnboarding.Links, and both use the same one-string layout.
             */
            data class Outcome_2(
                val color: String?,
                val id: String?,
                val links: Links?,
                val name: String?,
                val published: Boolean?,
                val type: String?
            ): Parcelable {
                data class Links(
                    val self: String?
                ): Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    companion object CREATOR : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links = Links(parcel.run {
                            readString()
                        })

                        override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
                    }
                }

                /**
                 * Replaces the generated text and labels the values as Outcome rather than
                 * Outcome_2.
                 */
                override fun toString(): String {
                    return "Outcome(color=$color, id=$id, links=$links, name=$name, published=$published, type=$type)"
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Example: color c, id i, links null, name n, published false and type t are
                 * written as c, i, 0, n, 1, 0, t.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(color)
                    parcel.writeString(id)
                    // The 0 or 1 flag tells createFromParcel whether a Links body follows, because
                    // a nested object cannot be written as null directly.
                    links.let {
                        if(it == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                    parcel.writeString(name)
                    // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0
                    // for false. So null, false and true become [0], [1, 0] and [1, 1].
                    published.let {
                        if(it == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            parcel.writeInt(if(it) 1 else 0)
                        }
                    }
                    parcel.writeString(type)
                }

                companion object CREATOR : Parcelable.Creator<Outcome_2> {
                    override fun createFromParcel(parcel: Parcel): Outcome_2 = parcel.run {
                        // Each readInt in the argument list consumes the flag that writeToParcel
                        // put before links or published. For published, a second readInt turns the
                        // stored 0 or 1 back into a Boolean.
                        Outcome_2(
                            readString(), readString(),
                            if(readInt() == 0) null else Links.createFromParcel(this), readString(),
                            if(readInt() == 0) null else readInt() != 0, readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Outcome_2?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Unlike the other types here, this one opens with a flag rather than a string, so the
             * reader's first readInt is the assets flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                assets.let {
                    if(it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(id)
                parcel.writeString(name)
                // A present Outcome_2 writes its whole body inline after the flag, with no length
                // recorded. The reader relies on Outcome_2.createFromParcel consuming exactly the
                // fields written here.
                outcome.let {
                    if(it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(outcomeId)
                parcel.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Outcome> {
                override fun createFromParcel(parcel: Parcel): Outcome = parcel.run {
                    // Two flagged reads sit among the string reads, at the positions of assets and
                    // outcome, matching the write order above.
                    Outcome(
                        if(readInt() == 0) null else Assets.createFromParcel(this), readString(), readString(),
                        if(readInt() == 0) null else Outcome_2.createFromParcel(this), readString(), readString()
                    )
                }

                override fun newArray(size: Int): Array<Outcome?> = arrayOfNulls(size)
            }
        }

        /**
         * A Teacher can hold another Teacher, so writing and reading recurse once per level until
         * a null teacher writes a 0 flag.
         */
        data class Teacher(
            val active: Boolean?,
            val id: String?,
            val teacher: Teacher?,
            val type: String?
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                active.let {
                    if(it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        parcel.writeInt(if(it) 1 else 0)
                    }
                }
                parcel.writeString(id)
                teacher.let {
                    if(it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Teacher> {
                /**
                 * Inside this companion, Teacher.createFromParcel refers back to this same
                 * creator, and that drives the recursion for the nested teacher.
                 */
                override fun createFromParcel(parcel: Parcel): Teacher = parcel.run {
                    Teacher(
                        if(readInt() == 0) null else readInt() != 0, readString(),
                        if(readInt() == 0) null else Teacher.createFromParcel(this), readString()
                    )
                }

                override fun newArray(size: Int): Array<Teacher?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is id, links, outcomes, priorExperiences, section, styles, teachers, type; the
         * CREATOR below reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            links.let {
                if(it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // A list [a, null] writes 1, 2, 1, then a's fields, then 0. An empty list writes 1, 0,
            // and a null list writes only 0.
            outcomes.let {
                if(it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for(i in it) {
                        if(i == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            i.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            // PriorExperience and Style elements are written through their own writeToParcel and
            // read back through their CREATOR objects, so their layouts must agree with the reads
            // further down.
            priorExperiences.let {
                if(it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for(i in it) {
                        if(i == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            i.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            parcel.writeString(section)
            styles.let {
                if(it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for(i in it) {
                        if(i == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            i.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            teachers.let {
                if(it == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for(i in it) {
                        if(i == null) parcel.writeInt(0)
                        else {
                            parcel.writeInt(1)
                            i.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<UserOnboarding> {
            override fun createFromParcel(parcel: Parcel): UserOnboarding = parcel.run {
                UserOnboarding(
                    readString(),
                    if(readInt() == 0) null else Links.createFromParcel(this),
                    if(readInt() == 0) null
                    else {
                        // MutableList(n) runs its init lambda for indices 0 to n-1 in turn. Each
                        // call reads one element flag and, when it is 1, that element's body, in
                        // the order they were written.
                        MutableList(readInt()) {
                            if(readInt() == 0) null else Outcome.createFromParcel(this)
                        }
                    },
                    if(readInt() == 0) null
                    else {
                        MutableList(readInt()) {
                            if(readInt() == 0) null else PriorExperience.CREATOR.createFromParcel(this)
                        }
                    },
                    readString(),
                    if(readInt() == 0) null
                    else {
                        MutableList(readInt()) {
                            if(readInt() == 0) null else Style.CREATOR.createFromParcel(this)
                        }
                    },
                    if(readInt() == 0) null
                    else {
                        MutableList(readInt()) {
                            // Qualified as UserOnboarding.Teacher from within UserOnboarding's
                            // companion; it resolves to the Teacher creator above.
                            if(readInt() == 0) null else UserOnboarding.Teacher.createFromParcel(this)
                        }
                    },
                    readString()
                )
            }

            override fun newArray(size: Int): Array<UserOnboarding?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the token first, then the entry list in the same flag, size and element-flag layout
     * used inside UserOnboarding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        userOnboarding.let {
            if(it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for(i in it) {
                    if(i == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        i.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserOnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): UserOnboardingResponse {
            // A single expression that mirrors writeToParcel. It reads the token string, the list
            // flag and the size, then for each entry a flag and, when that flag is 1, a full
            // UserOnboarding.
            return parcel.run { UserOnboardingResponse(readString(), if(readInt() == 0) null else MutableList(readInt()) { if(readInt() == 0) null else UserOnboarding.createFromParcel(this) }) }
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects when
         * typed arrays are read.
         */
        override fun newArray(size: Int): Array<UserOnboardingResponse?> = arrayOfNulls(size)
    }
}
