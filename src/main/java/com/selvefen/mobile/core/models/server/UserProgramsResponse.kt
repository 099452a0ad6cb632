/*
 * Holds an optional list of nullable UserProgram entries with an optional token and total, each
 * level written to an Android Parcel by hand. Every nullable value that is not a String gets an
 * int flag before it, 0 for null and 1 for present. Strings rely on Parcel.writeString to encode
 * null itself. UserProgramsResponse hands each element to UserProgram, which hands its nested
 * objects to Links and Program, so the whole tree must be read back in exactly the order it was
 * written.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class UserProgramsResponse (
    val programs: List<UserProgram?>?,
    val token: String? = null,
    val total: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): UserProgramsResponse {
            // Values are read in constructor order, which is also the write order: the list block,
            // then the token, then the flagged total.
            return UserProgramsResponse(
                parcel.readInt().let {
                    // A 0 outer flag means the list itself was null, so no size and no elements
                    // follow.
                    if (it == 0) {
                        null
                    } else {
                        // Each element is preceded by a presence flag
                        val size = parcel.readInt()
                        // The stored size sets the capacity, and the loop reads exactly that many
                        // element flags, so a mismatch with the writer would misalign every later
                        // field.
                        val list = ArrayList<UserProgram?>(size)
                        for (i in 0 until size) {
                            list.add(if (parcel.readInt() == 0) null else UserProgram.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<UserProgramsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For programs = [a, null] and total = 5, the ints written are 1, 2, 1, then a's fields, then
     * 0, then the token string, then 1, 5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (programs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(programs.size)
            programs.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(token)
        // The flag keeps a null total apart from any stored int, including 0.
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
    }

    /**
     * A single list entry, laid out in declaration order with flags before classesCompleted, links
     * and program, and plain Strings for the rest.
     */
    data class UserProgram (
        val classesCompleted: Int?,
        val createdAt: String?,
        val id: String?,
        val links: Links?,
        val program: Program?,
        val programStartAt: String?,
        val status: String?,
        val type: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserProgram> {
            override fun createFromParcel(parcel: Parcel): UserProgram {
                // Reads follow declaration order: flagged classesCompleted, createdAt, id, flagged
                // links, flagged program, then three Strings.
                return UserProgram(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else Links.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else Program.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserProgram?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (classesCompleted == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(classesCompleted)
            }
            dest.writeString(createdAt)
            dest.writeString(id)
            // Nested objects write themselves after the 1 flag, so their own field order becomes
            // part of this layout.
            if (links == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                links.writeToParcel(dest, flags)
            }
            if (program == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                program.writeToParcel(dest, flags)
            }
            dest.writeString(programStartAt)
            dest.writeString(status)
            dest.writeString(type)
        }

        /**
         * Holds one nullable String, written with writeString alone because Strings need no
         * separate presence flag.
         */
        data class Links (
            val self: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(self)
            }
        }

    }
}
