/*
 * Holds a tree of nullable lists of small records and flattens it into an Android Parcel and back
 * with hand-written Parcelable code. Each writeToParcel emits its fields in a fixed order, and the
 * matching CREATOR.createFromParcel reads them in that same order, so each pair forms one contract
 * that must be edited together. Nullable objects, numbers and lists are framed by a leading int, 0
 * for null and 1 for present, and lists add a count before elements that each carry their own
 * flag. A top-level write recurses through child writeToParcel calls, and a read recurses through
 * child CREATORs.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order is part of the Parcel format. CREATOR passes its reads positionally
 * and Kotlin evaluates arguments left to right, so reordering these parameters without reordering
 * writeToParcel would put values into the wrong fields. Every property is a nullable var, and the
 * data class equals, hashCode and copy cover all thirteen of them.
 */
data class SearchFilterResponse(
    var bodyParts: List<BodyPart?>?,
    var durations: List<Duration?>?,
    var focus: List<Focu?>?,
    var intensities: List<Intensity?>?,
    var levels: List<Level?>?,
    var livestream: List<Livestream?>?,
    var modalities: List<Modality?>?,
    var outcomes: List<Outcome?>?,
    var props: List<Prop?>?,
    var sort: List<String?>?,
    var styles: List<Style?>?,
    var teachers: List<Teacher?>?,
    var hasMusic: Boolean? = null
): Parcelable {
    /**
     * Builds an instance with every property null. Written out, it produces eleven single 0 flags
     * for the object lists, writeStringList's -1 marker for sort, and a 0 for hasMusic, and it
     * reads back as the same all-null value.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * Emits the thirteen properties in declaration order. Each object list becomes a presence
     * flag, a count, and per element a flag followed by that element's own fields, so bodyParts =
     * [null, b] writes 1, 2, 0, 1 and then b's fields. The same flags value is passed down to
     * every child writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0, with no count, which is why the reader tests the flag
        // before reading a size. An empty list writes 1 then 0 and reads back as an empty list
        // rather than null.
        if (bodyParts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Kotlin cannot smart-cast a mutable property after a null test, so !! restates the
            // check made just above. The count written here is the one number CREATOR uses to size
            // its range.
            parcel.writeInt(bodyParts!!.size)
            for (it in bodyParts!!) {
                // Null elements keep their slot with a 0 flag, so the list's length and the
                // positions of the other items survive the round trip.
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The element writes straight into the same Parcel with no length prefix, so
                    // BodyPart.CREATOR must consume exactly what this call produced or every later
                    // field is misread.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Same framing as bodyParts. For durations = [d], where d has durationMin 30 and
        // durationSec null, the ints written are 1, 1, 1, 1, 30, 0: list flag, count, element
        // flag, durationMin flag, its value, then durationSec's null flag, followed by d's
        // strings.
        if (durations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durations!!.size)
            for (it in durations!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Focu elements are written by Focu.writeToParcel and read back by Focu.CREATOR; the list
        // framing is identical to the blocks above.
        if (focus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(focus!!.size)
            for (it in focus!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Each Intensity element begins with its own Assets flag, so a present element with no
        // assets writes 1 for the element and then 0 before its description string.
        if (intensities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(intensities!!.size)
            for (it in intensities!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Level elements may include a Float order, so this block can put float values into the
        // stream. The reader of each element, not this loop, knows where they sit.
        if (levels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levels!!.size)
            for (it in levels!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Livestream elements share BodyPart's field layout but are read by Livestream.CREATOR, so
        // a change to this layout must be mirrored in Livestream's own reader, not in BodyPart's.
        if ((livestream) == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(livestream!!.size)
            for (it in livestream!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Modality elements start with a string id rather than a flagged object, so a present
        // element writes its element flag followed directly by that string.
        if (modalities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modalities!!.size)
            for (it in modalities!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // An Outcome element can carry its own suboutcomes list, so one entry here may write a
        // second layer of list flag, count and per-item flags inside its fields.
        if (outcomes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(outcomes!!.size)
            for (it in outcomes!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Prop elements begin with an Assets flag and then id, links, meta and three strings, in
        // Prop.writeToParcel's order.
        if (props == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(props!!.size)
            for (it in props!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // sort uses Parcel's own string-list format instead of the flag scheme. writeStringList
        // writes -1 for a null list and otherwise a count followed by each string, null strings
        // included. CREATOR reads it with createStringArrayList, which returns null for -1.
        parcel.writeStringList(sort)
        // Style elements are written by their own writeToParcel and read by Style.CREATOR; this
        // block supplies only the list and element flags around them.
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styles!!.size)
            for (it in styles!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // teachers is the last list; its framing matches styles, and Teacher.CREATOR must consume
        // exactly what each Teacher writes here.
        if (teachers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teachers!!.size)
            for (it in teachers!!) {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // hasMusic takes one int when null and two when set: null writes 0, true writes 1, 1 and
        // false writes 1, 0. The reader turns any nonzero second int into true.
        if (hasMusic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMusic!!) 1 else 0)
        }
    }

    /**
     * Returns 0 because no value written holds a file descriptor; every nested type returns 0 for
     * the same reason.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * One selectable entry: three strings, optional Links and Meta, then three more strings. This
     * constructor order is the order BodyPart.writeToParcel emits and BodyPart.CREATOR reads.
     */
    data class BodyPart(
        val description: String?,
        val group: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val slug: String?,
        val title: String?,
        val type: String?
    ): Parcelable {
        /**
         * Strings go through writeString, which encodes null on its own, so only links and meta
         * need an explicit 0 or 1 flag before them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(group)
            parcel.writeString(id)
            // links is a val, so after this test Kotlin smart-casts it to Links and no !! is
            // needed, unlike the var lists of the outer class.
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            // A present meta costs two ints in the stream: this flag of 1, then the marker 1 that
            // Meta.writeToParcel writes itself.
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            // The last three strings follow the two flagged objects, matching the last three
            // readString calls in CREATOR.
            parcel.writeString(slug)
            parcel.writeString(title)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Holds a single nullable string, self, written with writeString and read with readString.
         * Each record type declares its own Links, so BodyPart.Links and the other Links classes
         * are distinct types with the same layout.
         */
        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    // Reads the one string that Links.writeToParcel wrote; a null self comes back
                    // as null.
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Meta has no properties and is a plain class, so its equals compares by identity. Two
         * BodyPart values that differ only in holding separate Meta instances are therefore not
         * equal under the data-class equals.
         */
        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a fixed 1 as its only content, which CREATOR reads and discards. The
                // enclosing type's flag already signals presence, so changing this write requires
                // changing the reader too.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // The read only advances the Parcel past the marker. Without it, every
                        // field after meta in the enclosing record would be read shifted by one
                        // int.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BodyPart> {
                // Arguments are evaluated left to right, so reads happen in constructor order.
                // Each inline readInt decides whether the nested CREATOR runs at all, and a 0
                // leaves that field null without consuming anything more.
                override fun createFromParcel(parcel: Parcel): BodyPart {
                    return BodyPart(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of the requested size filled with nulls, as Parcelable.Creator
                // requires for typed array reads.
                override fun newArray(size: Int): Array<BodyPart?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Keeps minutes and seconds as separate nullable Ints, plus strings and its own Links and
     * Meta. Nothing here derives one unit from the other, so both are stored and parceled as
     * given.
     */
    data class Duration(
        val durationMin: Int?,
        val durationSec: Int?,
        val id: String?,
        val label: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?
    ): Parcelable {
        /**
         * Each nullable Int is written as flag then value: durationMin 45 writes 1, 45, while null
         * writes just 0. A null and a zero therefore stay distinct after the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (durationMin == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // durationMin is a val, so it is smart-cast to Int and written as a plain int.
                parcel.writeInt(durationMin)
            }
            if (durationSec == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(durationSec)
            }
            // id and label come after the two numeric blocks and before links, the order CREATOR
            // reads them.
            parcel.writeString(id)
            parcel.writeString(label)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Links(
            val self: String?
        ): Parcelable {
            /**
             * Duration's Links writes the same single string as the other Links types but is read
             * only through Duration.Links.CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Consumes the marker written by writeToParcel above, so Duration's
                        // trailing type string is read from the right position.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Duration> {
                // Reads mirror the writer. Given 1, 45, 0 at the start, the first argument becomes
                // 45, the second becomes null, and the next read is the id string.
                override fun createFromParcel(parcel: Parcel): Duration {
                    return Duration(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Duration?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has the same eight fields and layout as BodyPart but is a separate type with its own nested
     * Links and Meta, so a change to one does not apply to the other.
     */
    data class Focu(
        val description: String?,
        val group: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val slug: String?,
        val title: String?,
        val type: String?
    ): Parcelable {
        /**
         * Write order is description, group, id, links, meta, slug, title, type; Focu.CREATOR
         * reads in exactly that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(group)
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(slug)
            parcel.writeString(title)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Discards the marker int so that the slug read which follows in
                        // Focu.CREATOR lands on the slug string.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Focu> {
                // Focu values are rebuilt field by field; a 0 flag for links or meta yields null
                // and skips the nested creator.
                override fun createFromParcel(parcel: Parcel): Focu {
                    return Focu(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Focu?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Starts with an optional Assets record rather than a string and carries an optional Int
     * sortOrder; the field order here is the stream order.
     */
    data class Intensity(
        val assets: Assets?,
        val description: String?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ): Parcelable {
        /**
         * Writes assets, description, id, meta, name, sortOrder, type. A sortOrder of 2 writes 1,
         * 2, and a null sortOrder writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, flags)
            }
            parcel.writeString(description)
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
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

        /**
         * Holds two optional records, each framed by its own flag, so an Assets with only
         * lightmode set writes 0, then 1, then lightmode's path and svg strings.
         */
        data class Assets(
            val darkmode: Darkmode?,
            val lightmode: Lightmode?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (darkmode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    darkmode.writeToParcel(parcel, flags)
                }
                if (lightmode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    lightmode.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Two nullable strings, path and svg, written and read as a plain pair. No flags are
             * needed because writeString encodes null itself.
             */
            data class Darkmode(
                val path: String?,
                val svg: String?
            ): Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Darkmode> {
                        // Reads path then svg, the order Darkmode.writeToParcel wrote them.
                        override fun createFromParcel(parcel: Parcel): Darkmode {
                            return Darkmode(
                                parcel.readString(),
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Darkmode?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Same layout as Darkmode but a separate type with its own CREATOR, so the two can be
             * changed apart as long as each writer and reader stay in step.
             */
            data class Lightmode(
                val path: String?,
                val svg: String?
            ): Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Lightmode> {
                        override fun createFromParcel(parcel: Parcel): Lightmode {
                            return Lightmode(
                                parcel.readString(),
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Lightmode?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Assets> {
                    // Each flag is read just before the creator it guards, keeping reads in the
                    // order Assets.writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(
                            if (parcel.readInt() == 0) null else Darkmode.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else Lightmode.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Discards Intensity's Meta marker so that the following name read starts
                        // at the name string.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Intensity> {
                // The sixth argument reads sortOrder's flag and then, only if it is 1, the value:
                // for 1, 2 it yields 2, and for 0 it yields null.
                override fun createFromParcel(parcel: Parcel): Intensity {
                    return Intensity(
                        if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Intensity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * order is a nullable Float. writeFloat and readFloat use the same 4-byte float, so a value
     * such as 2.5 returns unchanged.
     */
    data class Level(
        val description: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val order: Float?,
        val type: String?
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            // order gets the same flag framing as the Int fields elsewhere, but its value is a
            // float, so the reader must use readFloat, not readInt.
            if (order == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(order)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Level> {
                // Reads two strings, the flagged links and meta, name, the flagged float order,
                // then type, matching Level.writeToParcel.
                override fun createFromParcel(parcel: Parcel): Level {
                    return Level(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Level?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same eight-field layout as BodyPart and Focu, with its own nested Links and Meta types.
     */
    data class Livestream(
        val description: String?,
        val group: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val slug: String?,
        val title: String?,
        val type: String?
    ): Parcelable {
        /**
         * Writes in the same order Livestream.CREATOR reads: three strings, flagged links, flagged
         * meta, three strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(group)
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(slug)
            parcel.writeString(title)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Livestream> {
                // Rebuilds one Livestream entry; a 1 flag followed by Meta's marker 1 yields a new
                // Meta, whose content is empty.
                override fun createFromParcel(parcel: Parcel): Livestream {
                    return Livestream(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Livestream?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Begins with id as a plain string and ends with an optional sortOrder and type; it has no
     * description or assets.
     */
    data class Modality(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ): Parcelable {
        /**
         * Order is id, links, meta, name, sortOrder, type. A sortOrder of 5 writes 1, 5, and null
         * writes 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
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

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Modality> {
                // Each argument consumes exactly what the matching write produced; the flagged
                // sortOrder read comes fifth, after name.
                override fun createFromParcel(parcel: Parcel): Modality {
                    return Modality(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Modality?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The only nested record that contains a list. suboutcomes is a var, unlike the other
     * properties here, which is why the writer re-checks it with !!.
     */
    data class Outcome(
        val color: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val order: Float?,
        val published: Boolean?,
        var suboutcomes: List<Suboutcome?>?,
        val type: String?
    ): Parcelable {
        /**
         * Writes color, id, flagged links and meta, name, flagged float order, flagged published,
         * the suboutcomes list and type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            if (order == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(order)
            }
            // published is written as flag plus int: true becomes 1, 1, false becomes 1, 0, and
            // null becomes a single 0.
            if (published == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            }
            // Uses the outer class's list framing. A list holding one Suboutcome whose assets is
            // null starts 1, 1, 1, 0: list flag, count, element flag, then the Suboutcome's own
            // assets flag.
            if (suboutcomes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(suboutcomes!!.size)
                for (it in suboutcomes!!) {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        // Outcome.Links reads the single self string; a null written by
                        // writeString comes back as null.
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Declares its own Assets, Links and Meta, separate from Outcome's. Inside Suboutcome
         * those names resolve to the nested types, so Outcome.Links and Outcome.Suboutcome.Links
         * are distinct classes.
         */
        data class Suboutcome(
            val assets: Assets?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val title: String?,
            val type: String?
        ): Parcelable {
            /**
             * Order is flagged assets, id, flagged links, flagged meta, title, type, the same
             * order Suboutcome.CREATOR reads.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, flags)
                }
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, flags)
                }
                if (meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Carries one nullable string; unlike Intensity's Assets, it has no Darkmode or
             * Lightmode records and no inner flags.
             */
            data class Assets(
                val thumbnailImage: String?
            ): Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(thumbnailImage)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Assets> {
                        override fun createFromParcel(parcel: Parcel): Assets {
                            return Assets(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Assets?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            data class Links(
                val self: String?
            ): Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            class Meta(): Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta {
                            // Consumes Suboutcome's Meta marker so the title string that follows
                            // is read from its own position.
                            parcel.readInt()
                            return Meta()
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Suboutcome> {
                    // Each flag is read immediately before its creator. The id string sits between
                    // the assets and links flags, so a null assets still leaves id as the next
                    // read.
                    override fun createFromParcel(parcel: Parcel): Suboutcome {
                        return Suboutcome(
                            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Suboutcome?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Outcome> {
                // The suboutcomes argument reads the list flag, then the count once, then per
                // index a flag and, if 1, a Suboutcome. A count of 0 gives an empty list, and
                // because 0 until n is empty for negative n, a negative count does too.
                override fun createFromParcel(parcel: Parcel): Outcome {
                    return Outcome(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Suboutcome.CREATOR.createFromParcel(parcel) },
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Outcome?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds both an Assets record with two thumbnail strings and its own thumbnailImage string.
     * The two are parceled independently, and nothing here copies one into the other.
     */
    data class Prop(
        val assets: Assets?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val thumbnailImage: String?,
        val type: String?
    ): Parcelable {
        /**
         * Order is flagged assets, id, flagged links, flagged meta, name, thumbnailImage, type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                assets.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            parcel.writeString(thumbnailImage)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * thumbnailDark and thumbnailLight are written as a plain pair of strings, with nulls
         * carried by writeString itself.
         */
        data class Assets(
            val thumbnailDark: String?,
            val thumbnailLight: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(thumbnailDark)
                parcel.writeString(thumbnailLight)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Assets> {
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
        }

        data class Links(
            val self: String?
        ): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        class Meta(): Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Reads and drops Prop's Meta marker; name is the next read in
                        // Prop.CREATOR.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Prop> {
                // Rebuilds a Prop in write order; the last three readString calls return name,
                // thumbnailImage and type.
                override fun createFromParcel(parcel: Parcel): Prop {
                    return Prop(
                        if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Prop?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFilterResponse> {
            // Each list argument is one expression: presence flag, then count, then per element a
            // flag and the element. The ints 1, 2, 0, 1 therefore give a two-item bodyParts list
            // whose first item is null and whose second is read by BodyPart.CREATOR. Every list
            // returned is a new list built by map.
            override fun createFromParcel(parcel: Parcel): SearchFilterResponse {
                return SearchFilterResponse(
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else BodyPart.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Focu.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Intensity.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Level.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Livestream.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Modality.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Prop.CREATOR.createFromParcel(parcel) },
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Supplies typed arrays of nulls for Parcel's array reads of this type.
            override fun newArray(size: Int): Array<SearchFilterResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
