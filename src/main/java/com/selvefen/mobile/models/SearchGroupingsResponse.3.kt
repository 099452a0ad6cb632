package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class SearchGroupingsResponse : Parcelable {

    private val meta: Meta?

    companion object CREATOR : Parcelable.Creator<SearchGroupingsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGroupingsResponse {
            return SearchGroupingsResponse(
                if (parcel.readInt() != 0) {
                    Meta.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    // This runs only after the list's presence flag was nonzero. A count of 0
                    // gives an empty list, while a negative count makes the ArrayList constructor
                    // throw before any item is read.
                    val size = parcel.readInt()
                    ArrayList<SearchGrouping?>(size).also {
                        // The loop runs exactly size times. Only the number of passes matters; the
                        // counter is never read.
                        for (i in size downTo 1) {
                            // Every item carries its own presence flag, so null entries keep their
                            // position. Example: the list [x, null] is read from 1, 2, 1, x's
                            // fields, 0.
                            val item = if (parcel.readInt() != 0) {
                                SearchGrouping.createFromParcel(parcel)
                            } else null
                            it.add(item)
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> {
            // The array slots start as null.
            return arrayOfNulls(size)
        }
    }

    class SearchGrouping : Parcelable {

        private val id: String?
        private val links: Links?
        private val meta: Meta?
        private val type: String?

        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes only a marker int of 1 and no fields, so a present Meta takes two ints in
                // the parcel: the owner's presence flag, then this marker.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // Reads the marker that writeToParcel wrote. A zero marker gives null even
                    // when the owner's presence flag was 1.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class Classe : Parcelable {

            private val audio: Audio?
            private val duration: Int?
            private val id: String?
            private val intensity: Intensity?
            private val level: Level?
            private val links: Links?
            private val meta: Meta?
            private val style: Style?
            private val type: String?
            private val video: Video?

            class Meta : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class ClassDuration(
                val durationMin: Int?,
                val durationSec: Int?,
                val id: String?,
                val label: String?,
                val meta: Meta?,
                val type: String?
            ) : Parcelable {

                /**
                 * The write order is the parcel format: durationMin, durationSec, id, label, meta,
                 * type. createFromParcel reads in exactly this order, so reordering or adding a
                 * field on one side only shifts every later read. Example: durationMin 20,
                 * durationSec null and meta null give ints 1, 20, 0, then the id and label
                 * strings, then 0, then the type string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (durationMin != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(durationMin)
                    } else {
                        parcel.writeInt(0)
                    }
                    if (durationSec != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(durationSec)
                    } else {
                        parcel.writeInt(0)
                    }
                    // Strings need no presence flag because writeString records null itself and
                    // readString returns it.
                    parcel.writeString(id)
                    parcel.writeString(label)
                    if (meta != null) {
                        parcel.writeInt(1)
                        meta.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ClassDuration> {
                    override fun createFromParcel(parcel: Parcel): ClassDuration {
                        // The reads mirror writeToParcel field for field. One extra or missing int
                        // misaligns every value after it.
                        return ClassDuration(
                            if (parcel.readInt() != 0) {
                                parcel.readInt()
                            } else {
                                null
                            },
                            if (parcel.readInt() != 0) {
                                parcel.readInt()
                            } else {
                                null
                            },
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) {
                                // Resolves to the nested ClassDuration.Meta for the same scoping
                                // reason.
                                Meta.createFromParcel(parcel)
                            } else null,
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ClassDuration?> {
                        return arrayOfNulls(size)
                    }
                }

                class Meta : Parcelable {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta? {
                            return if (parcel.readInt() != 0) Meta() else null
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            data class Audio(
                val id: String?,
                val length: Int?,
                val links: Links?,
                val meta: Meta?,
                val preview: String?,
                val type: String?,
                val url: String?
            ) : Parcelable {
                /**
                 * The write order is id, length, links, meta, preview, type, url, matching the
                 * constructor order that createFromParcel reads back.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    if (length != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(length)
                    } else {
                        parcel.writeInt(0)
                    }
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
                    parcel.writeString(preview)
                    parcel.writeString(type)
                    parcel.writeString(url)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Audio> {
                    override fun createFromParcel(parcel: Parcel): Audio {
                        return Audio(
                            parcel.readString(),
                            if (parcel.readInt() != 0) {
                                parcel.readInt()
                            } else {
                                null
                            },
                            if (parcel.readInt() != 0) {
                                Links.createFromParcel(parcel)
                            } else null,
                            if (parcel.readInt() != 0) {
                                // Meta here resolves to the nested Audio.Meta, not the Meta of
                                // Classe or ClassDuration. They share the same two-int form but
                                // are separate types.
                                Meta.createFromParcel(parcel)
                            } else null,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Audio?> {
                        return arrayOfNulls(size)
                    }
                }

                class Meta : Parcelable {
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta? {
                            return if (parcel.readInt() != 0) Meta() else null
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                data class Links(val self: String?) : Parcelable {
                    /**
                     * This is a single nullable string. writeString encodes the null case, so no
                     * extra flag comes before it.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<Classe> {
                /**
                 * Fields are read strictly in sequence, each nullable one behind its own presence
                 * flag. This sequence must match the one that wrote the parcel, since a single
                 * skipped or extra read misaligns everything after it.
                 */
                override fun createFromParcel(parcel: Parcel): Classe {
                    return Classe(
                        if (parcel.readInt() != 0) {
                            Audio.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            ClassDuration.createFromParcel(parcel)
                        } else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            // A nullable Int takes two ints: the flag, then the value only when
                            // the flag is nonzero.
                            parcel.readInt()
                        } else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            Intensity.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            // A nullable Boolean is stored as two ints, a presence flag and then 0
                            // or 1, so null, false and true stay distinct.
                            parcel.readInt() != 0
                        } else null,
                        if (parcel.readInt() != 0) {
                            Level.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            Links.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            MediaType.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            Meta.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            // Lists use the same layout as in SearchGroupingsResponse: a presence
                            // flag, a count, then a flag and a body per item.
                            val size = parcel.readInt()
                            ArrayList<Outcome?>(size).also {
                                for (i in size downTo 1) {
                                    val item = if (parcel.readInt() != 0) {
                                        Outcome.createFromParcel(parcel)
                                    } else null
                                    it.add(item)
                                }
                            }
                        } else null,
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<Prop?>(size).also {
                                for (i in size downTo 1) {
                                    val item = if (parcel.readInt() != 0) {
                                        Prop.createFromParcel(parcel)
                                    } else null
                                    it.add(item)
                                }
                            }
                        } else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            Style.createFromParcel(parcel)
                        } else null,
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<Suboutcome?>(size).also {
                                for (i in size downTo 1) {
                                    val item = if (parcel.readInt() != 0) {
                                        Suboutcome.createFromParcel(parcel)
                                    } else null
                                    it.add(item)
                                }
                            }
                        } else null,
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<Tag?>(size).also {
                                for (i in size downTo 1) {
                                    val item = if (parcel.readInt() != 0) {
                                        Tag.createFromParcel(parcel)
                                    } else null
                                    it.add(item)
                                }
                            }
                        } else null,
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            ArrayList<Teacher?>(size).also {
                                for (i in size downTo 1) {
                                    val item = if (parcel.readInt() != 0) {
                                        Teacher.createFromParcel(parcel)
                                    } else null
                                    it.add(item)
                                }
                            }
                        } else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            Video.createFromParcel(parcel)
                        } else null
                    )
                }

                override fun newArray(size: Int): Array<Classe?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
