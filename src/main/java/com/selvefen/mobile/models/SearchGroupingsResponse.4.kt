package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a nullable meta and a nullable list whose entries may also be null. The Creator reads the
 * meta flag, then the list flag, the count, and a flag before each entry.
 */
class SearchGroupingsResponse(
    private val meta: Meta?,
    private val searchGroupings: List<SearchGrouping?>?
) : Parcelable {

    class SearchGrouping(
        private val assets: Assets?,
        private val id: String?,
        private val meta: Meta?,
        private val name: String?,
        private val sortOrder: Int?,
        private val type: String?
    ) : Parcelable {

        /**
         * Meta carries no fields, so its only payload is the int 1 written below. The Creator
         * turns any non-zero int back into a Meta and a 0 into null.
         */
        class Meta() : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Meta> {
                /**
                 * Reads exactly one int, matching the single int that writeToParcel emits.
                 * Skipping this read would leave that int for the next field's reader.
                 */
                override fun createFromParcel(`in`: Parcel): Meta? {
                    return if (`in`.readInt() != 0) {
                        Meta()
                    } else null
                }

                /**
                 * Returns an array of nulls of the requested size, as the Parcelable.Creator
                 * contract expects.
                 */
                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }
        }

        class Classe(
            private val description: String?,
            private val id: String?,
            private val intensity: Intensity?,
            private val meta: Meta?,
            private val type: String?
        ) : Parcelable {

            class Meta() : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Meta> {
                    override fun createFromParcel(`in`: Parcel): Meta? {
                        return if (`in`.readInt() != 0) {
                            Meta()
                        } else null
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

            /**
             * Inside Intensity, Meta resolves to Intensity's own nested Meta declared at the
             * bottom of this class, not Classe.Meta.
             */
            data class Intensity
                (
                val assets: Assets?,
                val description: String?,
                val id: String?,
                val meta: Meta?,
                val name: String?,
                val sortOrder: Int?,
                val type: String?
            ) : Parcelable {

                // Fields are written in a fixed order that createFromParcel reads back one for
                // one. Reordering, adding or dropping a field on one side only shifts every later
                // read, so keep both in step.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Nullable parcelables get a 1/0 presence int first. A present meta therefore
                    // costs two ints: this flag 1 and the 1 that Meta writes itself.
                    if (assets != null) {
                        parcel.writeInt(1)
                        assets.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    // writeString accepts null and readString returns it, so strings need no
                    // presence flag.
                    parcel.writeString(description)
                    parcel.writeString(id)
                    if (meta != null) {
                        parcel.writeInt(1)
                        meta.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(name)
                    // Parcel has no nullable int, so sortOrder is written as a flag plus a value.
                    // 5 becomes 1, 5 and null becomes 0.
                    if (sortOrder != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(sortOrder)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Intensity> {
                    override fun createFromParcel(`in`: Parcel): Intensity {
                        return Intensity(
                            assets = if (`in`.readInt() != 0) Assets.CREATOR.createFromParcel(`in`) else null,
                            description = `in`.readString(),
                            id = `in`.readString(),
                            meta = if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null,
                            name = `in`.readString(),
                            sortOrder = if (`in`.readInt() != 0) `in`.readInt() else null,
                            type = `in`.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Intensity?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Intensity> = Creator()
                }

                data class Assets(
                    val darkmode: Darkmode?,
                    val lightmode: Lightmode?
                ) : Parcelable {

                    /**
                     * darkmode is written before lightmode, each with its own presence flag,
                     * matching the Creator's read order.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (darkmode != null) {
                            parcel.writeInt(1)
                            darkmode.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                        if (lightmode != null) {
                            parcel.writeInt(1)
                            lightmode.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Assets> {
                        override fun createFromParcel(`in`: Parcel): Assets {
                            return Assets(
                                darkmode = if (`in`.readInt() != 0) Darkmode.CREATOR.createFromParcel(`in`) else null,
                                lightmode = if (`in`.readInt() != 0) Lightmode.CREATOR.createFromParcel(`in`) else null
                            )
                        }

                        override fun newArray(size: Int): Array<Assets?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Assets> = Creator()
                    }

                    data class Darkmode(
                        val path: String?,
                        val svg: String?
                    ) : Parcelable {

                        /**
                         * path goes before svg. Swapping the order on only one side swaps the two
                         * values on read.
                         */
                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(path)
                            parcel.writeString(svg)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        class Creator : Parcelable.Creator<Darkmode> {
                            override fun createFromParcel(`in`: Parcel): Darkmode {
                                return Darkmode(
                                    path = `in`.readString(),
                                    svg = `in`.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<Darkmode?> {
                                return arrayOfNulls(size)
                            }
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Darkmode> = Creator()
                        }
                    }

                    data class Lightmode(
                        val path: String?,
                        val svg: String?
                    ) : Parcelable {

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(path)
                            parcel.writeString(svg)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        class Creator : Parcelable.Creator<Lightmode> {
                            override fun createFromParcel(`in`: Parcel): Lightmode {
                                return Lightmode(
                                    path = `in`.readString(),
                                    svg = `in`.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<Lightmode?> {
                                return arrayOfNulls(size)
                            }
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Lightmode> = Creator()
                        }
                    }

                }

                class Meta() : Parcelable {

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    class Creator : Parcelable.Creator<Meta> {
                        override fun createFromParcel(`in`: Parcel): Meta? {
                            return if (`in`.readInt() != 0) {
                                Meta()
                            } else null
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

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Classe> = Creator()
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchGrouping> = Creator()
        }
    }

    class Creator : Parcelable.Creator<SearchGroupingsResponse> {
        override fun createFromParcel(`in`: Parcel): SearchGroupingsResponse {
            // Each nullable value is preceded by an int flag telling whether it is present
            val meta = if (`in`.readInt() != 0) Meta.CREATOR.createFromParcel(`in`) else null
            var list: ArrayList<SearchGrouping?>? = null
            if (`in`.readInt() != 0) {
                // A count of 0 yields an empty list, not null. Null is signalled only by the 0
                // flag read just before. A negative count makes the ArrayList constructor throw.
                var count = `in`.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    // Example: after meta, the ints 1, 2, 1, <grouping>, 0 give a list of one
                    // grouping followed by a null entry.
                    list.add(if (`in`.readInt() != 0) SearchGrouping.CREATOR.createFromParcel(`in`) else null)
                    count--
                }
            }
            return SearchGroupingsResponse(meta, list)
        }

        override fun newArray(size: Int): Array<SearchGroupingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchGroupingsResponse> = Creator()
    }
}
