/*
 * Carries a teacher record whose every field may be null, and lets Android write it into a Parcel
 * and rebuild it from one. writeToParcel emits the fields in declaration order. Each nullable
 * non-string value gets an int flag first, 0 for null and 1 for present, followed by its payload
 * when present. Strings go straight through, since Parcel.writeString and readString carry null
 * themselves. Creator.createFromParcel reads the same sequence back as constructor arguments, and
 * the nested DescriptionFormatted, Links and Meta types and the referenced BioVideo and Style use
 * their own CREATOR objects the same way, so any field added or reordered must be changed on both
 * sides.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.BioVideo

data class Teacher(
    val avatarImage: String?,
    val bioVideo: BioVideo?,
    val classCount: Int?,
    val description: String?,
    val descriptionFormatted: DescriptionFormatted?,
    val descriptionMarkdown: String?,
    val firstName: String?,
    val headerImage: String?,
    val id: Long?,
    val lastName: String?,
    val links: Links?,
    val meta: Meta?,
    val order: Float?,
    val posterImage: String?,
    val published: Boolean?,
    val quote: String?,
    val role: String?,
    val slug: String?,
    val styles: List<Style?>?,
    val thumbnailImage: String?,
    val type: String?,
    val website: String?,
    val userClassCountWithTeacher: Int?,
) : Parcelable {

    /**
     * Writes in exactly the order Creator.createFromParcel reads. For example, a classCount of 5
     * writes 1 then 5, while a null classCount writes only 0, and the reader uses that flag to
     * decide whether to consume a payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarImage)
        if (bioVideo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            bioVideo.writeToParcel(parcel, flags)
        }
        if (classCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(classCount)
        }
        parcel.writeString(description)
        if (descriptionFormatted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            descriptionFormatted.writeToParcel(parcel, flags)
        }
        parcel.writeString(descriptionMarkdown)
        parcel.writeString(firstName)
        parcel.writeString(headerImage)
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(lastName)
        if (links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        if (meta == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (order == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(order)
        }
        parcel.writeString(posterImage)
        if (published == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The flag plus the 1/0 value gives null, false and true three distinct encodings:
            // [0], [1,0] and [1,1].
            parcel.writeInt(if (published) 1 else 0)
        }
        parcel.writeString(quote)
        parcel.writeString(role)
        parcel.writeString(slug)
        // Nested flags keep both a null list and null entries. For example, styles = [s, null]
        // writes 1, 2, then 1 followed by s's own fields, then 0.
        if (styles == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(styles.size)
            styles.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(thumbnailImage)
        parcel.writeString(type)
        parcel.writeString(website)
        if (userClassCountWithTeacher == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userClassCountWithTeacher)
        }
    }

    /**
     * Returns 0 because nothing written here needs special Parcel handling such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class DescriptionFormatted(
        val html: String?,
        val markdown: String?,
        val plainText: String?,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(html)
            parcel.writeString(markdown)
            parcel.writeString(plainText)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the three strings back in the same order writeToParcel wrote html, markdown and
         * plainText.
         */
        class Creator : Parcelable.Creator<DescriptionFormatted> {
            override fun createFromParcel(parcel: Parcel) =
                DescriptionFormatted(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<DescriptionFormatted?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DescriptionFormatted> = Creator()
        }
    }

    data class Links(
        val self: String?,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel) =
                Links(
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Links> = Creator()
        }
    }

    /**
     * Meta carries no data. It still writes one int so that a present Meta occupies a slot after
     * its presence flag, and the reader consumes that slot.
     */
    class Meta() : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
        
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // Discards the int written by Meta.writeToParcel. Without this read, every Teacher
                // field after meta would come back shifted by one int.
                parcel.readInt()
                return Meta()
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }
    }

    class Creator : Parcelable.Creator<Teacher> {
        /**
         * The arguments are positional and map to the constructor order, so each read must line up
         * with the matching write in Teacher.writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            Teacher(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else BioVideo.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else DescriptionFormatted.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Links.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else Meta.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // Rebuilds styles only when its flag is nonzero. It then reads the size, and
                    // for each slot reads a per-element flag, adding null for 0 or a Style built
                    // by Style.CREATOR otherwise.
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<Style?>(size)
                        repeat(size) {
                            list.add(if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )

        /**
         * Required by Parcelable.Creator for typed-array unparceling. It returns a null-filled
         * array of the requested length.
         */
        override fun newArray(size: Int): Array<Teacher?> {
            return arrayOfNulls(size)
        }
    }
    
    /**
     * Same static CREATOR pattern as the nested types, so Android can rebuild a Teacher passed
     * through a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Teacher> = Creator()
    }
}
