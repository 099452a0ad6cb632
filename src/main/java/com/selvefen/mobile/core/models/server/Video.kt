/*
 * Moves a server video record between Android components by writing it into a Parcel and
 * rebuilding it from one. Video writes its fields in a fixed sequence. Each nullable number,
 * boolean, nested object and list gets a presence int first, while strings go straight through
 * writeString. Links, Meta, Preview and the two Url types write their own fields into the same
 * Parcel they are handed, so the whole tree ends up in one flat stream. Reading works only while
 * the constructors take values in the order the write methods put them in.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so a partly filled server response can still be built and parcelled,
 * and an absent field comes back as null rather than a default.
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
     * Reads fields in exactly the order writeToParcel writes them. Each nullable non-string field
     * is preceded by a presence int, so reordering either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Links.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Meta.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let { int -> MutableList(int) { parcel.readInt().takeIf { it != 0 }?.let { Preview.createFromParcel(parcel) } }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Url.createFromParcel(parcel) }
    )

    /**
     * Zero means no file descriptors are written; every nested type here returns the same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings get no presence flag because writeString already encodes null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a duration of 30 writes 1 then 30; a null duration writes only 0, and the
        // constructor's takeIf then skips the second read.
        duration?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // A Boolean becomes a second int: true writes 1,1, false writes 1,0 and null writes 0; the
        // reader treats any nonzero second int as true.
        hasMusic?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(id)
        // Links writes only its one string, so a present Links costs this flag plus one string.
        links?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // A present Meta costs two ints: this flag and the 1 that Meta writes itself, which
        // Meta.createFromParcel then consumes.
        meta?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        parcel.writeString(posterImage)
        parcel.writeString(posterImageSmall)
        // Previews go out as a flag, a count, then a flag and body per item, so null entries keep
        // their positions. For [p, null] the stream is 1, 2, 1, p's fields, 0, and the reader
        // rebuilds a two-item list with null at index 1. A negative count makes MutableList throw.
        previews?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { preview -> preview?.let { parcel.writeInt(1); preview.writeToParcel(parcel, 0) } ?: parcel.writeInt(0) }
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(thumbnailImage)
        parcel.writeString(type)
        // Here url is Video.Url, so only the hls string follows the flag.
        url?.let { parcel.writeInt(1); url.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    data class Links(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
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
     * Meta has no fields, and the marker int is all it parcels. It is not a data class, so it
     * compares by reference, and two Video values that hold different Meta instances are unequal.
     */
    class Meta() : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This always writes 1, so createFromParcel never returns null for data written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                // The nullable return compiles because Creator's Java signature gives a platform
                // type; a zero marker yields null, which Video's meta property can hold.
                return if (parcel.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Inside Preview, Url resolves to the nested Preview.Url, not Video.Url, so a preview's url
     * carries the three sized strings rather than hls.
     */
    data class Preview(
        val order: Float?,
        val url: Url?
    ) : Parcelable {
        /**
         * Reads the order flag and float, then the url flag and a Preview.Url, in the order
         * writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
            parcel.readInt().takeIf { it != 0 }?.let { Url.createFromParcel(parcel) }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Example: order 1.5f with a null url writes 1, 1.5f, 0; a null order writes 0 and no
            // float.
            order?.let { parcel.writeInt(1); parcel.writeFloat(order) } ?: parcel.writeInt(0)
            url?.let { parcel.writeInt(1); url.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)

        }

        companion object CREATOR : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel): Preview {
                return Preview(parcel)
            }

            override fun newArray(size: Int): Array<Preview?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The backticked numeric names are ordinary properties, written and read as three strings
         * in declaration order, and each can be null on its own.
         */
        data class Url(
            val `156`: String?,
            val `300`: String?,
            val `720`: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order of these three writes must match the constructor's reads.
                parcel.writeString(`156`)
                parcel.writeString(`300`)
                parcel.writeString(`720`)
            }

            companion object CREATOR : Parcelable.Creator<Url> {
                override fun createFromParcel(parcel: Parcel): Url {
                    return Url(parcel)
                }

                override fun newArray(size: Int): Array<Url?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Video's flag records whether a Url is present, so its body is just the hls string, null or
     * not.
     */
    data class Url(
        val hls: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(hls)
        }

        companion object CREATOR : Parcelable.Creator<Url> {
            override fun createFromParcel(parcel: Parcel): Url {
                return Url(parcel)
            }

            override fun newArray(size: Int): Array<Url?> {
                return arrayOfNulls(size)
            }
        }
    }
}
