/*
 * Models a search response as a tree of nested Kotlin data classes: a nullable list at the top,
 * plus a meta block holding an optional record count. Each class implements Android's Parcelable
 * by hand, so the whole tree can be written into a Parcel and rebuilt from it. Each writeToParcel
 * writes its fields in declaration order, and the matching CREATOR.createFromParcel reads them
 * back in the same order, so the two must always be changed together. Strings go through
 * writeString directly, while nullable numbers, Booleans, nested objects and lists are preceded by
 * an int presence flag (0 absent, 1 present). Writing starts at the top-level object and recurses
 * into each child's writeToParcel, and reading mirrors that through each child's CREATOR.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Both fields are nullable. The parcel code below writes a presence flag for each, so a response
 * with neither field set still round-trips, as the two ints 0, 0.
 */
data class SearchClassesResponse(
    val classes: List<Class?>?,
    val meta: Meta?
) : Parcelable {
    /**
     * Holds only an optional total count. Its parcel form is one flag int, followed by the count
     * only when the flag is 1, so a null count costs one int and a set count costs two.
     */
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable {
        /**
         * The flag has to come before the value because createFromParcel reads it first to decide
         * whether a second int follows. For example, totalRecords = 25 writes 1 then 25, and null
         * writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (totalRecords == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The smart cast to Int works because totalRecords is a val that was null-checked
                // just above.
                parcel.writeInt(totalRecords)
            }
        }

        /**
         * Returns 0 because only plain ints and strings are written, with no file descriptors; the
         * other describeContents methods in this file return 0 for the same reason.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion object CREATOR exposes it as a static field with that name on Meta,
         * which is the field Android's Parcelable machinery looks up to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<Meta?> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // The if condition is evaluated first, so the flag int is consumed before the
                // count. Any nonzero flag counts as present, and only then is the second int read;
                // a flag of 0 leaves the stream positioned at whatever the parent wrote next.
                return Meta(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            /**
             * Returns an array of the requested size filled with nulls; the caller is expected to
             * fill the slots.
             */
            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One search result with 24 fields. Its parcel layout is the sequence written by writeToParcel
     * near the end of this class, in declaration order. Inside this class the bare names Links and
     * Meta resolve to Classe's own nested types, so meta here is the empty Classe.Meta, not the
     * top-level Meta that carries totalRecords. Style and Teacher are only ever handled through
     * their own writeToParcel and CREATOR.
     */
    data class Classe(
        val classDuration: ClassDuration?,
        val createdAt: String?,
        val description: String?,
        val duration: Int?,
        val hasMusic: Boolean?,
        val hasSoundtrack: Boolean?,
        val id: String?,
        val intensity: Intensity?,
        val isLive: Boolean?,
        val level: Level?,
        val links: Links?,
        val mediaType: MediaType?,
        val meta: Meta?,
        val namastes: List<Namaste?>?,
        val outcomes: List<Outcome?>?,
        val props: List<Prop?>?,
        val slug: String?,
        val style: Style?,
        val suboutcomes: List<Suboutcome?>?,
        val tags: List<Tag?>?,
        val teachers: List<Teacher?>?,
        val title: String?,
        val type: String?,
        val video: Video?
    ) : Parcelable {
        /**
         * Holds two strings written with writeString, which accepts null on its own, so no
         * presence flags are needed. The layout is id then type.
         */
        data class ClassDuration(
            val id: String?,
            val type: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ClassDuration?> {
                override fun createFromParcel(parcel: Parcel): ClassDuration {
                    // The arguments are evaluated left to right, so the first readString fills id
                    // and the second fills type, matching the write order above.
                    return ClassDuration(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ClassDuration?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Plain strings are written directly, while the nested Assets, Links and Meta are each
         * guarded by a presence flag. The bare names Links and Meta here resolve to Intensity's
         * own nested types.
         */
        data class Intensity(
            val assets: Assets?,
            val description: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Holds two optional image variants. Each is written as a flag followed, when present,
             * by that variant's own two strings.
             */
            data class Assets(
                val darkmode: Darkmode?,
                val lightmode: Lightmode?
            ) : Parcelable {
                /**
                 * Two nullable strings, written as path then svg.
                 */
                data class Darkmode(
                    val path: String?,
                    val svg: String?
                ) : Parcelable {
                    /**
                     * path must stay first because Darkmode.CREATOR reads the first string into
                     * path.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(path)
                        parcel.writeString(svg)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Darkmode?> {
                        override fun createFromParcel(parcel: Parcel): Darkmode {
                            return Darkmode(parcel.readString(), parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Darkmode?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
                /**
                 * Has the same parcel shape as Darkmode. Because the stream carries no type
                 * marker, swapping the order of the two variants in Assets.writeToParcel would not
                 * fail on read; it would just put each variant's values into the other's slot.
                 */
                data class Lightmode(
                    val path: String?,
                    val svg: String?
                ) : Parcelable {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(path)
                        parcel.writeString(svg)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Lightmode?> {
                        override fun createFromParcel(parcel: Parcel): Lightmode {
                            return Lightmode(parcel.readString(), parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Lightmode?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Both flags are always written, even when both variants are null. For example,
                 * darkmode = null with lightmode set writes 0, then 1, then lightmode's path and
                 * svg.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (darkmode == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // darkmode is a val that was null-checked above, so it smart-casts and can
                        // call writeToParcel directly.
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

                companion object CREATOR : Parcelable.Creator<Assets?> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        // Constructor arguments are evaluated left to right, so the darkmode flag
                        // and its body are fully consumed before the lightmode flag is read. This
                        // ordering is what makes the inline conditional reads line up with the
                        // writes.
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
            /**
             * Holds a single nullable string, written with writeString and read back with
             * readString.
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

                companion object CREATOR : Parcelable.Creator<Links?> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * Has no fields, but still writes one int. When present inside Intensity it therefore
             * costs two ints: the parent's flag 1 and this class's own 1.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Writes a constant 1; the reader does not check this value.
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    /**
                     * Always returns a fresh empty Meta, since there is no state to restore.
                     */
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // The value is read and discarded, but the read is needed to step past the
                        // int written by writeToParcel. Without it, the parent's next read would
                        // land one int early and misalign every field after it.
                        parcel.readInt()
                        return Meta()
                    }

                    /**
                     * Returns an array of the requested size filled with nulls.
                     */
                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

            }

            /**
             * Write order: assets flag and body, description, id, links flag and body, meta flag
             * and body, name, type. The CREATOR below must read in exactly this sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // assets is a val that was null-checked above, so it smart-casts and delegates
                    // to Assets.writeToParcel.
                    assets.writeToParcel(parcel, flags)
                }
                parcel.writeString(description)
                parcel.writeString(id)
                if (links == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, flags)
                }
                // A present Meta writes 1 here and then another 1 from Meta.writeToParcel; a
                // missing Meta writes just 0.
                if (meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                parcel.writeString(name)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Intensity> {
                override fun createFromParcel(parcel: Parcel): Intensity {
                    // Trace for assets = null, links present, meta = null: read 0 → no Assets;
                    // read description and id; read 1 → Links reads self; read 0 → no Meta; read
                    // name and type.
                    return Intensity(
                        if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Intensity?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Like Intensity, but without assets and with a nullable Float order that gets its own
         * presence flag. Links and Meta here mean Level's nested types.
         */
        data class Level(
            val description: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val order: Float?,
            val type: String?
        ) : Parcelable {
            data class Links(
                val self: String?
            ) : Parcelable {
                /**
                 * Writes the single self string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Links?> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * An empty marker type. It writes a 1 that its CREATOR reads and drops to keep the
             * stream aligned.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // This discard keeps the next field of Level in step with its write.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

            }

            /**
             * Write order: description, id, links flag and body, meta flag and body, name, order
             * flag and value, type.
             */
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
                // A null order writes only 0. For example, order = 2.5f writes 1 then 2.5, and the
                // reader uses the flag to decide whether to call readFloat.
                if (order == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // order is a val that was null-checked above, so it smart-casts to Float for
                    // writeFloat.
                    parcel.writeFloat(order)
                }
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Level?> {
                override fun createFromParcel(parcel: Parcel): Level {
                    // Arguments are consumed left to right. A nonzero flag before order triggers
                    // readFloat, and a zero flag skips straight to the type string.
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

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Level?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Classe's own link holder. It has the same single-string layout as Intensity.Links and
         * Level.Links but is a distinct type, and inside Classe the bare name Links refers to this
         * one.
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

            companion object CREATOR : Parcelable.Creator<Links?> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel.readString())
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Two strings, id then type, with no presence flags because writeString accepts null.
         */
        data class MediaType(
            val id: String?,
            val type: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MediaType?> {
                override fun createFromParcel(parcel: Parcel): MediaType {
                    // The read order must match the write order: the first string is id, the
                    // second is type.
                    return MediaType(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<MediaType?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * The type of Classe.meta. It has no fields and writes one int, 1, which its CREATOR reads
         * back and ignores.
         */
        class Meta : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    // This discarded read is what keeps the stream aligned for Classe's namastes
                    // block, which is read right after meta.
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

        }
        /**
         * Fields in parcel order: createdAt, id, links, meta, type, user. The three nested objects
         * each get a presence flag; the strings do not.
         */
        data class Namaste(
            val createdAt: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val type: String?,
            val user: User?
        ) : Parcelable {
            /**
             * Namaste's own Links type, holding a single string.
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

                companion object CREATOR : Parcelable.Creator<Links?> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * An empty marker type, with the same one-int layout as the other field-less Meta
             * classes.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Skips the int written by writeToParcel so that the following type string
                        // is read from the right position.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

            }
            /**
             * Two nullable strings, written as firstName then profileImage.
             */
            data class User(
                val firstName: String?,
                val profileImage: String?
            ) : Parcelable {
                /**
                 * The order here must match User.CREATOR, whose first readString fills firstName.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(firstName)
                    parcel.writeString(profileImage)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<User?> {
                    override fun createFromParcel(parcel: Parcel): User {
                        return User(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<User?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * For example, user = null and the other nested objects present writes createdAt, id,
             * 1, self, 1, 1, type, 0. Meta contributes two 1s: the flag and its own marker.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(createdAt)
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
                parcel.writeString(type)
                if (user == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    user.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Namaste?> {
                override fun createFromParcel(parcel: Parcel): Namaste {
                    // Mirrors writeToParcel above; each flag read decides whether the matching
                    // nested CREATOR runs.
                    return Namaste(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
                    )
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Namaste?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Two strings, id then type, with no flags.
         */
        data class Outcome(
            val id: String?,
            val type: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Outcome?> {
                override fun createFromParcel(parcel: Parcel): Outcome {
                    // The first string goes to id and the second to type, matching the write
                    // order.
                    return Outcome(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Outcome?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Fields: amount Int?, id, meta, prop, required Boolean?, type. The prop field's type Prop
         * resolves to the nested Prop declared inside this class, so a Classe.Prop holds at most
         * one Prop.Prop and the structure does not recurse into itself.
         */
        data class Prop(
            val amount: Int?,
            val id: String?,
            val meta: Meta?,
            val prop: Prop?,
            val required: Boolean?,
            val type: String?
        ) : Parcelable {
            /**
             * Classe.Prop's own empty marker type; it writes one int and reads it back unchecked.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // This discard has to stay so that the following prop flag is read at the
                        // right offset.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * The inner Prop, with fields assets, id, meta, name, thumbnailImage, type. Inside it,
             * Assets and Meta mean its own nested types, not Intensity.Assets or Classe.Prop.Meta.
             */
            data class Prop(
                val assets: Assets?,
                val id: String?,
                val meta: Meta?,
                val name: String?,
                val thumbnailImage: String?,
                val type: String?
            ) : Parcelable {
                /**
                 * Two nullable strings, written as thumbnailDark then thumbnailLight. This type is
                 * unrelated to Intensity.Assets, even though both are named Assets.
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

                    companion object CREATOR : Parcelable.Creator<Assets?> {
                        override fun createFromParcel(parcel: Parcel): Assets {
                            // The first read fills thumbnailDark, matching the write order.
                            return Assets(parcel.readString(), parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Assets?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
                /**
                 * Prop.Prop's own empty marker type, with the same one-int layout as the others.
                 */
                class Meta : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta {
                            // Needed so that Prop.Prop's name string is read after this marker
                            // rather than in its place.
                            parcel.readInt()
                            return Meta()
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }

                }

                /**
                 * Write order: assets flag and body, id, meta flag and body, name, thumbnailImage,
                 * type.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (assets == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        assets.writeToParcel(parcel, flags)
                    }
                    parcel.writeString(id)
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

                companion object CREATOR : Parcelable.Creator<Prop?> {
                    override fun createFromParcel(parcel: Parcel): Prop {
                        // Mirrors the write above. For example, with assets absent the stream
                        // starts 0, id… and the Assets CREATOR is never called.
                        return Prop(
                            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    /**
                     * Returns an array of the requested size filled with nulls.
                     */
                    override fun newArray(size: Int): Array<Prop?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Write order: amount flag and value, id, meta flag and body, prop flag and body,
             * required flag and value, type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // amount is a val that was null-checked above, so it smart-casts to Int. For
                    // example, amount = 3 writes 1, 3.
                    parcel.writeInt(amount)
                }
                parcel.writeString(id)
                if (meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                if (prop == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // This delegates to the nested Prop.Prop.writeToParcel, which writes its own
                    // flags internally.
                    prop.writeToParcel(parcel, flags)
                }
                if (required == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // A Boolean is stored as an int after its flag. For example, required = false
                    // writes 1, 0; required = true writes 1, 1; null writes only 0.
                    parcel.writeInt(if (required) 1 else 0)
                }
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            // Inside this class "Prop" names the nested class, so the outer one is qualified
            companion object CREATOR : Parcelable.Creator<Classe.Prop?> {
                override fun createFromParcel(parcel: Parcel): Classe.Prop {
                    // A Boolean is rebuilt with readInt() != 0, so any nonzero stored value
                    // becomes true. Within this call the bare name Prop.CREATOR refers to the
                    // nested Prop.Prop reader.
                    return Classe.Prop(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Prop.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()
                    )
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Classe.Prop?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Two strings, id then type, with no flags.
         */
        data class Suboutcome(
            val id: String?,
            val type: String?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Suboutcome?> {
                override fun createFromParcel(parcel: Parcel): Suboutcome {
                    // The first string fills id, the second fills type.
                    return Suboutcome(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Suboutcome?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Fields in parcel order: description, group, id, links, meta, slug, title, type. Only
         * links and meta get presence flags.
         */
        data class Tag(
            val description: String?,
            val group: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val slug: String?,
            val title: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Tag's own Links type, holding a single string.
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

                companion object CREATOR : Parcelable.Creator<Links?> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * An empty marker type; it writes one int and reads it back unchecked.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Keeps Tag's slug string aligned by consuming the marker int.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Three strings, then the links and meta blocks, then three more strings. Moving a
             * string across a flagged block would shift every read after it.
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

            companion object CREATOR : Parcelable.Creator<Tag?> {
                override fun createFromParcel(parcel: Parcel): Tag {
                    // Reads three strings, then the links flag and body, the meta flag and body,
                    // and the final three strings, in the same order as the writes.
                    return Tag(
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

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Tag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Holds 12 fields. Here the bare name Url resolves to Video.Url (a single string), while
         * inside Preview the same name resolves to Preview.Url with three strings. Links and Meta
         * also mean Video's own nested types.
         */
        data class Video(
            val duration: Int?,
            val hasMusic: Boolean?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val posterImage: String?,
            val posterImageSmall: String?,
            val previews: List<Preview?>?,
            val status: String?,
            val thumbnailImage: String?,
            val type: String?,
            val url: Url?
        ) : Parcelable {
            /**
             * Video's own Links type, holding a single string.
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

                companion object CREATOR : Parcelable.Creator<Links?> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * An empty marker type; it writes one int and reads it back unchecked.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        // Consumes the marker so that posterImage is read next, as written.
                        parcel.readInt()
                        return Meta()
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

            }
            /**
             * Holds a nullable Float order and a nullable Preview.Url, each preceded by a presence
             * flag.
             */
            data class Preview(
                val order: Float?,
                val url: Url?
            ) : Parcelable {
                /**
                 * The backquotes let the digit-only names be used as property names. The three
                 * strings are written and read in declared order: `156`, `300`, `720`.
                 */
                data class Url(
                    val `156`: String?,
                    val `300`: String?,
                    val `720`: String?
                ) : Parcelable {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(`156`)
                        parcel.writeString(`300`)
                        parcel.writeString(`720`)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Url?> {
                        override fun createFromParcel(parcel: Parcel): Url {
                            // The arguments are read left to right into `156`, `300` and `720`,
                            // matching the write order.
                            return Url(parcel.readString(), parcel.readString(), parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Url?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * For example, order = null and url present writes 0, then 1, then the three url
                 * strings.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (order == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // order is a val that was null-checked above, so it smart-casts to Float.
                        parcel.writeFloat(order)
                    }
                    if (url == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        url.writeToParcel(parcel, flags)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Preview?> {
                    override fun createFromParcel(parcel: Parcel): Preview {
                        // The order flag is read first, then the optional float, then the url
                        // flag, which decides whether Preview.Url's CREATOR reads three strings.
                        return Preview(
                            if (parcel.readInt() == 0) null else parcel.readFloat(),
                            if (parcel.readInt() == 0) null else Url.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Preview?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * Holds a single nullable hls string.
             */
            data class Url(
                val hls: String?
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(hls)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Url?> {
                    override fun createFromParcel(parcel: Parcel): Url {
                        // Reads the one hls string.
                        return Url(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Url?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Write order: duration, hasMusic, id, links, meta, posterImage, posterImageSmall,
             * previews, status, thumbnailImage, type, url. The flagged fields are duration,
             * hasMusic, links, meta, previews and url.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (duration == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(duration)
                }
                if (hasMusic == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Same Boolean encoding as elsewhere: after the flag, 1 for true and 0 for
                    // false.
                    parcel.writeInt(if (hasMusic) 1 else 0)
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
                parcel.writeString(posterImage)
                parcel.writeString(posterImageSmall)
                // A list writes the flag, then its size, then a flag per element plus that
                // element's body. For example, previews = [p, null] writes 1, 2, 1, p's fields, 0.
                if (previews == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size goes before the elements so the reader knows how many element flags
                    // to read.
                    parcel.writeInt(previews.size)
                    for (preview in previews) {
                        if (preview == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            preview.writeToParcel(parcel, flags)
                        }
                    }
                }
                parcel.writeString(status)
                parcel.writeString(thumbnailImage)
                parcel.writeString(type)
                if (url == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    url.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Video?> {
                override fun createFromParcel(parcel: Parcel): Video {
                    // Mirrors writeToParcel. Each conditional read consumes a flag before deciding
                    // whether to read the value that follows it.
                    return Video(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // Runs only after a nonzero list flag. An empty list was written as 1,
                            // 0, so it reads back as an empty list, distinct from a null list,
                            // which was written as a single 0.
                            val size = parcel.readInt()
                            // The size is also used as the initial capacity, so the loop below
                            // adds elements without the list growing.
                            val list = ArrayList<Preview?>(size)
                            repeat(size) {
                                // Each element carries its own flag, so null entries inside the
                                // list are kept at the same positions.
                                list.add(if (parcel.readInt() == 0) null else Preview.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Url.CREATOR.createFromParcel(parcel)
                    )
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes all 24 fields in declaration order. Every nullable non-string field gets a 0/1
         * flag, lists follow the flag-size-element-flags pattern, and the CREATOR below has to
         * read in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (classDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // classDuration is a val that was null-checked above, so it smart-casts and
                // delegates to ClassDuration.writeToParcel.
                classDuration.writeToParcel(parcel, flags)
            }
            parcel.writeString(createdAt)
            parcel.writeString(description)
            // For example, duration = 45 writes 1, 45, and null writes just 0.
            if (duration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(duration)
            }
            if (hasMusic == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // hasMusic, hasSoundtrack and isLive all use the same scheme: flag, then 1 or 0.
                parcel.writeInt(if (hasMusic) 1 else 0)
            }
            if (hasSoundtrack == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (hasSoundtrack) 1 else 0)
            }
            parcel.writeString(id)
            if (intensity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Delegates to Intensity.writeToParcel, which writes its own nested flags.
                intensity.writeToParcel(parcel, flags)
            }
            if (isLive == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLive) 1 else 0)
            }
            if (level == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                level.writeToParcel(parcel, flags)
            }
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (mediaType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                mediaType.writeToParcel(parcel, flags)
            }
            // meta is Classe.Meta, so a present value adds two ints (1 from the flag and 1 from
            // the marker).
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            // The namastes, outcomes, props, suboutcomes, tags and teachers lists all share this
            // layout: flag, size, then a flag and body per element.
            if (namastes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(namastes.size)
                for (namaste in namastes) {
                    if (namaste == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        namaste.writeToParcel(parcel, flags)
                    }
                }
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
                        outcome.writeToParcel(parcel, flags)
                    }
                }
            }
            if (props == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(props.size)
                // Each element is a Classe.Prop, whose writeToParcel also writes its nested
                // Prop.Prop.
                for (prop in props) {
                    if (prop == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        prop.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(slug)
            // style is written through its own writeToParcel after a presence flag, and read back
            // through Style.CREATOR.
            if (style == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                style.writeToParcel(parcel, flags)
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
            if (tags == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tags.size)
                for (tag in tags) {
                    if (tag == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        tag.writeToParcel(parcel, flags)
                    }
                }
            }
            if (teachers == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(teachers.size)
                // Teachers use the same per-element flag scheme; each present entry writes itself
                // through its own writeToParcel.
                for (teacher in teachers) {
                    if (teacher == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        teacher.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(title)
            parcel.writeString(type)
            // video comes last, so it is also the last thing the CREATOR below reads for a Classe.
            if (video == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                video.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Classe?> {
            override fun createFromParcel(parcel: Parcel): Classe {
                // Constructor arguments are evaluated left to right, so each inline read consumes
                // the parcel in the same sequence that writeToParcel produced. Within this
                // companion, bare names such as Meta, Links and Prop refer to Classe's nested
                // types.
                return Classe(
                    if (parcel.readInt() == 0) null else ClassDuration.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Intensity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Level.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MediaType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // Reads the namastes list. The size read follows a nonzero flag, and each
                        // of the size entries is read as a flag plus an optional Namaste.
                        val size = parcel.readInt()
                        val list = ArrayList<Namaste?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Namaste.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        // The outcomes list, with the same flag, size and element layout.
                        val size = parcel.readInt()
                        val list = ArrayList<Outcome?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Outcome.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        // The props list. Prop here is Classe.Prop, whose CREATOR in turn reads
                        // the nested Prop.Prop.
                        val size = parcel.readInt()
                        val list = ArrayList<Prop?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Prop.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The suboutcomes list, with the same layout as the other lists.
                        val size = parcel.readInt()
                        val list = ArrayList<Suboutcome?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Suboutcome.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        // The tags list. Each present Tag reads its own links and meta blocks.
                        val size = parcel.readInt()
                        val list = ArrayList<Tag?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        // The teachers list. Each present element is built by Teacher.CREATOR.
                        val size = parcel.readInt()
                        val list = ArrayList<Teacher?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an array of the requested size filled with nulls.
             */
            override fun newArray(size: Int): Array<Classe?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The top-level write: the classes list as flag, size and per-element flags, followed by the
     * meta flag and the optional count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (classes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(classes.size)
            // Each element is written as 0 when null, or as 1 followed by its own body.
            for (c in classes) {
                if (c == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    c.writeToParcel(parcel, flags)
                }
            }
        }
        // meta here is the top-level Meta with totalRecords, so a present value writes 1, then the
        // count's own flag and value.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a response from a parcel produced by writeToParcel above, reading the classes block
     * first and the meta block second.
     */
    companion object CREATOR : Parcelable.Creator<SearchClassesResponse?> {
        override fun createFromParcel(parcel: Parcel): SearchClassesResponse {
            // A null list was written as a single 0, so the block below is skipped and the next
            // int read is the meta flag.
            return SearchClassesResponse(
                if (parcel.readInt() == 0) null else {
                    // The size read happens only after a nonzero list flag, and exactly that many
                    // element flags follow it.
                    val size = parcel.readInt()
                    val list = ArrayList<Class?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else Class.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SearchClassesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
