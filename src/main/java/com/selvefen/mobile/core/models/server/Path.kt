/*
 * Holds a server-side path record, with every field nullable, and lets it be written to and
 * rebuilt from an android.os.Parcel. Each type writes its fields in declaration order in
 * writeToParcel, and its secondary Parcel constructor reads them back in the same order. Each
 * type's companion CREATOR calls that constructor. Nullable nested objects, ints, booleans and
 * lists are preceded by an int flag, 0 for null and 1 for present, while strings rely on Parcel's
 * own null handling in writeString and readString. Nested objects write themselves inline into the
 * same parcel, so a Path's layout is its children's layouts joined in order, and any change to one
 * side must be mirrored on the other.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equality covers all ten properties, but the Meta types are plain classes
 * compared by instance, so Paths holding different Meta objects are not equal.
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
): Parcelable {
    /**
     * Parcel layout: flag plus Assets, description, id, flag plus Meta, name, flag plus sortOrder,
     * type. Meta here resolves to Intensity's own nested Meta, because the innermost scope wins.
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
         * Each readInt() == 0 test consumes the presence flag, and a flag of 1 is followed by the
         * nested object's fields. Arguments are evaluated left to right, which is what keeps the
         * reads in write order.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        /**
         * Example: assets null and sortOrder 5 give 0, description, id, meta flag and marker,
         * name, 1, 5, type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Writing inline rather than through writeParcelable stores no class name, so the
                // reader must call Assets.CREATOR directly, as the constructor does.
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
                // sortOrder is smart-cast to Int after the null check, so a sortOrder of 0 is
                // written as 1, 0 and stays distinct from null.
                parcel.writeInt(sortOrder)
            }
            parcel.writeString(type)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two flagged slots, darkmode then lightmode. With both null it takes just two ints, 0 and
         * 0.
         */
        data class Assets(
            val darkmode: Darkmode?,
            val lightmode: Lightmode?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Darkmode.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Lightmode.CREATOR.createFromParcel(parcel)
            ) {
            }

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
             * path then svg, both as plain strings with no flag, since writeString already encodes
             * null.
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

                /**
                 * Naming the companion CREATOR makes it the static CREATOR field that Parcel looks
                 * up when unparceling by class. Assets also calls it directly for inline reads.
                 */
                companion object CREATOR : Parcelable.Creator<Darkmode> {
                    override fun createFromParcel(parcel: Parcel): Darkmode {
                        return Darkmode(parcel)
                    }

                    /**
                     * Returns an array of nulls of the requested size, which the caller then
                     * fills.
                     */
                    override fun newArray(size: Int): Array<Darkmode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same field layout as Darkmode. The Assets constructor picks which of the two to
             * build by slot position only, since nothing in the data tells them apart.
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

            /**
             * Used by Intensity's constructor for the flagged assets slot.
             */
            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(parcel)
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class Meta() : Parcelable {
            // No properties; a single marker int keeps the parcel layout.
            constructor(parcel: Parcel) : this() {
                // The marker's value is read and discarded. Only consuming exactly one int
                // matters. A present Meta therefore takes two ints: the flag 1, then this marker.
                parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Always 1, and no reader checks the value.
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
         * Path's constructor calls this for its flagged intensity slot.
         */
        companion object CREATOR : Parcelable.Creator<Intensity> {
            override fun createFromParcel(parcel: Parcel): Intensity {
                return Intensity(parcel)
            }

            override fun newArray(size: Int): Array<Intensity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single string with no flag, so a null self round-trips through writeString alone.
     */
    data class Links(
        val self: String?
    ): Parcelable{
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
     * Path's meta property resolves to this class. It is separate from the nested Meta types of
     * Intensity, Modality and PathClasse, though the layout is the same.
     */
    class Meta() : Parcelable {
        // No properties; a single marker int keeps the parcel layout.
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
     * Layout: id, flag plus Links, flag plus Meta, name, flag plus sortOrder, type. Links and Meta
     * here are Modality's own nested classes, not Path's.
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
         * Reads mirror writeToParcel exactly, and a skipped or extra read shifts every later
         * field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        /**
         * Example: id "m", links null, an empty Meta, name null, sortOrder null, type "t" write
         * "m", 0, 1, 1, null string, 0, "t".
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

        /**
         * Same layout as Path.Links but a distinct type, so a Path.Links instance cannot be
         * assigned to a Modality.
         */
        data class Links(
            val self: String?
        ): Parcelable{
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
         * Modality's meta property uses this class, with the same single-marker layout.
         */
        class Meta() : Parcelable {
            // No properties; a single marker int keeps the parcel layout.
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
         * Path's constructor calls this for its flagged modality slot.
         */
        companion object CREATOR : Parcelable.Creator<Modality> {
            override fun createFromParcel(parcel: Parcel): Modality {
                return Modality(parcel)
            }

            override fun newArray(size: Int): Array<Modality?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The backticks are needed because class is a Kotlin keyword. Layout: flag plus Class, id,
     * flag plus Meta, flag plus sortOrder, type.
     */
    data class PathClasse(
        val `class`: Class?,
        val id: String?,
        val meta: Meta?,
        val sortOrder: Int?,
        val type: String?
    ): Parcelable{
        /**
         * Class.CREATOR must consume exactly what Class.writeToParcel wrote, or id and every later
         * field are misread.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Class.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (`class` == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Class is written inline, so its layout sits between the flag and id.
                `class`.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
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
         * PathClasse's meta property resolves here rather than to Path.Meta.
         */
        class Meta() : Parcelable {
            // No properties; a single marker int keeps the parcel layout.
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
         * Used per list element by Path's constructor after each element's flag.
         */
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
     * Order: description, id, then four flagged objects, then pathClasses as flag, size and
     * per-element flag plus fields, then published as flag plus int (nonzero means true), then
     * classIds as flag, size and ints, and type last. List(n) runs its lambda n times in index
     * order, so elements are read in sequence.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Intensity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Modality.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // The per-element flag lets the list hold null entries, each stored as a single 0.
            if (parcel.readInt() == 0) null else PathClasse.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
        parcel.readString()
    ) {
    }

    /**
     * Example: pathClasses [A, null], published true, classIds [3, 7] write, after modality, 1, 2,
     * 1, A's fields, 0, then 1, 1, then 1, 2, 3, 7, then type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        if (intensity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            intensity.writeToParcel(parcel, flags)
        }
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
        if (modality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            modality.writeToParcel(parcel, flags)
        }
        if (pathClasses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader's List(size) knows how many to
            // read. An empty list writes 1, 0, which keeps it distinct from null.
            parcel.writeInt(pathClasses.size)
            for (pathClasse in pathClasses) {
                if (pathClasse == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    pathClasse.writeToParcel(parcel, flags)
                }
            }
        }
        if (published == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored as an int because the constructor decodes it with readInt() != 0.
            parcel.writeInt(if (published) 1 else 0)
        }
        if (classIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Elements are non-null Int, so unlike pathClasses there is no per-element flag.
            parcel.writeInt(classIds.size)
            for (classId in classIds) {
                parcel.writeInt(classId)
            }
        }
        // Read last by the constructor, so nothing may be added after it on only one side.
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point for reading a Path written with writeParcelable or placed in a Bundle.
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
