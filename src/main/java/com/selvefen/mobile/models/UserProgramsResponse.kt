/*
 * Writes a list of user programs, a token and a total count to a Parcel and rebuilds them, reading
 * fields back in exactly the order they were written. Each nullable object or Int is preceded by a
 * presence flag int (1 or 0), while strings go through writeString and readString, which carry
 * null by themselves. The outer constructor hands each list element to UserProgram.CREATOR, which
 * in turn hands its nested fields to the Links and Program creators. Any change to a write order
 * must be mirrored in the matching constructor, or later fields will be read from the wrong
 * positions.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class UserProgramsResponse(
    val programs: List<UserProgram?>?,
    val token: String?,
    val total: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<UserProgram?>(size).apply {
                repeat(size) {
                    // The per-element flag keeps null entries in place. For example, [a, null] is
                    // written as 1, 2, 1, a's fields, 0 and is read back with the null at index 1.
                    add(if (parcel.readInt() != 0) UserProgram.CREATOR.createFromParcel(parcel) else null)
                }
            }
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // list presence flag, size, then a presence flag before each element
        if (programs != null) {
            parcel.writeInt(1)
            parcel.writeInt(programs.size)
            for (userProgram in programs) {
                if (userProgram != null) {
                    parcel.writeInt(1)
                    userProgram.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
        // The total needs its own flag because a plain Int has no null value in a Parcel. The
        // constructor checks this flag just after reading the token, so the two orders must match.
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProgramsResponse> {
        override fun createFromParcel(parcel: Parcel): UserProgramsResponse {
            return UserProgramsResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserProgramsResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class UserProgram(
        val classesCompleted: Int?,
        val createdAt: String?,
        val id: String?,
        val links: Links?,
        val program: Program?,
        val programStartAt: String?,
        val status: String?,
        val type: String?
    ): Parcelable {
        /**
         * The fields are read in the same order that writeToParcel below writes them: the
         * classesCompleted flag and value, createdAt, id, the links flag, the program flag, and
         * then the three strings.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Program.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (classesCompleted != null) {
                parcel.writeInt(1)
                parcel.writeInt(classesCompleted)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(createdAt)
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (program != null) {
                parcel.writeInt(1)
                program.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(programStartAt)
            parcel.writeString(status)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserProgram> {
            override fun createFromParcel(parcel: Parcel): UserProgram {
                return UserProgram(parcel)
            }

            override fun newArray(size: Int): Array<UserProgram?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds a single nullable string, written and read with no presence flag because
         * writeString already encodes null.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel)
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
