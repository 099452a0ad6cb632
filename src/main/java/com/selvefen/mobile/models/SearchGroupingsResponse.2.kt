package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchGroupingsResponse(
        val meta: Meta?
) : Parcelable {
    @Parcelize
    data class SearchGrouping(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?
    ) : Parcelable {
        /**
         * Hand-written Parcelable with no state; every instance travels as a single int.
         */
        class Meta : Parcelable {
            override fun describeContents(): Int {
                // No file descriptors are written, so no content flags are set.
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Meta has no fields, so it writes only a presence flag of 1. The creator reads
                // back exactly one int, so any field added later must be written after this flag
                // and read in the same order.
                parcel.writeInt(1)
            }

            // A zero presence flag reads back as null.
            companion object CREATOR : Parcelable.Creator<Meta?> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Parcelize
        data class Classe(
          val audio: Audio?,
          val classDuration: ClassDuration?,
          val createdAt: String?,
          val description: String?,
          val duration: Int?,
          val id: String?,
          val intensity: Intensity?,
          val isLive: Boolean?,
          val level: Level?,
          val links: Links?,
          val mediaType: MediaType?,
          val meta: Meta?,
          val outcomes: List<Outcome>?,
          val props: List<Prop>?,
          val slug: String?,
          val style: Style?,
          val suboutcomes: List<Suboutcome>?,
          val tags: List<Tag>?,
          val teachers: List<Teacher>?,
          val title: String?,
          val type: String?,
          val video: Video?
        ) : Parcelable {
            /**
             * Same one-int layout as SearchGrouping.Meta, but a separate type, so one cannot stand
             * in for the other.
             */
            class Meta : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Must stay in step with createFromParcel: one int, where any non-zero value
                    // means present.
                    parcel.writeInt(1)
                }

                // A zero presence flag reads back as null.
                companion object CREATOR : Parcelable.Creator<Meta?> {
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
}
