/*
 * Represents one class entry: a required Class plus optional viewing totals, completion count,
 * favorite, queue entry, note and flags, all packed into an Android Parcel. writeToParcel writes
 * the fields in declaration order, and each nested type then writes its own fields in turn. Each
 * Creator reads the same sequence back in the same order. Writer and reader therefore share one
 * byte layout: adding, removing or reordering a field on one side without the other shifts every
 * later read. The Meta types carry no fields, only a marker int.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Only `class` is required; every other field defaults to null. Example: an instance with only
 * class and id = "x" parcels as 0, class bytes, 0, 0, 0, "x", 0, 0, 0, null string, 0.
 */
data class ClassEx(
    val amountViewed: AmountViewed? = null,
    val `class`: Class,
    val completions: Int? = null,
    val favoritedClass: FavoritedClass? = null,
    val hasNamasted: Boolean? = null,
    val id: String? = null,
    val meta: Meta? = null,
    val queuedClass: QueuedClass? = null,
    val totalViewed: TotalViewed? = null,
    val type: String? = null,
    val userClassNote: UserClassNote? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassEx> = ClassEx.Creator()
    }

    class Creator : Parcelable.Creator<ClassEx> {
        override fun createFromParcel(parcel: Parcel): ClassEx {
            // Kotlin evaluates arguments left to right, so the reads happen in
            // constructor-parameter order, which must match the order writeToParcel writes.
            return ClassEx(
                if (parcel.readInt() != 0) AmountViewed.CREATOR.createFromParcel(parcel) else null,
                Class.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) FavoritedClass.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) QueuedClass.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TotalViewed.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) UserClassNote.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ClassEx?> {
            // Returns `size` null slots, typed so the platform can build arrays of ClassEx.
            return arrayOfNulls(size)
        }
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            amountViewed?.let { amountViewed ->
                parcel.writeInt(1)
                // A present amountViewed is the flag 1 followed by its three ints.
                amountViewed.writeToParcel(parcel, 0)
            } ?: run { parcel.writeInt(0) }

            // Required, so it gets no flag and the reader calls Class.CREATOR unconditionally. The
            // incoming flags are not passed on; every nested writer here gets 0.
            `class`.writeToParcel(parcel, 0)

            completions?.let {
                parcel.writeInt(1)
                // Inside the let block, `completions` is smart-cast to Int because it is a val, so
                // the value itself follows the flag.
                parcel.writeInt(completions)
            } ?: run { parcel.writeInt(0) }

            favoritedClass?.let {
                parcel.writeInt(1)
                favoritedClass.writeToParcel(parcel, 0)
            } ?: run {
                parcel.writeInt(0)
            }

            hasNamasted?.let { hasNamasted ->
                parcel.writeInt(1)
                // A present Boolean takes two ints: true gives 1, 1 and false gives 1, 0, while
                // null is a single 0. The reader decodes the second int with != 0.
                parcel.writeInt(if (hasNamasted) 1 else 0)
            } ?: run { parcel.writeInt(0) }

            // Strings get no presence flag because writeString and readString carry null
            // themselves.
            parcel.writeString(id)

            meta?.let { meta ->
                parcel.writeInt(1)
                // A present meta takes two ints: this flag 1 and then Meta's own marker 1.
                meta.writeToParcel(parcel, 0)
            } ?: run { parcel.writeInt(0) }

            queuedClass?.let { queuedClass ->
                parcel.writeInt(1)
                queuedClass.writeToParcel(parcel, 0)
            } ?: run { parcel.writeInt(0) }

            totalViewed?.let { totalViewed ->
                parcel.writeInt(1)
                totalViewed.writeToParcel(parcel, 0)
            } ?: run { parcel.writeInt(0) }

            // type is optional like id, so it also relies on writeString's own null handling.
            parcel.writeString(type)

            userClassNote?.let { userClassNote ->
                parcel.writeInt(1)
                userClassNote.writeToParcel(parcel, 0)
            } ?: run { parcel.writeInt(0) }
        }
    }

    override fun describeContents(): Int {
        // 0 declares that the parcelled content holds no file descriptors.
        return 0
    }

    /**
     * Three plain ints with no flags, since none can be null. Example: 1 h 2 m 3 s is written as
     * 1, 2, 3 and read back into the same fields in that order.
     */
    data class AmountViewed(
        val hours: Int,
        val minutes: Int,
        val seconds: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AmountViewed> = AmountViewed.Creator()
        }

        class Creator : Parcelable.Creator<AmountViewed> {
            override fun createFromParcel(parcel: Parcel): AmountViewed {
                return AmountViewed(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<AmountViewed?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.let {
                parcel.writeInt(hours)
                parcel.writeInt(minutes)
                parcel.writeInt(seconds)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Every field is non-null. Strings are written without flags, and the reader asserts them with
     * !!, so a null string read from the parcel throws NullPointerException.
     */
    data class FavoritedClass(
        val `class`: Class,
        val createdAt: String,
        val id: String,
        val meta: Meta,
        val type: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FavoritedClass> = FavoritedClass.Creator()
        }

        class Creator : Parcelable.Creator<FavoritedClass> {
            override fun createFromParcel(parcel: Parcel): FavoritedClass {
                return FavoritedClass(
                    Class.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Meta.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FavoritedClass?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.let {
                `class`.writeToParcel(parcel, 0)
                parcel.writeString(createdAt)
                parcel.writeString(id)
                // Unlike in ClassEx, meta gets no outer flag here. Only Meta's own marker int is
                // written, and the reader consumes it through Meta.CREATOR.
                meta.writeToParcel(parcel, 0)
                parcel.writeString(type)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // Carries no data; only a presence marker is parcelled.
    class Meta : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Meta.Creator()
        }

        class Creator : Parcelable.Creator<Meta> {
            /**
             * A nonzero marker yields a new Meta and 0 yields null. Every writer in this file
             * writes 1, so readers of parcels built here receive a Meta.
             */
            override fun createFromParcel(parcel: Parcel): Meta? {
                var meta: Meta? = null

                if (parcel.readInt() != 0) {
                    meta = Meta()
                }

                return meta
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker is the whole payload of Meta.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Follows the FavoritedClass layout minus meta, with updatedAt last. Only updatedAt may be
     * null; the other three strings are asserted non-null on read.
     */
    data class QueuedClass(
        val `class`: Class,
        val createdAt: String,
        val id: String,
        val type: String,
        val updatedAt: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QueuedClass> = QueuedClass.Creator()
        }

        class Creator : Parcelable.Creator<QueuedClass> {
            override fun createFromParcel(parcel: Parcel): QueuedClass {
                return QueuedClass(
                    Class.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QueuedClass?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.let {
                `class`.writeToParcel(parcel, 0)
                parcel.writeString(createdAt)
                parcel.writeString(id)
                parcel.writeString(type)
                parcel.writeString(updatedAt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Uses the same three-int layout as AmountViewed. It is a separate type, so it has its own
     * CREATOR.
     */
    data class TotalViewed(
        val hours: Int,
        val minutes: Int,
        val seconds: Int
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TotalViewed> = TotalViewed.Creator()
        }

        class Creator : Parcelable.Creator<TotalViewed> {
            override fun createFromParcel(parcel: Parcel): TotalViewed {
                return TotalViewed(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<TotalViewed?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.let {
                parcel.writeInt(hours)
                parcel.writeInt(minutes)
                parcel.writeInt(seconds)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * All fields are optional. Strings go without flags, while meta and userId each get a presence
     * int. Example: a note with only userId = 7 writes null string, 0, null string, null string,
     * 1, 7.
     */
    data class UserClassNote(
        val id: String? = null,
        val meta: Meta? = null,
        val note: String? = null,
        val type: String? = null,
        val userId: Int? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserClassNote> = UserClassNote.Creator()
        }

        class Creator : Parcelable.Creator<UserClassNote> {
            override fun createFromParcel(parcel: Parcel): UserClassNote {
                return UserClassNote(
                    parcel.let {
                        parcel.readString()
                    },
                    parcel.let {
                        if (parcel.readInt() != 0) {
                            // A present meta consumes two ints: the flag checked here and the
                            // marker read inside Meta.CREATOR.
                            Meta.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    },
                    parcel.let {
                        parcel.readString()
                    },
                    parcel.let {
                        parcel.readString()
                    },
                    parcel.let {
                        if (parcel.readInt() != 0) {
                            // The flag is read first, so this second int is consumed only when the
                            // writer put 1 before it.
                            parcel.readInt()
                        } else {
                            null
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UserClassNote?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.let {
                parcel.writeString(id)

                // meta follows id here, the same position the Creator reads it from.
                meta?.let { meta ->
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } ?: run {
                    parcel.writeInt(0)
                }

                parcel.writeString(note)
                parcel.writeString(type)

                // The int value goes out only after the flag 1, mirroring the conditional read in
                // the Creator.
                userId?.let { userId ->
                    parcel.writeInt(1)
                    parcel.writeInt(userId)
                } ?: run {
                    parcel.writeInt(0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Carries no data; only a presence marker is parcelled.
        class Meta : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Meta.Creator()
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    var meta: Meta? = null

                    // A zero marker gives null.
                    if (parcel.readInt() != 0) {
                        meta = Meta()
                    }

                    return meta
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Always writes the marker 1.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }
        }
    }
}
