/*
 * Carries a modality subfilter response through Android Parcels as a tree of four Parcelable
 * classes: the response holds Data, Data holds Practices, and Practices holds one Attributes per
 * practice. Each writeToParcel emits fields in constructor order, and each CREATOR reads them back
 * in that same order, so both sides must change together. A nullable nested object is preceded by
 * an int flag, 1 when present and 0 when null, which the reader checks before delegating to the
 * child's CREATOR. Strings and string lists carry their own null encoding, so they need no flag.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class ModalitySubfiltersResponse(
    val data: Data?,
    val token: String?
) : Parcelable {
    data class Data(
        val attributes: Practices?,
        val type: String?
    ) : Parcelable {
        data class Practices(
            val education: Attributes?,
            val fitness: Attributes?,
            val meditation: Attributes?,
            val pilates: Attributes?,
            val yoga: Attributes?
        ) : Parcelable {
            /**
             * Holds thirteen optional string lists for one practice; its parcelled form is just
             * those lists back to back, with no leading flag or count of its own.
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
                companion object CREATOR : Parcelable.Creator<Attributes> {
                    /**
                     * Reads the lists by position, so the n-th call fills the n-th constructor
                     * parameter; a list written as null comes back as null rather than as an empty
                     * list.
                     */
                    override fun createFromParcel(parcel: Parcel) = Attributes(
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
                    )

                    override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * The order must match the constructor and createFromParcel exactly; since every
                 * slot has the same type, swapping two lines would not fail but would silently put
                 * values into the wrong fields.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    writeStringList(_filterableDuration)
                    writeStringList(_mediaType)
                    writeStringList(bodyPart)
                    writeStringList(duration)
                    writeStringList(intensity)
                    writeStringList(level)
                    writeStringList(livestream)
                    writeStringList(music)
                    writeStringList(outcomes)
                    writeStringList(props)
                    writeStringList(style)
                    writeStringList(suboutcomes)
                    writeStringList(teachers)
                }
            }

            companion object CREATOR : Parcelable.Creator<Practices> {
                /**
                 * Each slot consumes one flag and, only when it is non-zero, one full Attributes
                 * block. For example, with only yoga set the parcel holds 0, 0, 0, 0, 1 followed
                 * by yoga's thirteen lists.
                 */
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    Practices(
                        if (readInt() != 0) Attributes.createFromParcel(parcel) else null,
                        if (readInt() != 0) Attributes.createFromParcel(parcel) else null,
                        if (readInt() != 0) Attributes.createFromParcel(parcel) else null,
                        if (readInt() != 0) Attributes.createFromParcel(parcel) else null,
                        if (readInt() != 0) Attributes.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<Practices?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Flags are written in the same education, fitness, meditation, pilates, yoga order
             * that the reader expects; each nested write passes 0 rather than the incoming flags.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                if (education != null) {
                    writeInt(1)
                    education.writeToParcel(parcel, 0)
                } else {
                    writeInt(0)
                }
                if (fitness != null) {
                    writeInt(1)
                    fitness.writeToParcel(parcel, 0)
                } else {
                    writeInt(0)
                }
                if (meditation != null) {
                    writeInt(1)
                    meditation.writeToParcel(parcel, 0)
                } else {
                    writeInt(0)
                }
                if (pilates != null) {
                    writeInt(1)
                    pilates.writeToParcel(parcel, 0)
                } else {
                    writeInt(0)
                }
                if (yoga != null) {
                    writeInt(1)
                    yoga.writeToParcel(parcel, 0)
                } else {
                    writeInt(0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * The presence flag and optional Practices block come first, then the type string,
             * matching the write order below.
             */
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Data(
                    if (readInt() != 0) Practices.createFromParcel(parcel) else null,
                    readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            if (attributes != null) {
                writeInt(1)
                attributes.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<ModalitySubfiltersResponse> {
        /**
         * Reads the Data flag and block before the token, so the token must stay after the whole
         * Data subtree on the write side.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ModalitySubfiltersResponse(
                if (readInt() != 0) Data.createFromParcel(parcel) else null,
                readString()
            )
        }

        override fun newArray(size: Int): Array<ModalitySubfiltersResponse?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that none of these objects carry file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (data != null) {
            writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        // Written last, after the whole Data subtree, which is where createFromParcel expects to
        // find it.
        writeString(token)
    }
}
