/*
 * Carries a server class record, with optional per-user viewing, favourite, queue and note data,
 * across Android Parcels. ClassEx and each nested type pair a writeToParcel with a CREATOR that
 * reads the same fields back in the same order. Every optional field is preceded by an int flag (0
 * means absent, 1 means present), and the reader checks that flag before reading the value. Any
 * change to field order, type or flag handling must be made in both the writer and its creator, or
 * every later read is misaligned.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the nested Class is required. Every other constructor property defaults to null, so callers
 * may leave out whatever the server did not send. Because starting_at is declared in the body, it
 * is not part of the generated equals, hashCode, copy or toString.
 */
data class ClassEx(
    val amountViewed: AmountViewed? = null,
    val `class`: Class,
    val completions: Int? = null,
    val duration: Long? = null,
    val favoritedClass: FavoritedClass? = null,
    val hasNamasted: Boolean? = null,
    val id: String? = null,
    val meta: Meta? = null,
    val queuedClass: QueuedClass? = null,
    val totalViewed: TotalViewed? = null,
    val type: String? = null,
    val userClassNote: UserClassNote? = null
) : Parcelable {

    /**
     * Start time of a scheduled class, as the server sends it; the library's schedule list sorts
     * by it. It is not parcelled.
     */
    var starting_at: String? = null

    /**
     * Returning 0 reports that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order. Each nullable object or primitive first gets a flag int,
     * so an absent value costs one int and the reader knows whether to read it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amountViewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountViewed.writeToParcel(parcel, flags)
        }
        // The required Class is written with no flag. Its bytes are whatever Class itself writes,
        // and the reader hands the same position to Class.CREATOR.
        `class`.writeToParcel(parcel, flags)
        if (completions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(completions)
        }
        // The flag is written as an int and the value as a long, so the creator must read readInt
        // and then readLong here.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (favoritedClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            favoritedClass.writeToParcel(parcel, flags)
        }
        // Gives three states. A flag of 0 means null; a flag of 1 followed by 1 means true, and by
        // 0 means false. The reader rebuilds the Boolean with readInt() != 0.
        if (hasNamasted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNamasted) 1 else 0)
        }
        // Parcel.writeString records null itself, so id and type need no separate flag; readString
        // returns null for them.
        parcel.writeString(id)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (queuedClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            queuedClass.writeToParcel(parcel, flags)
        }
        if (totalViewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalViewed.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (userClassNote == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userClassNote.writeToParcel(parcel, flags)
        }
    }

    /**
     * Holds hours, minutes and seconds as plain ints with no range check. For example, 1 h 5 min
     * 30 s is written as the ints 1, 5, 30.
     */
    data class AmountViewed(
        val hours: Int,
        val minutes: Int,
        val seconds: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(hours)
            parcel.writeInt(minutes)
            parcel.writeInt(seconds)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AmountViewed> =
                object : Parcelable.Creator<AmountViewed> {
                    // Reads the three ints positionally as hours, minutes and seconds, matching
                    // the write order.
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        AmountViewed(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt()
                        )

                    override fun newArray(size: Int): Array<AmountViewed?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Every field here is non-null, so nothing is flagged. The nested class and meta are written
     * inline between the strings.
     */
    data class FavoritedClass(
        val `class`: Class,
        val createdAt: String,
        val id: String,
        val meta: Meta,
        val type: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            `class`.writeToParcel(parcel, flags)
            parcel.writeString(createdAt)
            parcel.writeString(id)
            meta.writeToParcel(parcel, flags)
            parcel.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FavoritedClass> =
                object : Parcelable.Creator<FavoritedClass> {
                    // Each !! throws NullPointerException if a null string sits at that position;
                    // the writer never puts one there because the properties are non-null.
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        FavoritedClass(
                            Class.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            Meta.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<FavoritedClass?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Has no state. writeToParcel writes one placeholder int so the meta slot still takes space in
     * the parcel, and the creator reads it back.
     */
    class Meta : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                // Reads and discards the placeholder int so that later fields start where
                // writeToParcel left off.
                override fun createFromParcel(parcel: android.os.Parcel) =
                    Meta().apply {
                        parcel.readInt()
                    }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * updatedAt is the only nullable field. writeString carries its null, so no flag is needed.
     */
    data class QueuedClass(
        val `class`: Class,
        val createdAt: String,
        val id: String,
        val type: String,
        val updatedAt: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            `class`.writeToParcel(parcel, flags)
            parcel.writeString(createdAt)
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeString(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<QueuedClass> =
                object : Parcelable.Creator<QueuedClass> {
                    // The last read has no !!, so a null updatedAt comes back as null, while the
                    // first three strings must be present.
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        QueuedClass(
                            Class.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()
                        )

                    override fun newArray(size: Int): Array<QueuedClass?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Same three-int layout as AmountViewed. The two types are separate, so one cannot be read
     * with the other's creator at a given position.
     */
    data class TotalViewed(
        val hours: Int,
        val minutes: Int,
        val seconds: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(hours)
            parcel.writeInt(minutes)
            parcel.writeInt(seconds)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TotalViewed> =
                object : Parcelable.Creator<TotalViewed> {
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        TotalViewed(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt()
                        )

                    override fun newArray(size: Int): Array<TotalViewed?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * All fields are optional. Strings go through writeString directly, while meta and userId get
     * the 0/1 flag.
     */
    data class UserClassNote(
        val id: String? = null,
        val meta: Meta? = null,
        val note: String? = null,
        val type: String? = null,
        val userId: Int? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(note)
            parcel.writeString(type)
            if (userId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userId)
            }
        }

        /**
         * Inside UserClassNote this nested Meta shadows ClassEx.Meta, so the Meta.CREATOR used by
         * UserClassNote's creator refers to this class. Its layout is the same single placeholder
         * int.
         */
        class Meta : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        Meta().apply {
                            parcel.readInt()
                        }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserClassNote> =
                object : Parcelable.Creator<UserClassNote> {
                    // Read order matches writeToParcel: id, meta flag with optional meta, note,
                    // type, then the userId flag followed by its int only when the flag is
                    // nonzero.
                    override fun createFromParcel(parcel: android.os.Parcel) =
                        UserClassNote(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt()
                        )

                    override fun newArray(size: Int): Array<UserClassNote?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassEx> =
            object : Parcelable.Creator<ClassEx> {
                // Kotlin evaluates constructor arguments left to right, so each flag is read just
                // before the value it guards, in writer order. For example, a ClassEx holding only
                // a class and id "a" reads 0, the class, 0, 0, 0, 0, "a", 0, 0, 0, null, 0.
                // starting_at is not read, so it comes back as null.
                override fun createFromParcel(parcel: android.os.Parcel) =
                    ClassEx(
                        if (parcel.readInt() == 0) null else AmountViewed.CREATOR.createFromParcel(parcel),
                        Class.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else FavoritedClass.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else QueuedClass.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TotalViewed.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else UserClassNote.CREATOR.createFromParcel(parcel)
                    )

                // Returns an array of nulls of the requested size, for the framework to fill.
                override fun newArray(size: Int): Array<ClassEx?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
