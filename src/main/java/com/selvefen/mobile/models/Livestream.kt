/*
 * Models a livestream record and its nested parts as Android Parcelable data classes, so that
 * instances can be flattened into a Parcel and rebuilt from one. Each class pairs a Parcel-reading
 * secondary constructor with writeToParcel, and both walk the fields in the same fixed order. A
 * companion object named CREATOR gives the platform the reading side. Nullable objects, numbers,
 * booleans, enums and lists are preceded by an int flag, 1 for present and 0 for null, while
 * strings go through writeString and readString, which carry null themselves. Nested types write
 * and read themselves inside the parent's stream, so one Livestream travels as a single flat run
 * of values.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so any part of the record may be absent. The parcel layout is exactly
 * the order of these constructor parameters, and the reader and writer below must stay in step
 * with it.
 */
data class Livestream(
    val dateLive: String?,
    val description: String?,
    val duration: Duration?,
    val id: String?,
    val intensity: Intensity?,
    val level: Level?,
    val links: Links?,
    val meta: Meta?,
    val name: String?,
    val status: Status?,
    val streamUrl: String?,
    val streamingType: String?,
    val style: Style?,
    val teacher: Teacher?,
    val type: String?
) : Parcelable {
    /**
     * Reads values in the same order that writeToParcel wrote them, and a single misplaced read
     * shifts every later field. Each object field first reads its int flag and calls the nested
     * creator only when the flag is non-zero. For status, the stored name is passed to valueOf,
     * which throws if the name matches no Status constant. The !! throws if the name string is
     * null even though the flag was 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it != 0) Duration.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let { if(it != 0) Intensity.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) Level.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) Links.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) Meta.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let{ if(it != 0) Status.valueOf(parcel.readString()!!) else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it != 0) Style.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if(it != 0) Teacher.createFromParcel(parcel) else null },
        parcel.readString()
    )

    /**
     * The layout has no field names or length prefix, so adding, removing or reordering a field
     * needs the same change in the Parcel constructor. Example: with duration null and id "a", the
     * writer emits dateLive, description, the int 0 and then "a", and the reader's flag check
     * skips straight to id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateLive)
        parcel.writeString(description)
        // The flag pattern used for each object field: 1 followed by the object's own fields, or a
        // lone 0 when the field is null.
        duration.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        parcel.writeString(id)
        intensity.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        level.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        links.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        meta.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        parcel.writeString(name)
        // The enum is stored by its constant name rather than its ordinal, so the reader depends
        // on the names in Status staying the same, not on their order.
        status.let { if (it != null) {parcel.writeInt(1); parcel.writeString(it.name) } else parcel.writeInt(0) }
        parcel.writeString(streamUrl)
        parcel.writeString(streamingType)
        // The reader rebuilds this value through Style.CREATOR, so the bytes that Style writes
        // here must be the ones its creator expects.
        style.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        teacher.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
        parcel.writeString(type)
    }

    /**
     * Returns 0 because none of these fields is a file descriptor, so the parcel holds no special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild a Parcelable, and a Kotlin companion
     * object named CREATOR provides that field on Livestream.
     */
    companion object CREATOR : Parcelable.Creator<Livestream> {
        override fun createFromParcel(parcel: Parcel): Livestream {
            return Livestream(parcel)
        }

        /**
         * The platform fills the array later, so each slot starts as null.
         */
        override fun newArray(size: Int): Array<Livestream?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The lowercase constant names are the exact strings written to and read back from the parcel.
     */
    enum class Status{
        upcoming, distant, queued, live
    }

    /**
     * Both durationMin and durationSec are nullable Ints, each carried behind its own presence
     * flag. Its meta refers to the Meta nested in Duration, not to Livestream.Meta.
     */
    data class Duration(
        val durationMin: Int?,
        val durationSec: Int?,
        val id: String?,
        val label: String?,
        val meta: Meta?,
        val type: String?
    ) : Parcelable {
        /**
         * An Int field takes two reads when present, the flag and then the value, and one read
         * when null. Example: durationMin 45 is read as 1 followed by 45, while a null durationSec
         * is read as a single 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString()
            ,
            parcel.readInt().let { if (it != 0) Meta.createFromParcel(parcel) else null },
            parcel.readString()
        )

        /**
         * Writes the fields in the order the Parcel constructor reads them, using a flag before
         * each nullable number and before meta.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            durationMin.let { if (it != null) {parcel.writeInt(1); parcel.writeInt(it) } else parcel.writeInt(0) }
            durationSec.let { if (it != null) {parcel.writeInt(1); parcel.writeInt(it) } else parcel.writeInt(0) }
            parcel.writeString(id)
            parcel.writeString(label)
            meta.let { if (it != null){parcel.writeInt(1); it.writeToParcel(parcel, 0) }else parcel.writeInt(0) }
            parcel.writeString(type)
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

        /**
         * Has no fields, so its only content in the parcel is the marker int 1 that it writes. A
         * present meta therefore takes two ints, the parent's flag and this marker.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                /**
                 * Consumes the marker written by writeToParcel, and returns null when the marker
                 * is 0 even if the parent's flag was 1.
                 */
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
     * sortOrder is a nullable Int behind a flag, and assets and meta are nested objects behind
     * flags. Its meta refers to the Meta nested in Intensity.
     */
    data class Intensity(
        val assets: Assets?,
        val description: String?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * The order of reads here (assets, description, id, meta, name, sortOrder, type) must
         * match writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) Assets.createFromParcel(parcel) else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) Meta.createFromParcel(parcel) else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString()
        )

        /**
         * Example: with sortOrder null and assets present, the writer emits 1 and the assets
         * bytes, then the strings and meta, then a lone 0 where sortOrder would sit.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            assets.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
            parcel.writeString(description)
            parcel.writeString(id)
            meta.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) }else parcel.writeInt(0) }
            parcel.writeString(name)
            sortOrder.let { if (it != null) {parcel.writeInt(1); parcel.writeInt(it) } else parcel.writeInt(0) }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Intensity> {
            override fun createFromParcel(parcel: Parcel): Intensity {
                return Intensity(parcel)
            }

            override fun newArray(size: Int): Array<Intensity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds three independently nullable image entries, each read and written behind its own
         * flag in the order cardIcon, darkmode, lightmode.
         */
        data class Assets(
            val cardIcon: CardIcon?,
            val darkmode: Darkmode?,
            val lightmode: Lightmode?
        ) : Parcelable {
            /**
             * Each flag check must come before the matching creator call, because the creators
             * read the strings right away without checking.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt().let { if (it != 0) CardIcon.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) Darkmode.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) Lightmode.createFromParcel(parcel) else null }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                cardIcon.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
                darkmode.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
                lightmode.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) } else parcel.writeInt(0) }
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

            /**
             * Carries only path and svg strings, which readString and writeString handle in the
             * same order, so no flags are needed.
             */
            data class CardIcon(
                val path: String?,
                val svg: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * The order path then svg must match the Parcel constructor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<CardIcon> {
                    override fun createFromParcel(parcel: Parcel): CardIcon {
                        return CardIcon(parcel)
                    }

                    override fun newArray(size: Int): Array<CardIcon?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Uses the same two-string layout as CardIcon, written and read in the order path then
             * svg.
             */
            data class Darkmode(
                val path: String?,
                val svg: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Darkmode> {
                    override fun createFromParcel(parcel: Parcel): Darkmode {
                        return Darkmode(parcel)
                    }

                    override fun newArray(size: Int): Array<Darkmode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Uses the same two-string layout as CardIcon and Darkmode.
             */
            data class Lightmode(
                val path: String?,
                val svg: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Lightmode> {
                    override fun createFromParcel(parcel: Parcel): Lightmode {
                        return Lightmode(parcel)
                    }

                    override fun newArray(size: Int): Array<Lightmode?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Uses the same marker layout as the other Meta classes and is the type behind
         * Intensity.meta.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // Reads the marker int that writeToParcel wrote and returns null when it is 0.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * order is a nullable Float, carried with a flag followed by writeFloat. Its meta refers to
     * the Meta nested in Level.
     */
    data class Level(
        val description: String?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val order: Float?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads a Float, not an Int, after the order flag, so the value type must match the one
         * used in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0){ Meta.createFromParcel(parcel)} else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) {parcel.readFloat()} else null },
            parcel.readString()
        )

        /**
         * Example: order 2.5 is written as the int 1 and then the float 2.5, while a null order is
         * written as a single 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(id)
            meta.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0)}else parcel.writeInt(0) }
            parcel.writeString(name)
            order.let { if (it != null) {parcel.writeInt(1); parcel.writeFloat(it) } else parcel.writeInt(0) }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Level> {
            override fun createFromParcel(parcel: Parcel): Level {
                return Level(parcel)
            }

            override fun newArray(size: Int): Array<Level?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses the same marker layout as the other Meta classes and is the type behind Level.meta.
         */
        class Meta : Parcelable {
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
     * Holds a single nullable string, so its parcel form is one writeString.
     */
    data class Links(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
            ) {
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
     * The type behind Livestream.meta, with the same one-int marker layout as the nested Meta
     * classes. As a plain class it compares by identity, so under the data-class equals, two
     * records rebuilt from separate parcels with a non-null meta are not equal.
     */
    class Meta : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                // Reads the marker int and returns null when it is 0.
                return if (parcel.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The widest record here. It mixes strings, nullable Int, Float and Boolean fields, and two
     * nullable lists whose elements may also be null. Its links and meta refer to Teacher.Links
     * and Teacher.Meta, not to the Livestream types with the same names.
     */
    data class Teacher(
        val avatarImage: String?,
        val bioVideo: BioVideo?,
        val classCount: Int?,
        val description: String?,
        val firstName: String?,
        val headerImage: String?,
        val id: String?,
        val lastName: String?,
        val links: Links?,
        val meta: Meta?,
        val order: Float?,
        val personalities: List<Personality?>?,
        val posterImage: String?,
        val published: Boolean?,
        val quote: String?,
        val role: String?,
        val slug: String?,
        val styles: List<Style?>?,
        val thumbnailImage: String?,
        val type: String?,
        val userClassCountWithTeacher: Int?,
        val website: String?
    ) : Parcelable {
        /**
         * Each list is read as its flag, then a size, then one element flag per item, and a 0
         * element flag adds null, which keeps the list length and the positions of its nulls.
         * published is read as a flag and then an int that maps to true when it is non-zero. The
         * personality, style and bio-video elements are rebuilt through their own CREATOR objects.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it != 0) BioVideo.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) Links.createFromParcel(parcel) else null },
            parcel.readInt().let {if (it != 0) Meta.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) parcel.readFloat() else null },
            parcel.readInt().let { if (it != 0) { val size = parcel.readInt(); ArrayList<Personality?>(size).apply { repeat(size) { add(if (parcel.readInt() != 0) Personality.CREATOR.createFromParcel(parcel) else null) } } } else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) { val size = parcel.readInt(); ArrayList<Style?>(size).apply { repeat(size) { add(if (parcel.readInt() != 0) Style.CREATOR.createFromParcel(parcel) else null) } } } else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString()
        )

        /**
         * The order of writes must match the Parcel constructor, above all around the two lists,
         * because their length depends on the data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(avatarImage)
            bioVideo.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0)}else parcel.writeInt(0) }
            classCount.let { if (it != null){ parcel.writeInt(1); parcel.writeInt(it) }else parcel.writeInt(0)  }
            parcel.writeString(description)
            parcel.writeString(firstName)
            parcel.writeString(headerImage)
            parcel.writeString(id)
            parcel.writeString(lastName)
            links.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) }else parcel.writeInt(0) }
            meta.let { if (it != null) {parcel.writeInt(1); it.writeToParcel(parcel, 0) }else parcel.writeInt(0) }
            order.let { if (it != null) {parcel.writeInt(1); parcel.writeFloat(it)}else parcel.writeInt(0)   }
            // Example: personalities [p, null] is written as 1 (list present), 2 (count), 1
            // followed by p's bytes, and then 0 for the null element. A null list is written as a
            // single 0 with no count.
            personalities.let { if (it != null) { parcel.writeInt(1); parcel.writeInt(it.count()); it.forEach { item -> item.let { if(item != null){parcel.writeInt(1); item.writeToParcel(parcel,0)}else{parcel.writeInt(0)} } }  }else parcel.writeInt(0) }
            parcel.writeString(posterImage)
            // A Boolean takes two ints: the flag, then 1 for true or 0 for false. Example: false
            // is written as 1 and 0, and null as a lone 0.
            published.let { if(it != null)  {parcel.writeInt(1); parcel.writeInt(if(it) {1} else {0})}else parcel.writeInt(0)}
            parcel.writeString(quote)
            parcel.writeString(role)
            parcel.writeString(slug)
            // Uses the same list encoding as personalities, and each present element writes its
            // own bytes through writeToParcel.
            styles.let { if (it != null) { parcel.writeInt(1); parcel.writeInt(it.count());it.forEach {item -> item.let{ if(item != null){parcel.writeInt(1); item.writeToParcel(parcel,0) }else {parcel.writeInt(0)} } }  }else parcel.writeInt(0) }
            parcel.writeString(thumbnailImage)
            parcel.writeString(type)
            // Written as a flag and then the value, in the same way as classCount.
            userClassCountWithTeacher.let { if(it != null) {parcel.writeInt(1); parcel.writeInt(it)}else parcel.writeInt(0) }
            parcel.writeString(website)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Provides the static CREATOR that Android needs to rebuild a Teacher.
         */
        companion object CREATOR : Parcelable.Creator<Teacher> {
            override fun createFromParcel(parcel: Parcel): Teacher {
                return Teacher(parcel)
            }

            override fun newArray(size: Int): Array<Teacher?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Has the same single-string layout as Livestream.Links, but it is a separate type, so the
         * two cannot be swapped in the fields that declare them.
         */
        data class Links(
                val self: String?
                ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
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
         * Uses the same marker layout as the other Meta classes and is the type behind
         * Teacher.meta.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // Reads the marker int and returns null when it is 0.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
