/*
 * Holds a server reply made of a token and an optional tree of signed URL data, and lets every
 * level of that tree travel through an Android Parcel. Each class writes its fields in
 * writeToParcel and reads them back in a secondary constructor taking a Parcel, in exactly the
 * same order. A nullable child object is preceded by an int flag, 0 for null and 1 for present,
 * and its fields follow inline. Each CREATOR companion hands the Parcel to that constructor.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class MusicResponse(
    val signedUrls: SignedUrls?,
    val token: String?
) : Parcelable {
    /**
     * Must consume the parcel in the order writeToParcel produced it: the signedUrls flag, that
     * object's fields, then token.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SignedUrls(parcel),
        parcel.readString()
    )

    data class SignedUrls(
        val attributes: Attributes?,
        val id: String?,
        val links: Links?,
        val type: String?
    ) : Parcelable {
        // Reads the attributes flag and body, id, the links flag and body, then type. For example,
        // with attributes null and links present the stream holds 0, id, 1, self, type.
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Attributes(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links(parcel),
            parcel.readString()
        )

        data class Attributes(
            val urls: Urls?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Urls(parcel)
            )

            data class Urls(
                val full: String?,
                val preview: String?
            ) : Parcelable {
                // No presence flag is needed here because writeString and readString carry a null
                // String themselves.
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(full)
                    parcel.writeString(preview)
                }

                override fun describeContents(): Int {
                    return 0
                }

                // Android finds this companion by the name CREATOR when rebuilding Urls instances
                // from a parcel.
                companion object CREATOR : Parcelable.Creator<Urls> {
                    override fun createFromParcel(parcel: Parcel): Urls {
                        return Urls(parcel)
                    }

                    override fun newArray(size: Int): Array<Urls?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The flag is the only null marker, because the child writes its fields inline
                // with no header of its own; Attributes(parcel) checks it with readInt() == 0.
                if (urls == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    urls.writeToParcel(parcel, flags)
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
        }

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

        // Keep this order in step with the Parcel constructor above. Swapping two writes would
        // make the reader take a string for a flag or the reverse.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (attributes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Writing the child directly, rather than through writeParcelable, stores no class
                // name, so the reader calls Attributes(parcel) itself.
                attributes.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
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
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (signedUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signedUrls.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicResponse> {
        override fun createFromParcel(parcel: Parcel): MusicResponse {
            return MusicResponse(parcel)
        }

        override fun newArray(size: Int): Array<MusicResponse?> {
            return arrayOfNulls(size)
        }
    }
}
