/*
 * Holds a response made of nested signed-URL data and a token, and lets the whole tree be written
 * to and rebuilt from an Android Parcel. Every level writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order. Each nullable nested object is preceded
 * by an int flag, 1 when present and 0 when absent, and the child then writes its own fields
 * inline in the same parcel. Read and write order must change together at every level, or every
 * later read is shifted.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class MusicResponse(
    val signedUrls: SignedUrls?,
    val token: String?
) : Parcelable {
    /**
     * Any non-zero flag counts as present, though writeToParcel only ever writes 1; token is read
     * only after the whole SignedUrls block has been consumed.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) SignedUrls.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (signedUrls != null) {
            parcel.writeInt(1)
            // The child writes straight into this parcel with flags 0 rather than the flags passed
            // in.
            signedUrls.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Written last, after the nested object, which is why the constructor reads it last.
        parcel.writeString(token)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable contract looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<MusicResponse> {
        override fun createFromParcel(parcel: Parcel): MusicResponse {
            return MusicResponse(parcel)
        }

        override fun newArray(size: Int): Array<MusicResponse?> {
            // Returns an all-null array of the requested size for the caller to fill.
            return arrayOfNulls(size)
        }
    }

    data class SignedUrls(
        val attributes: Attributes?,
        val id: String?,
        val links: Links?,
        val type: String?
    ) : Parcelable {
        /**
         * Order is attributes flag and body, id, links flag and body, then type; with attributes
         * null and links present the parcel holds 0, id, 1, self, type.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Attributes.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (attributes != null) {
                parcel.writeInt(1)
                attributes.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            // Same flag scheme as attributes, placed between id and type.
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SignedUrls> {
            override fun createFromParcel(parcel: Parcel): SignedUrls {
                return SignedUrls(parcel)
            }

            override fun newArray(size: Int): Array<SignedUrls?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only wraps Urls, so an Attributes with null urls takes up a single 0 in the parcel.
         */
        data class Attributes(
            val urls: Urls?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) Urls.CREATOR.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (urls != null) {
                    parcel.writeInt(1)
                    urls.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Attributes> {
                override fun createFromParcel(parcel: Parcel): Attributes {
                    return Attributes(parcel)
                }

                override fun newArray(size: Int): Array<Attributes?> {
                    return arrayOfNulls(size)
                }
            }

            data class Urls(
                val full: String?,
                val preview: String?
            ) : Parcelable {
                /**
                 * Reads full then preview, matching the order writeToParcel uses; either may come
                 * back null.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(full)
                    parcel.writeString(preview)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Urls> {
                    override fun createFromParcel(parcel: Parcel): Urls {
                        return Urls(parcel)
                    }

                    override fun newArray(size: Int): Array<Urls?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Holds one nullable string, written and read as a single parcel string.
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
    }
}
