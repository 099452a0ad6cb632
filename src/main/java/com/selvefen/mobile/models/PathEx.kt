/*
 * Holds one path entry, its next class and its per-class progress records, and carries them across
 * an Android Parcel. Each Parcelable type writes its fields in a fixed order in writeToParcel, and
 * its Parcel constructor reads them back in exactly that order, so the two must always be edited
 * together. Nested values are written through their own writeToParcel and read back through their
 * CREATOR. Nullable values get an int presence flag in front, so nulls survive the round trip.
 * NextClass and UserPathClasse share one layout, and each declares its own Links and Meta types.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level record with every field nullable. Being a data class, equals, hashCode and copy cover
 * all nine constructor fields, including the nested objects.
 */
data class PathEx(
    val completed: Boolean?,
    val dateLastInteracted: String?,
    val id: String?,
    val links: Links?,
    val meta: Meta?,
    val nextClass: NextClass?,
    val path: Path?,
    val type: String?,
    val userPathClasses: List<UserPathClasse?>?
) :Parcelable{
    /**
     * The parcel form is just the self string. There is no presence flag here; the enclosing type
     * writes that before calling writeToParcel, and writeString itself accepts a null self.
     */
    data class Links(
        val self: String?
    ) :Parcelable{
        /**
         * Reads exactly the one string that writeToParcel wrote, so the parcel position ends right
         * after it.
         */
        constructor(parcel: Parcel) : this( parcel.readString())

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
     * Not a data class, so equality is by identity. Two PathEx values with separate Meta instances
     * compare unequal even when every other field matches.
     */
    class Meta() :Parcelable{
        /**
         * Reads nothing. The marker int was already consumed by CREATOR.createFromParcel before
         * this constructor runs.
         */
        constructor(parcel: Parcel) : this() {
        }

        // Meta has no fields; a single marker is written so reading can tell it apart from null.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                // A non-null Meta inside a parent costs two ints, the parent's presence flag and
                // this marker, written as [1, 1]. A marker of 0 yields null here.
                return if (parcel.readInt() != 0) Meta(parcel) else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Inside this class, Links and Meta resolve to the nested NextClass.Links and NextClass.Meta,
     * not to PathEx's. Its parcel layout matches UserPathClasse field for field.
     */
    data class NextClass(
        val `class`: Class?,
        val completed: Boolean?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val percentComplete: Int?,
        val sortOrder: Int?,
        val type: String?
    ) :Parcelable{
        data class Links(
            val self: String?
        ) :Parcelable{
            constructor(parcel: Parcel) : this(parcel.readString()) {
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

        class Meta() :Parcelable{
            constructor(parcel: Parcel) : this() {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta(parcel) else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Read order: class, completed, id, links, meta, percentComplete, sortOrder, type. A flag
         * of 0 makes that field null and consumes nothing more, so a fully null NextClass reads
         * six zero flags plus two null strings.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        ) {
        }

        // Each nullable value is preceded by a presence flag (1 or 0).
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested class object is written with flags 0. The constructor hands the parcel to
            // Class.CREATOR at this same position.
            if (`class` != null) {
                parcel.writeInt(1)
                `class`.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // A Boolean takes two ints when present and one when null. true writes [1, 1], false
            // writes [1, 0], and null writes [0].
            if (completed != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (completed) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Integers use the same flag-then-value scheme, so 40 writes [1, 40] and null writes
            // [0]. No range is checked.
            if (percentComplete != null) {
                parcel.writeInt(1)
                parcel.writeInt(percentComplete)
            } else {
                parcel.writeInt(0)
            }
            if (sortOrder != null) {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NextClass> {
            override fun createFromParcel(parcel: Parcel): NextClass {
                return NextClass(parcel)
            }

            override fun newArray(size: Int): Array<NextClass?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as NextClass, but declared as separate types, so a value of
     * one cannot stand in for the other.
     */
    data class UserPathClasse(
        val `class`: Class?,
        val completed: Boolean?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val percentComplete: Int?,
        val sortOrder: Int?,
        val type: String?
    ) :Parcelable{
        data class Links(
            val self: String?
        ) :Parcelable{
            constructor(parcel: Parcel) : this(parcel.readString()) {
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

        class Meta() :Parcelable{
            constructor(parcel: Parcel) : this() {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta(parcel) else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Read order mirrors writeToParcel below: class, completed, id, links, meta,
         * percentComplete, sortOrder, type.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (`class` != null) {
                parcel.writeInt(1)
                `class`.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (completed != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (completed) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (percentComplete != null) {
                parcel.writeInt(1)
                parcel.writeInt(percentComplete)
            } else {
                parcel.writeInt(0)
            }
            if (sortOrder != null) {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android uses this creator to rebuild UserPathClasse. PathEx calls it for each list
         * element whose flag is nonzero.
         */
        companion object CREATOR : Parcelable.Creator<UserPathClasse> {
            override fun createFromParcel(parcel: Parcel): UserPathClasse {
                return UserPathClasse(parcel)
            }

            override fun newArray(size: Int): Array<UserPathClasse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Read order: completed, dateLastInteracted, id, links, meta, nextClass, path, type,
     * userPathClasses. Each step must consume exactly what the matching write produced, or every
     * later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) NextClass.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Path.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The element count follows the list's presence flag and is used both as the initial
            // capacity and as the loop count.
            val size = parcel.readInt()
            val list = ArrayList<UserPathClasse?>(size)
            repeat(size) {
                // Each element has its own flag, so null entries come back as null at the same
                // index instead of being dropped.
                list.add(if (parcel.readInt() != 0) UserPathClasse.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else {
            null
        }
    ) {
    }

    // Each nullable value and list element is preceded by a presence flag (1 or 0).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (completed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (completed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dateLastInteracted)
        parcel.writeString(id)
        if (links != null) {
            parcel.writeInt(1)
            links.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (nextClass != null) {
            parcel.writeInt(1)
            nextClass.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (path != null) {
            parcel.writeInt(1)
            path.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        // A list [a, null] writes 1, then the size 2, then 1 followed by a's fields, then 0. A
        // null list writes a single 0, and an empty list writes 1 followed by size 0.
        if (userPathClasses != null) {
            parcel.writeInt(1)
            parcel.writeInt(userPathClasses.size)
            for (userPathClasse in userPathClasses) {
                if (userPathClasse != null) {
                    parcel.writeInt(1)
                    userPathClasse.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero means the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's parcel reading calls this to rebuild a PathEx. It simply delegates to the Parcel
     * constructor above.
     */
    companion object CREATOR : Parcelable.Creator<PathEx> {
        override fun createFromParcel(parcel: Parcel): PathEx {
            return PathEx(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<PathEx?> {
            return arrayOfNulls(size)
        }
    }
}
