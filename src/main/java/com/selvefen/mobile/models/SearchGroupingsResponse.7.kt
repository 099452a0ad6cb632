package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout read by Creator: an int flag then meta if nonzero, then an int flag for the list.
 * If that flag is nonzero, a count follows, then one flag-and-item pair per element.
 */
data class SearchGroupingsResponse(

    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchGroupingsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<SearchGroupingsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGroupingsResponse {
            // The presence flag is read here, and Meta.CREATOR then reads whatever Meta wrote
            // after it.
            val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            var list: ArrayList<SearchGrouping?>? = null
            // A zero flag gives a null list, and a count of 0 gives an empty list, so null and
            // empty survive the round trip as different values.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before the loop runs.
                list = ArrayList(count)
                while (count != 0) {
                    // Each element has its own flag, so null entries keep their positions. For
                    // example, [A, null] is read as 1, 2, 1, A's fields, 0.
                    list.add(if (parcel.readInt() != 0) SearchGrouping.CREATOR.createFromParcel(parcel) else null)
                    count--
                }
            }
            return SearchGroupingsResponse(meta, list)
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class SearchGrouping(

        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?

    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchGrouping> = Creator()
        }

        data class Classe(

            val description: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val slug: String?,
            val title: String?,
            val type: String?

        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Classe> = Creator()
            }

            /**
             * This Meta has no fields, so its whole parcel form is one marker int.
             */
            class Meta : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Meta> = Creator()
                }

                // Has no properties; only a presence marker is written.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        // Reads the marker from writeToParcel. A 0 yields null. Callers that write
                        // their own presence flag first therefore leave two ints per present Meta.
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Parcel layout: description, group and id strings, then a links flag and links, then
             * a meta flag and meta, then slug, title and type strings. For example, links null
             * with meta present is 3 strings, 0, 1, 1, 3 strings.
             */
            data class Suboutcome(

                val description: String?,
                val group: String?,
                val id: String?,
                val links: Links?,
                val meta: Meta?,
                val slug: String?,
                val title: String?,
                val type: String?

            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Suboutcome> = Creator()
                }

                /**
                 * Write order must match the argument order in Creator.createFromParcel, or every
                 * later field is read from the wrong offset.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(description)
                    parcel.writeString(group)
                    parcel.writeString(id)
                    if (links != null) {
                        parcel.writeInt(1)
                        links.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    // The outer 1 is this class's presence flag, and meta.writeToParcel adds its
                    // own 1. Meta.CREATOR consumes the second one.
                    if (meta != null) {
                        parcel.writeInt(1)
                        meta.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(slug)
                    parcel.writeString(title)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Suboutcome> {
                    override fun createFromParcel(parcel: Parcel): Suboutcome {
                        // Kotlin evaluates arguments left to right, so the reads follow
                        // constructor parameter order. Reordering parameters changes the parcel
                        // format.
                        return Suboutcome(
                            parcel.readString(), parcel.readString(), parcel.readString(),
                            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                            parcel.readString(), parcel.readString(), parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Suboutcome?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Its single nullable string goes through writeString and readString, which carry
                 * null as well.
                 */
                data class Links(

                    val self: String?

                ) : Parcelable {

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Links> = Creator()
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                class Meta : Parcelable {

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Meta> = Creator()
                    }

                    // Has no properties; only a presence marker is written.
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Meta> {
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
             * Same parcel layout as Suboutcome. Its Links and Meta are separate nested types, so
             * values from one class cannot be passed to the other.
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

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Tag> = Creator()
                }

                /**
                 * Write order must match the argument order in Creator.createFromParcel.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(description)
                    parcel.writeString(group)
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
                    parcel.writeString(slug)
                    parcel.writeString(title)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Tag> {
                    override fun createFromParcel(parcel: Parcel): Tag {
                        // Reads run left to right in parameter order, mirroring writeToParcel.
                        return Tag(
                            parcel.readString(), parcel.readString(), parcel.readString(),
                            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                            parcel.readString(), parcel.readString(), parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Tag?> {
                        return arrayOfNulls(size)
                    }
                }

                data class Links(

                    val self: String?

                ) : Parcelable {

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Links> = Creator()
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                class Meta : Parcelable {

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Meta> = Creator()
                    }

                    // Has no properties; only a presence marker is written.
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta? {
                            return if (parcel.readInt() != 0) Meta() else null
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        /**
         * Same one-int format as the other Meta classes; the Creator returns null when the marker
         * is 0.
         */
        class Meta : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }

            // Has no properties; only a presence marker is written.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
