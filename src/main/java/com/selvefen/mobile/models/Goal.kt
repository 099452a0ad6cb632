/*
 * Carries a goal record, its nested definition, text labels and empty meta markers across Android
 * Parcel boundaries. Each class writes its fields in declaration order, and its Parcel constructor
 * reads them back in that same order, so the two must change together. A nullable nested object or
 * number is preceded by an int flag: 1 when present, 0 when null. The value follows only after a
 * 1. Nullable strings go straight through writeString and readString. The CREATOR companions are
 * what Parcelable consumers call to rebuild each type.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so an instance can hold a partial payload; equality, hashing and copy
 * come from the data class.
 */
data class Goal(
    val copy: Copy?,
    val current: Int?,
    val endedAt: String?,
    val goal: GoalInfo?,
    val id: String?,
    val meta: Meta?,
    val progress: Double?,
    val startedAt: String?,
    val status: String?,
    val target: Int?,
    val type: String?
) : Parcelable {
    /**
     * Reads the layout produced by writeToParcel. Each flagged field first consumes its int flag
     * and reads the value only when the flag is nonzero, so after a 0 the next field starts right
     * away.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) Copy.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) GoalInfo.CREATOR.createFromParcel(parcel) else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) Meta.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString()
    )

    /**
     * Writes the eleven fields in constructor order. For example, current = 5 produces the ints 1
     * and 5, while current = null produces a single 0, which keeps the reader in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (copy != null) {
            parcel.writeInt(1)
            // Nested objects are written inline with flags 0; the outer flags argument is not
            // passed on.
            copy.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (current != null) {
            parcel.writeInt(1)
            parcel.writeInt(current)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(endedAt)
        if (goal != null) {
            parcel.writeInt(1)
            goal.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        // Meta writes its own marker int after this flag, so a present meta takes two ints. The
        // reader consumes both: the first as the flag, the second inside Meta.CREATOR.
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (progress != null) {
            parcel.writeInt(1)
            parcel.writeDouble(progress)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(startedAt)
        parcel.writeString(status)
        if (target != null) {
            parcel.writeInt(1)
            parcel.writeInt(target)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    /**
     * Returns 0 because only strings, ints and doubles are written, none of them file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds a single status text for Goal's own copy field; it is a separate class from
     * GoalInfo.Copy.
     */
    data class Copy(
        val status: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Copy> {
            override fun createFromParcel(parcel: Parcel): Copy {
                return Copy(parcel)
            }

            override fun newArray(size: Int): Array<Copy?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Describes the goal definition behind a Goal. Inside this class the names Copy and Meta
     * resolve to GoalInfo.Copy and GoalInfo.Meta, which shadow the outer classes.
     */
    data class GoalInfo(
        val copy: Copy?,
        val defaultTarget: Int?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Uses the same flag-then-value reading as Goal's constructor, in the order copy,
         * defaultTarget, id, meta, name, type.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) Copy.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) Meta.CREATOR.createFromParcel(parcel) else null },
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (copy != null) {
                parcel.writeInt(1)
                copy.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (defaultTarget != null) {
                parcel.writeInt(1)
                parcel.writeInt(defaultTarget)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Reports itself under the name "Goal"
        override fun toString(): String {
            return "Goal(copy=$copy, defaultTarget=$defaultTarget, id=$id, meta=$meta, name=$name, type=$type)"
        }

        /**
         * Four nullable text labels, written and read as plain strings in declaration order, so no
         * flags are involved.
         */
        data class Copy(
            val edit: String?,
            val hidden: String?,
            val progress: String?,
            val success: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(edit)
                parcel.writeString(hidden)
                parcel.writeString(progress)
                parcel.writeString(success)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Copy> {
                override fun createFromParcel(parcel: Parcel): Copy {
                    return Copy(parcel)
                }

                override fun newArray(size: Int): Array<Copy?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Carries no data. Its parcel form is just the int 1 it writes, which CREATOR checks when
         * rebuilding.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta?> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // A nonzero int yields a fresh Meta and zero yields null, which is why the
                    // creator is typed to Meta?.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Same marker-only layout as GoalInfo.Meta, used by Goal's meta field.
     */
    class Meta : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta?> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                return if (parcel.readInt() != 0) Meta() else null
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for rebuilding a Goal from a Parcel; newArray returns an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Goal> {
        override fun createFromParcel(parcel: Parcel): Goal {
            return Goal(parcel)
        }

        override fun newArray(size: Int): Array<Goal?> {
            return arrayOfNulls(size)
        }
    }
}
