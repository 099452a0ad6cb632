/*
 * Holds a server response of modality subfilters and lets it travel through an Android Parcel, as
 * four nested data classes: the response holds Data, which holds Practices, which holds one
 * Attributes per practice. Each class writes its fields in writeToParcel and reads them back in
 * its Parcel constructor in exactly the same order. Nullable nested objects are preceded by an int
 * flag, while string lists and strings carry their own null marker. Adding or reordering a field
 * means changing both the writer and the reader of that class at the same position.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class ModalitySubfiltersResponse(
    val `data`: Data?,
    val token: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the presence int, then Data only when the flag is
     * nonzero, then token. If the two sides ever disagree, every later read takes the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable children are prefixed with a presence flag (0 = null, 1 = present)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // writeString accepts null, and readString in the constructor returns it as null, so token
        // needs no flag of its own.
        parcel.writeString(token)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and a companion object with
     * that name supplies it.
     */
    companion object CREATOR : Parcelable.Creator<ModalitySubfiltersResponse> {
        override fun createFromParcel(parcel: Parcel): ModalitySubfiltersResponse {
            return ModalitySubfiltersResponse(parcel)
        }

        /**
         * Returns an array of nulls sized for the caller to fill; no elements are created here.
         */
        override fun newArray(size: Int): Array<ModalitySubfiltersResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the practice attributes together with a type string, written and read in that order.
     */
    data class Data(
        val attributes: Practices?,
        val type: String?
    ) : Parcelable {
        /**
         * Uses the same flag convention as the outer constructor, with Practices in place of Data.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Practices.CREATOR.createFromParcel(parcel),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (attributes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                attributes.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds one optional Attributes for each of five practices, always in the order education,
         * fitness, meditation, pilates, yoga.
         */
        data class Practices(
            val education: Attributes?,
            val fitness: Attributes?,
            val meditation: Attributes?,
            val pilates: Attributes?,
            val yoga: Attributes?
        ) : Parcelable {
            /**
             * Each line consumes one flag and then, only if that flag is nonzero, one Attributes.
             * For example, with only yoga present the Parcel holds 0, 0, 0, 0, 1 followed by
             * yoga's thirteen lists.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
            ) {
            }

            /**
             * Writes one flag per practice in the same order as the constructor reads them, each
             * followed by that practice's Attributes when it is present.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (education == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    education.writeToParcel(parcel, flags)
                }
                if (fitness == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    fitness.writeToParcel(parcel, flags)
                }
                if (meditation == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meditation.writeToParcel(parcel, flags)
                }
                if (pilates == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    pilates.writeToParcel(parcel, flags)
                }
                if (yoga == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    yoga.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Practices> {
                override fun createFromParcel(parcel: Parcel): Practices {
                    return Practices(parcel)
                }

                override fun newArray(size: Int): Array<Practices?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Holds thirteen nullable string lists of filter values. They carry no presence flags
             * because writeStringList records a null list itself and createStringArrayList
             * restores it as null.
             */
            data class Attributes(
                val _filterableDuration: List<String>?,
                val _mediaType: List<String>?,
                val bodyPart: List<String>?,
                val duration: List<String>?,
                val intensity: List<String>?,
                val level: List<String>?,
                val livestream: List<String>?,
                val music: List<String>?,
                val outcomes: List<String>?,
                val props: List<String>?,
                val style: List<String>?,
                val suboutcomes: List<String>?,
                val teachers: List<String>?
            ) : Parcelable {
                /**
                 * Each call reads one list in the declaration order, so the position of an
                 * argument, not its name, decides which field receives it.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                ) {
                }

                /**
                 * The order of these writes must match the constructor arguments one to one; an
                 * empty list and a null list are written differently, and each comes back as it
                 * was written.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(_filterableDuration)
                    parcel.writeStringList(_mediaType)
                    parcel.writeStringList(bodyPart)
                    parcel.writeStringList(duration)
                    parcel.writeStringList(intensity)
                    parcel.writeStringList(level)
                    parcel.writeStringList(livestream)
                    parcel.writeStringList(music)
                    parcel.writeStringList(outcomes)
                    parcel.writeStringList(props)
                    parcel.writeStringList(style)
                    parcel.writeStringList(suboutcomes)
                    parcel.writeStringList(teachers)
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
        }
    }
}
