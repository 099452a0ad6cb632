/*
 * Holds a user's program record, with nested copy text, links, a weekly schedule and per-class
 * entries, and lets each level be flattened into an Android Parcel and rebuilt from one. Every
 * type writes its fields in one fixed order and its reader consumes them in exactly that order, so
 * the writer and reader must always change together. Optional ints, booleans and nested objects
 * sit behind an int flag, while strings are written as they are. Lists are written as a flag, then
 * a size, then a flag and a body for each element, so null entries keep their positions through a
 * round trip.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level wrapper pairing an optional Program with a token string; in its parcel layout the
 * program block comes first and the token last.
 */
data class FullUserProgram(
    val program: Program?,
    val token: String?
) : Parcelable {
    /**
     * Unlike the nested types, Program has no Parcel constructor; its CREATOR reads the fields
     * inline, so a field added here must be written in writeToParcel and read in the CREATOR
     * argument list at the same position.
     */
    data class Program(
        val classesCompleted: Int?,
        val copy: Copy?,
        val createdAt: String?,
        val currentProgramWeek: Int?,
        val currentProgramWeekComplete: Boolean?,
        val id: String?,
        val links: Links?,
        val program: FullProrgamResponse.Program?,
        val programStartAt: String?,
        val scheduling: Scheduling?,
        val status: String?,
        val type: String?,
        val userProgramClasses: List<UserProgramClasse?>?
    ) : Parcelable {
        data class Copy(
            val currentState: String?
        ) : Parcelable {
            /**
             * Reads back the single string that writeToParcel wrote; a null written there comes
             * back as null from readString.
             */
            constructor(parcel: Parcel) : this(parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currentState)
            }

            /**
             * Returning 0 declares that the flattened data carries no file descriptors, which
             * holds for every type here since none of them writes one.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion is named CREATOR so that Android's Parcelable machinery finds the
             * static CREATOR field it needs to rebuild the object.
             */
            companion object CREATOR : Parcelable.Creator<Copy> {
                override fun createFromParcel(parcel: Parcel): Copy {
                    return Copy(parcel)
                }

                /**
                 * Gives callers that build typed Parcelable arrays an array of nulls of the
                 * requested size; a size of 0 gives an empty array.
                 */
                override fun newArray(size: Int): Array<Copy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString()) {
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

        data class Scheduling(
            val days: List<Day?>?,
            val start: String?
        ) : Parcelable {
            /**
             * Arguments are evaluated left to right, so the days block takes its flag, size and
             * elements before start is read, mirroring writeToParcel. The List(n) lambda runs once
             * per index in order, each time reading an element flag and then a Day only if that
             * flag is non-zero.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else Day.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // For days = [Day("Mon", 9, null, "09:00"), null] and start "s", the parcel holds
                // 1, 2, then 1, "Mon", 1, 9, 0, "09:00", then 0, then "s". A null days list writes
                // only 0 and no size.
                if (days == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(days.size)
                    for (day in days) {
                        if (day == null) {
                            parcel.writeInt(0)
                            // Skipping the body leaves a null element as just its 0 flag, which
                            // the reader turns back into null at the same index.
                            continue
                        }
                        parcel.writeInt(1)
                        day.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(start)
            }

            override fun describeContents(): Int {
                return 0
            }

            data class Day(
                val day: String?,
                val hour: Int?,
                val num: Int?,
                val time: String?
            ) : Parcelable {
                /**
                 * hour tests flag == 0 for null while num tests flag != 0 for a value, but both
                 * read the flag first and the int only when the flag is non-zero, so they decode
                 * the same layout.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(day)
                    if (hour == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(hour)
                    }
                    if (num == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(num)
                    }
                    parcel.writeString(time)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Day> {
                    override fun createFromParcel(parcel: Parcel): Day {
                        return Day(parcel)
                    }

                    override fun newArray(size: Int): Array<Day?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<Scheduling> {
                override fun createFromParcel(parcel: Parcel): Scheduling {
                    return Scheduling(parcel)
                }

                override fun newArray(size: Int): Array<Scheduling?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The bodies of programClass and userClass are handled by their own writeToParcel and
         * CREATOR; this type only adds a presence flag in front of each.
         */
        data class UserProgramClasse(
            val id: String?,
            val programClass: FullProrgamResponse.Program.ProgramClasse?,
            val scheduledDate: String?,
            val scheduledTime: String?,
            val status: String?,
            val type: String?,
            val userClass: ClassEx?
        ) : Parcelable {
            /**
             * userClass is read last, after the four strings, because it is written last in
             * writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else FullProrgamResponse.Program.ProgramClasse.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                    if (parcel.readInt() != 0) ClassEx.CREATOR.createFromParcel(parcel) else null
            ) {

            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                if (programClass == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    programClass.writeToParcel(parcel, flags)
                }
                parcel.writeString(scheduledDate)
                parcel.writeString(scheduledTime)
                parcel.writeString(status)
                parcel.writeString(type)
                if (userClass == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    userClass.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<UserProgramClasse> {
                override fun createFromParcel(parcel: Parcel): UserProgramClasse {
                    return UserProgramClasse(parcel)
                }

                override fun newArray(size: Int): Array<UserProgramClasse?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Fields are written in constructor order and the CREATOR below reads them in the same
         * order. Moving one line here without moving its counterpart shifts every later read onto
         * the wrong value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (classesCompleted == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(classesCompleted)
            }
            if (copy == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                copy.writeToParcel(parcel, flags)
            }
            parcel.writeString(createdAt)
            if (currentProgramWeek == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentProgramWeek)
            }
            // A Boolean takes two ints, the presence flag and then 1 or 0. So true writes 1, 1,
            // false writes 1, 0 and null writes only 0, and the reader turns the second int back
            // into a Boolean with != 0.
            if (currentProgramWeekComplete == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (currentProgramWeekComplete) 1 else 0)
            }
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            // This program is the nested FullProrgamResponse.Program, and its own writeToParcel
            // writes its body.
            if (program == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                program.writeToParcel(parcel, flags)
            }
            parcel.writeString(programStartAt)
            if (scheduling == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                scheduling.writeToParcel(parcel, flags)
            }
            parcel.writeString(status)
            parcel.writeString(type)
            // This uses the same list layout as Scheduling.days. An empty list writes 1, 0 and no
            // elements, and the reader then builds an empty list rather than null.
            if (userProgramClasses == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(userProgramClasses.size)
                for (classe in userProgramClasses) {
                    if (classe == null) {
                        parcel.writeInt(0)
                        continue
                    }
                    parcel.writeInt(1)
                    classe.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                // Each argument is a read expression evaluated in order, so this list is the
                // reading half of writeToParcel above. An if with readInt() == 0 consumes the flag
                // and reads the body only when the flag is non-zero.
                return Program(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Copy.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FullProrgamResponse.Program.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Scheduling.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        // For each element, a 0 flag gives null and a non-zero flag reads a
                        // UserProgramClasse, so a list such as [a, null] comes back with its null
                        // still at index 1.
                        if (parcel.readInt() == 0) null else UserProgramClasse.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * The program block is written before the token, the same order in which the CREATOR below
     * reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag.
        if (program == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullUserProgram> {
        /**
         * When the program flag is 0, no program body follows, so the very next value read is the
         * token string.
         */
        override fun createFromParcel(parcel: Parcel): FullUserProgram {
            return FullUserProgram(
                if (parcel.readInt() == 0) null else Program.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FullUserProgram?> {
            return arrayOfNulls(size)
        }
    }

}
