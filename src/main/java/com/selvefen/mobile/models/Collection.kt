/*
 * Carries a collection record, with its assets, ordered class entries, creator and metadata,
 * between Android components by flattening it into a Parcel and rebuilding it. Each Parcelable
 * type writes its fields in a fixed order in writeToParcel and reads them back in the same order
 * in its Parcel constructor, so the two sides must change together. Nullable nested objects and
 * nullable numbers are preceded by an int flag, 1 for present and 0 for null. Strings go through
 * writeString and readString directly. Each type exposes a static CREATOR that the framework uses
 * to reach the Parcel constructor.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * followed defaults to false and, being non-null, is written as a bare 0 or 1 with no presence
 * flag. collection may hold another Collection, which is written recursively inside this one's
 * parcel.
 */
data class Collection(
    val assets: Assets?,
    val classes: List<Classe?>?,
    val creator: CreatorClass?,
    val description: String?,
    val duration: Int?,
    val id: String?,
    val meta: Meta?,
    var name: String?,
    val public:Boolean?,
    val type: String?,
    var followed : Boolean = false,
    var collection:Collection?
):Parcelable
{
    // Reads fields in exactly the order writeToParcel writes them. Each let consumes the presence
    // flag before reading the payload, so a skipped flag read or a reordered argument shifts every
    // later read.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it!=0) Assets.CREATOR.createFromParcel(parcel) else null },
        // a presence flag, then the element count, then each element behind its own flag
        parcel.readInt().let { if(it!=0) parcel.readInt().let { size -> ArrayList<Classe?>(size).let { list ->
            var tempSize = size
            // Counts down from the written size, reading one flag per element. A size of 0 yields
            // an empty list, which stays distinct from a null list encoded by the outer flag 0.
            // For example, the ints 1, 2, 1, <Classe fields>, 0 rebuild a list holding one Classe
            // followed by null.
            while (tempSize!=0){
                list.add(parcel.readInt().let { if (it!=0) Classe.CREATOR.createFromParcel(parcel) else null })
                tempSize--
            }
            list
        } } else null },
        parcel.readInt().let { if (it!=0) CreatorClass.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let { if (it!=0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readInt().let { if (it!=0) Meta.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let { if (it!=0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readInt().let { if (it!=0) Collection.CREATOR.createFromParcel(parcel) else null }

    ) {
    }

    // Produces the layout the Parcel constructor expects. The incoming flags are not passed on,
    // and nested objects are written with 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assets!=null){
            parcel.writeInt(1)
            assets.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        // Writes the list flag, then the size, then a flag per element, so null entries keep their
        // positions through the round trip.
        if (classes != null) {
            parcel.writeInt(1)
            parcel.writeInt(classes.size)
            for (classe in classes) {
                if (classe != null) {
                    parcel.writeInt(1)
                    classe.writeToParcel(parcel, 0)
                }else{
                    parcel.writeInt(0)
                }
            }
        }else{
            parcel.writeInt(0)
        }
        if (creator!=null){
            parcel.writeInt(1)
            creator.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        if (duration!=null){
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        if (meta!=null){
            parcel.writeInt(1)
            meta.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        // A present Boolean takes two ints: true writes 1,1 and false writes 1,0, while null
        // writes only 0.
        if (public!=null){
            parcel.writeInt(1)
            parcel.writeInt((if (public) 1 else 0))
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeInt((if (followed)1 else 0))
        // The safe call below is needed because collection is a var, which Kotlin cannot
        // smart-cast after the null check. The recursion stops at the first nested Collection
        // whose collection is null.
        if (collection!=null){
            parcel.writeInt(1)
            collection?.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
    }

    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
       return 0
    }

    // Delegates to the Parcel constructor. newArray only allocates a null-filled array of the
    // requested size.
    class Creator : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            return Collection(parcel)
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }

    }

    // Strings are written directly, while meta and teacher each carry a presence flag. The named
    // companion object CREATOR compiles to the static CREATOR field the framework needs, so no
    // @JvmField is used here.
    data class CreatorClass(
        val creatorType: String?,
        val id: String?,
        val meta: Meta?,
        val teacher: Teacher?,
        val type: String?
    ):Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it!=0) Meta.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it!=0) Teacher.CREATOR.createFromParcel(parcel) else null },
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(creatorType)
            parcel.writeString(id)
            if (meta!=null){
                parcel.writeInt(1)
                meta.writeToParcel(parcel,0)
            }else{
                parcel.writeInt(0)
            }
            if (teacher!=null){
                parcel.writeInt(1)
                teacher.writeToParcel(parcel,0)
            }else{
                parcel.writeInt(0)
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

    // coverImages relies on writeStringList, which records the length, or -1 for null, before the
    // strings. This lets createStringArrayList rebuild null, empty and filled lists without a
    // separate flag.
    data class Assets(
        val coverImage: String?,
        val coverImages: List<String?>?
    ):Parcelable{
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

        class Creator : Parcelable.Creator<Assets> {
            override fun createFromParcel(parcel: Parcel): Assets {
                return Assets(parcel)
            }

            override fun newArray(size: Int): Array<Assets?> {
                return arrayOfNulls(size)
            }
        }

        companion object{
            @JvmField
            val CREATOR = Creator()
        }
    }

    // class_, meta and sortOrder are flagged like Collection's nullable members. The field order
    // class_, id, meta, sortOrder, type must match in both directions.
    data class Classe(
        val class_: Class?,
        val id: String?,
        val meta: Meta?,
        val sortOrder: Int?,
        val type: String?
    ):Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it!=0) Class.CREATOR.createFromParcel(parcel) else null },
            parcel.readString(),
            parcel.readInt().let { if (it!=0) Meta.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it!=0) parcel.readInt() else null },
            parcel.readString()
        ) {
        }

        /**
         * Holds single-string metadata nested inside Classe, using the same one-field layout as
         * the outer Meta.
         */
        data class Meta(
            val self: String?
        ):Parcelable {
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

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            companion object{
                @JvmField
                val CREATOR = Creator()
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (class_!=null){
                parcel.writeInt(1)
                class_.writeToParcel(parcel,0)
            }else{
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (meta!=null){
                parcel.writeInt(1)
                meta.writeToParcel(parcel,0)
            }else{
                parcel.writeInt(0)
            }
            if (sortOrder!=null){
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            }else{
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Replaces the generated data class text so the first field is labelled class rather than
         * class_.
         */
        override fun toString(): String {
            return "Classe(class=$class_, id=$id, meta=$meta, sortOrder=$sortOrder, type=$type)"
        }

        class Creator : Parcelable.Creator<Classe> {
            override fun createFromParcel(parcel: Parcel): Classe {
                return Classe(parcel)
            }

            override fun newArray(size: Int): Array<Classe?> {
                return arrayOfNulls(size)
            }
        }

        companion object{
            @JvmField
            val CREATOR = Creator()
        }
    }

    // Uses a one-string layout with no flag, since writeString and readString carry null
    // themselves.
    data class Meta(
        val self: String?
    ):Parcelable {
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

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Uses the same one-string layout as Meta, with its CREATOR provided through a Creator
    // instance and @JvmField.
    data class Links(
        val self: String?):Parcelable{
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

        class Creator : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                return Links(parcel)
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }

        companion object{
            @JvmField
            val CREATOR = Creator()
        }
    }
    
    // @JvmField makes CREATOR a static field on Collection. That is where the framework and the
    // recursive read of the collection field find it.
    companion object{
        @JvmField
        val CREATOR = Creator()
    }
}
