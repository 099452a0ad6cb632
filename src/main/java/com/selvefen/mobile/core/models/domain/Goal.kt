/*
 * Carries a goal record with nullable fields and moves it through Android Parcels, and each nested
 * definition, copy and meta type flattens itself into the same parcel. Writing and reading are
 * paired by hand. Each writeToParcel emits fields in declaration order, and the matching Parcel
 * constructor must read them back in exactly that order, or every later field shifts. Nullable
 * numbers and nested objects are preceded by a presence int (1 or 0), while strings go through
 * writeString/readString, which carry null themselves. Nested objects are written inline with no
 * class name, so the reader picks their type by position alone.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Equality comes from the data class over all eleven properties. Meta is a plain class compared by
 * identity, so two Goals with a non-null meta are equal only if they share one Meta instance; that
 * includes a Goal compared with its own unparceled copy.
 */
data class Goal(
    val copy: Copy?,
    val current: Int?,
    val endedAt: String?,
    val goal: GoalDefinition?,
    val id: String?,
    val meta: Meta?,
    val progress: Double?,
    val startedAt: String?,
    val status: String?,
    val target: Int?,
    val type: String?
) : Parcelable {
    /**
     * Each takeIf consumes the presence int, and when it is 0 the run block is skipped, so no
     * payload is read. Example: ints 0, 1, 5 give copy = null, then current = 5. Any non-zero flag
     * counts as present. Here Copy and Meta resolve to Goal.Copy and Goal.Meta, not the
     * GoalDefinition ones.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { Copy(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { GoalDefinition(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { Meta.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readString()
    )

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ?: branch runs only when the value is null, because each let block returns Unit, never
     * null. A present value therefore writes 1 plus its payload, and an absent one writes 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        copy?.let { parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        current?.let { parcel.writeInt(1)
            it.let { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
        parcel.writeString(endedAt)
        goal?.let { parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(id)
        // A present meta takes two ints: the flag here and the int Meta writes itself.
        meta?.let { parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        progress?.let { parcel.writeInt(1)
            it.let { parcel.writeDouble(it) }
        } ?: parcel.writeInt(0)
        parcel.writeString(startedAt)
        parcel.writeString(status)
        target?.let { parcel.writeInt(1)
            it.let { parcel.writeInt(it) }
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    /**
     * Uses the same presence-flag layout as Goal, but its copy and meta fields are the Copy and
     * Meta classes declared inside it.
     */
    data class GoalDefinition(
        val copy: Copy?,
        val defaultTarget: Int?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads copy, defaultTarget, id, meta, name, type, mirroring writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.run { Copy(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { Meta.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            copy?.let { parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            defaultTarget?.let { parcel.writeInt(1)
                it.let { parcel.writeInt(it) }
            } ?: parcel.writeInt(0)
            parcel.writeString(id)
            meta?.let { parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeString(name)
            parcel.writeString(type)
        }

        /**
         * Replaces the generated toString, so the text is labeled Goal( while listing this
         * definition's six properties.
         */
        override fun toString(): String {
            return "Goal(copy=$copy, defaultTarget=$defaultTarget, id=$id, meta=$meta, name=$name, type=$type)"
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when unparceling this type.
         */
        companion object CREATOR : Parcelable.Creator<GoalDefinition> {
            override fun createFromParcel(parcel: Parcel): GoalDefinition {
                return GoalDefinition(parcel)
            }

            override fun newArray(size: Int): Array<GoalDefinition?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Four nullable strings written back to back with no flags, so this block always occupies
         * four string slots.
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

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(edit)
                parcel.writeString(hidden)
                parcel.writeString(progress)
                parcel.writeString(success)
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
         * Holds no data but still writes one int, which createFromParcel reads and discards.
         * Dropping either side would misalign every field read after it.
         */
        class Meta() : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Goal's own copy block, a single nullable string, unlike GoalDefinition.Copy, which has four.
     */
    data class Copy(
        val status: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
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
     * Same one-int layout as GoalDefinition.Meta: writes 1, and reading skips it. With no
     * properties and no equals override, two instances are never equal.
     */
    class Meta() : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                parcel.readInt()
                return Meta()
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel.readParcelable and typed array reads find Goal through this static CREATOR. newArray
     * returns all-null slots for the framework to fill.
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
