/*
 * Defines Parcelable data models for a collection and its nested parts, so that instances can be
 * flattened into an Android Parcel and rebuilt from it. Each type's writeToParcel writes its
 * fields in a fixed order, and its Parcel constructor reads them back in that same order. Nested
 * objects are written inline by calling their own writeToParcel, and read back through their
 * CREATOR companion. A Collection can hold another Collection, so writing and reading recurse down
 * that chain until a null link ends it.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

// Nullable values are written behind a presence flag (0 = null, 1 = present).
data class Collection(
    val assets: Assets?,
    val classes: List<Classe?>?,
    val creator: CreatorClass?,
    val description: String?,
    val duration: Int?,
    val id: String?,
    val meta: Meta?,
    var name: String?,
    val public: Boolean?,
    val type: String?,
    var followed : Boolean = false,
    var collection: Collection?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and nothing in the stream marks
     * where one field ends and the next begins. Adding, removing or reordering a field on only one
     * side shifts every later read. Strings carry no presence flag, because Parcel's writeString
     * and readString encode null on their own.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size is read only after the list's presence flag is non-zero. For example, a
            // list [c1, null] arrives as 1, 2, 1, c1's fields, 0.
            val size = parcel.readInt()
            val list = ArrayList<Classe?>(size)
            for (i in 0 until size) {
                // Each element has its own flag, so null entries inside the list survive the round
                // trip as nulls in the same positions.
                list.add(if (parcel.readInt() == 0) null else Classe.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else CreatorClass.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) Collection.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Any nonzero flag counts as present when reading, but this method only ever writes 1 for a
     * present value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assets.writeToParcel(parcel, flags)
        }
        if (classes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader can size its ArrayList and know how
            // many element records follow.
            parcel.writeInt(classes.size)
            for (classe in classes) {
                if (classe == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                classe.writeToParcel(parcel, flags)
            }
        }
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        // For example, a duration of 45 is written as 1, 45, and a null duration is written as a
        // single 0.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(id)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        // The Boolean takes two ints: true becomes 1, 1, false becomes 1, 0, and null becomes 0
        // with no second int.
        val isPublic = this.public
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic) 1 else 0)
        }
        parcel.writeString(type)
        // followed is non-nullable, so it is written as a bare 0 or 1 with no presence flag, and
        // the reader reads one int for it.
        parcel.writeInt(if (followed) 1 else 0)
        // collection is a var, so it is copied into a local value here; Kotlin does not smart-cast
        // a mutable property to non-null.
        val collection = this.collection
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the nested Collection recursively with all of its fields. The stream's depth
            // therefore equals the length of the chain of collection links.
            collection.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            return Collection(parcel)
        }

        override fun newArray(size: Int): Array<Collection?> {
            // Returns an array of nulls of the requested size, which the caller fills.
            return arrayOfNulls(size)
        }
    }

    /**
     * Round-trips a single nullable string, which carries its own null encoding, so no flag is
     * needed.
     */
    data class Links(
        val self: String?
    ) : Parcelable {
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

    data class Assets(
        val coverImage: String?,
        val coverImages: List<String>?
    ) : Parcelable {
        /**
         * createStringArrayList pairs with writeStringList, and a list written as null is read
         * back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(coverImage)
            parcel.writeStringList(coverImages)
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
    }

    data class Meta(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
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
     * The `class` field is read and written through Class.CREATOR and its writeToParcel, inside a
     * presence flag.
     */
    data class Classe(
        val `class`: Class?,
        val id: String?,
        val meta: Meta?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * Inside Classe, Meta refers to the nested Classe.Meta, not Collection.Meta, so the stream
         * layout follows that type.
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
            val classValue = this.`class`
            if (classValue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                classValue.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            // sortOrder uses the same flag-then-value layout as Collection.duration: 1 followed by
            // the value, or a lone 0 for null.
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
         * Shadows Collection.Meta within Classe. The two have the same single-string layout, but
         * they are separate types.
         */
        data class Meta(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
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

        companion object CREATOR : Parcelable.Creator<Classe> {
            override fun createFromParcel(parcel: Parcel): Classe {
                return Classe(parcel)
            }

            override fun newArray(size: Int): Array<Classe?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CreatorClass(
        val creatorType: String?,
        val id: String?,
        val meta: Meta?,
        val teacher: Teacher?,
        val type: String?
    ) : Parcelable {
        /**
         * Here Meta refers to Collection.Meta. The Teacher check is written as != 0 instead of ==
         * 0, but it reads the same kind of flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(creatorType)
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            // The teacher flag must come after meta and before type, matching the order the
            // constructor reads them.
            if (teacher == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                teacher.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CreatorClass> {
            override fun createFromParcel(parcel: Parcel): CreatorClass {
                return CreatorClass(parcel)
            }

            override fun newArray(size: Int): Array<CreatorClass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
