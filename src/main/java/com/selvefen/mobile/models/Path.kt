/*
 * Moves a tree of nullable path records across an Android Parcel by hand. Path holds intensity,
 * links, meta, modality, a list of path classes, a published flag and a list of class ids, and
 * each nested type is itself Parcelable with a CREATOR companion. writeToParcel emits fields in
 * declaration order and puts an int flag before every nullable nested object, Boolean, Int and
 * list: 1 means present and 0 means absent. Strings go straight through writeString, which records
 * null itself. Each type's secondary Parcel constructor reads the same sequence back, so both
 * sides must stay in step field by field, and each CREATOR.createFromParcel just calls that
 * constructor.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so a missing value comes back from the round trip as null rather than a
 * default. Equality as a data class covers all ten fields, and the fieldless Meta types inside
 * compare by identity.
 */
data class Path(
    val description: String?,
    val id: String?,
    val intensity: Intensity?,
    val links: Links?,
    val meta: Meta?,
    val modality: Modality?,
    val pathClasses: List<PathClasse?>?,
    val published: Boolean?,
    val classIds: List<Int>?,
    val type: String?
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: two strings, four flagged objects, the
     * flagged class list, the flagged Boolean, the flagged id list, then type. Adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong bytes. Each
     * CREATOR is called only after its flag is consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Intensity.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Modality.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // A present list is stored as flag, count, then elements, and the count presets the
            // capacity. A count of zero gives an empty list, which is distinct from the null list
            // encoded by a lone 0.
            val size = parcel.readInt()
            ArrayList<PathClasse?>(size).apply {
                repeat(size) {
                    // Each element has its own presence flag, so null entries keep their place in
                    // the list; [x, null] is written as 1, 2, 1, x's data, 0.
                    add(if (parcel.readInt() != 0) PathClasse.createFromParcel(parcel) else null)
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) {
            // Class ids are plain ints with no per-element flag, so this list cannot hold nulls;
            // [3, 7] is read back from 1, 2, 3, 7.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        } else null,
        parcel.readString()
    )

    /**
     * Writes fields in declaration order; flags is never consulted, and nested objects are always
     * written with flags 0. For a Path with only id "a" and published true the sequence is: null
     * string, "a", 0, 0, 0, 0, 0, then 1 and 1 for published, 0 for classIds, and a null string
     * for type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        // let returns the block's last value, Unit here, which is non-null, so the elvis branch
        // writes 0 only when the field itself is null.
        intensity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        links?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Path.Meta writes its own marker int after this flag, so a present meta takes two ints,
        // and Meta.createFromParcel consumes the second.
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        modality?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // The list is framed as flag, size, then a flag and data for each element, matching the
        // nested reads in the constructor.
        pathClasses?.let { classes ->
            parcel.writeInt(1)
            parcel.writeInt(classes.size)
            classes.forEach { classe ->
                classe?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        // published takes two ints: presence, then 1 for true or 0 for false. The reader treats
        // any nonzero second int as true.
        published?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        classIds?.let { ids ->
            parcel.writeInt(1)
            parcel.writeInt(ids.size)
            ids.forEach { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor; every nested type does the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The meta field here and the Meta read in the constructor resolve to the nested
     * Intensity.Meta, because a nested name shadows Path.Meta. Both types write the same single
     * marker int.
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
         * The order is assets flag and data, description, id, meta flag and data, name, sortOrder
         * flag and value, then type, mirroring writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Assets.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            assets?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(description)
            parcel.writeString(id)
            meta?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(name)
            // sortOrder uses the same presence flag as the objects, so 0 and null stay distinct:
            // null writes 0, while 0 writes 1 then 0.
            sortOrder?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Parcelable finds it as the static field it requires; createFromParcel
         * hands off to the secondary constructor.
         */
        companion object CREATOR : Parcelable.Creator<Intensity> {
            override fun createFromParcel(parcel: Parcel): Intensity {
                return Intensity(parcel)
            }

            /**
             * Returns the typed, all-null array the Parcelable.Creator contract asks for.
             */
            override fun newArray(size: Int): Array<Intensity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds the dark and light variants, each behind its own presence flag, so either can be
         * absent on its own.
         */
        data class Assets(
            val darkmode: Darkmode?,
            val lightmode: Lightmode?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) Darkmode.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Lightmode.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                darkmode?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
                lightmode?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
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
             * Both strings go through writeString, which records null itself, so no flag is
             * needed; the reader must take path before svg.
             */
            data class Darkmode(
                val path: String?,
                val svg: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                )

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
             * Uses the same two-string layout as Darkmode, but as a separate type, so the
             * lightmode field cannot hold a Darkmode.
             */
            data class Lightmode(
                val path: String?,
                val svg: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                )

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
         * Carries no data. writeToParcel emits a single 1 as a marker, and createFromParcel reads
         * one int, returning a new Meta when it is nonzero and null otherwise. The caller's
         * presence flag comes before this marker, so both ints must be consumed on read.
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
                 * The nullable return type widens the Creator's T. The null branch runs only when
                 * the marker int is 0, which writeToParcel here never writes.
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
     * Carries one nullable string written with writeString, so it needs no inner flag; the outer
     * flag is written by Path.writeToParcel.
     */
    data class Links(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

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
     * Path's own meta field and constructor resolve to this type, and its layout matches the other
     * Meta types.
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

    /**
     * As in Intensity, links and meta here resolve to Modality's own nested Links and Meta before
     * the Path-level ones.
     */
    data class Modality(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads id, flagged links, flagged meta, name, flagged sortOrder and type, in the order
         * writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            links?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            meta?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(name)
            sortOrder?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Has the same one-string layout as Path.Links but is a distinct type, used only for
         * Modality.links.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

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
         * Fieldless marker type like the other Meta classes; a present value takes the outer flag
         * plus this single 1.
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

        companion object CREATOR : Parcelable.Creator<Modality> {
            override fun createFromParcel(parcel: Parcel): Modality {
                return Modality(parcel)
            }

            override fun newArray(size: Int): Array<Modality?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PathClasse(
        val class_: Class?,
        val id: String?,
        val meta: Meta?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * class_ is read through Class.CREATOR behind the same flag-then-data rule, so a null
         * class_ is written as only a 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            class_?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(id)
            meta?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            sortOrder?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Replaces the data-class default only to label class_ as class; equals and hashCode still
         * come from the data class.
         */
        override fun toString(): String {
            return "PathClasse(class=$class_, id=$id, meta=$meta, sortOrder=$sortOrder, type=$type)"
        }

        /**
         * Same single-marker layout as the other Meta types; PathClasse.meta resolves to this one.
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

        companion object CREATOR : Parcelable.Creator<PathClasse> {
            override fun createFromParcel(parcel: Parcel): PathClasse {
                return PathClasse(parcel)
            }

            override fun newArray(size: Int): Array<PathClasse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rebuilds a whole Path tree from a Parcel by calling the secondary constructor, which reads
     * each nested type in turn.
     */
    companion object CREATOR : Parcelable.Creator<Path> {
        override fun createFromParcel(parcel: Parcel): Path {
            return Path(parcel)
        }

        override fun newArray(size: Int): Array<Path?> {
            return arrayOfNulls(size)
        }
    }
}
