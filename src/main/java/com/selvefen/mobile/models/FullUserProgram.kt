/*
 * Holds a user's enrolment in a program, with its week progress, schedule and per-class entries,
 * and lets the whole tree pass between Android components as a Parcelable. Each class writes its
 * fields in a fixed order in writeToParcel, and its secondary constructor reads them back in
 * exactly that order, so the two must always be edited together. Nested objects are written inline
 * by their own writeToParcel. They are read back by their Parcel constructor, or through the
 * CREATOR of the FullProrgamResponse and ClassEx types. Nullable numbers, booleans, nested objects
 * and lists carry an int presence flag ahead of the value, while strings rely on writeString and
 * readString to carry null themselves.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level pair of the user's program and a token string; both may be null, and the token is
 * written after the program, so it is read last.
 */
data class FullUserProgram(
    val program: Program?,
    val token: String?
): Parcelable {
    /**
     * Reads the program flag first. A non-zero int means a Program body follows at the current
     * position; zero means nothing follows and the next value is the token string.
     */
    constructor(parcel: Parcel) : this(
            program = if (parcel.readInt() != 0) Program(parcel) else null,
            token = parcel.readString()
    )

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when program is null, because the let block ends with
        // writeToParcel, whose Unit result is never null.
        program?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(token)
    }

    /**
     * Zero tells Android the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, which a companion object
     * of that name supplies. Unparcelling calls createFromParcel, and newArray builds typed arrays
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<FullUserProgram> {
        override fun createFromParcel(parcel: Parcel): FullUserProgram {
            return FullUserProgram(parcel)
        }

        override fun newArray(size: Int): Array<FullUserProgram?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One enrolment record; every field is nullable, so each non-string field needs its own
     * presence flag in the parcel.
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
    ): Parcelable {
        /**
         * Field order here mirrors writeToParcel below, and reading one field out of order shifts
         * every later read onto the wrong bytes. For example, a null classesCompleted is the
         * single int 0, while 12 is the two ints 1 and 12.
         */
        constructor(parcel: Parcel) : this(
                classesCompleted = if (parcel.readInt() != 0) parcel.readInt() else null,
                copy = if (parcel.readInt() != 0) Copy(parcel) else null,
                createdAt = parcel.readString(),
                currentProgramWeek = if (parcel.readInt() != 0) parcel.readInt() else null,
                currentProgramWeekComplete = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                id = parcel.readString(),
                links = if (parcel.readInt() != 0) Links(parcel) else null,
                program = if (parcel.readInt() != 0) FullProrgamResponse.Program.CREATOR.createFromParcel(parcel) else null,
                programStartAt = parcel.readString(),
                scheduling = if (parcel.readInt() != 0) Scheduling(parcel) else null,
                status = parcel.readString(),
                type = parcel.readString(),
                userProgramClasses = if (parcel.readInt() != 0) {
                    // The list is rebuilt element by element: after the list flag, one int gives
                    // the count, then each element has its own flag, so null entries keep their
                    // positions. For [A, null] the stream is 1, 2, 1, A's fields, 0.
                    arrayListOf<UserProgramClasse?>().apply {
                        var totalElements = parcel.readInt()
                        // Counting down to zero reads exactly as many elements as were written. A
                        // count of 0 yields an empty list, which differs from a null list, whose
                        // flag was 0.
                        while (totalElements != 0) {
                            add(if (parcel.readInt() != 0) UserProgramClasse(parcel) else null)
                            totalElements--
                        }
                    }
                } else null
        )

        /**
         * Writes fields in the same order the Parcel constructor reads them; the incoming flags
         * value is not forwarded, and nested objects are written with 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            classesCompleted?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            copy?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(createdAt)
            currentProgramWeek?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // A Boolean takes two ints when present: true is 1 then 1, false is 1 then 0, and null
            // is a single 0.
            currentProgramWeekComplete?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(id)
            links?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            // The nested program body is written by its own writeToParcel and read back through
            // FullProrgamResponse.Program.CREATOR, so its layout is owned by that type.
            program?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(programStartAt)
            scheduling?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(status)
            parcel.writeString(type)
            // Writes the list flag, then the size, then a flag per element. The constructor's
            // countdown depends on the size coming before any element.
            userProgramClasses?.let { list ->
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { item: UserProgramClasse? ->
                    item?.let {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } ?: parcel.writeInt(0)
                }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(parcel)
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One scheduled class within the enrolment. Its four string fields need no flag, whereas
         * programClass and userClass each carry one.
         */
        data class UserProgramClasse(
            val id: String?,
            val programClass: FullProrgamResponse.Program.ProgramClasse?,
            val scheduledDate: String?,
            val scheduledTime: String?,
            val status: String?,
            val type: String?,
            val userClass: ClassEx?
        ): Parcelable {
            /**
             * Reads id before the programClass flag to match the write order; both object fields
             * are rebuilt through their own type's CREATOR.
             */
            constructor(parcel: Parcel) : this(
                    id = parcel.readString(),
                    programClass = if (parcel.readInt() != 0) FullProrgamResponse.Program.ProgramClasse.CREATOR.createFromParcel(parcel) else null,
                    scheduledDate = parcel.readString(),
                    scheduledTime = parcel.readString(),
                    status = parcel.readString(),
                    type = parcel.readString(),
                    userClass = if (parcel.readInt() != 0) ClassEx.CREATOR.createFromParcel(parcel) else null
            )

            /**
             * The four strings sit between the two flagged objects, in the same sequence the
             * constructor expects.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                programClass?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
                parcel.writeString(scheduledDate)
                parcel.writeString(scheduledTime)
                parcel.writeString(status)
                parcel.writeString(type)
                userClass?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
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
         * Weekly schedule, made of a nullable list of days plus a start string, with the list
         * written before start.
         */
        data class Scheduling(
            val days: List<Day?>?,
            val start: String?
        ) : Parcelable {
            /**
             * Uses the same list layout as userProgramClasses, with a flag, a count, then a
             * per-element flag. An empty days list therefore reads back as empty, not null.
             */
            constructor(parcel: Parcel) : this(
                    days = if (parcel.readInt() != 0) {
                        arrayListOf<Day?>().apply {
                            var totalElements = parcel.readInt()
                            while (totalElements != 0) {
                                add(if (parcel.readInt() != 0) Day(parcel) else null)
                                totalElements--
                            }
                        }
                    } else null,
                    start = parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                days?.let { list ->
                    parcel.writeInt(1)
                    parcel.writeInt(list.size)
                    list.forEach { item: Day? ->
                        item?.let {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, 0)
                        } ?: parcel.writeInt(0)
                    }
                } ?: parcel.writeInt(0)
                parcel.writeString(start)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Scheduling> {
                override fun createFromParcel(parcel: Parcel): Scheduling {
                    return Scheduling(parcel)
                }

                override fun newArray(size: Int): Array<Scheduling?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * One scheduled day. Hour and num are nullable ints, each stored as flag then value,
             * while day and time are strings.
             */
            data class Day(
                val day: String?,
                val hour: Int?,
                val num: Int?,
                val time: String?
            ): Parcelable {
                constructor(parcel: Parcel) : this(
                        day = parcel.readString(),
                        hour = if (parcel.readInt() != 0) parcel.readInt() else null,
                        num = if (parcel.readInt() != 0) parcel.readInt() else null,
                        time = parcel.readString()
                )

                /**
                 * Writes day, hour, num and time in that order. For example, hour 7 and a null num
                 * give the day string, then 1 and 7, then 0, then the time string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(day)
                    hour?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it)
                    } ?: parcel.writeInt(0)
                    num?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it)
                    } ?: parcel.writeInt(0)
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
        }

        /**
         * Wraps a single nullable string, so its parcel form is just that string. The parent
         * writes a flag before it to tell a null Links from a Links whose self is null.
         */
        data class Links(
            val self: String?
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    self = parcel.readString()
            )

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

        /**
         * Same single-string layout as Links; the parent's flag distinguishes a missing Copy from
         * one whose currentState is null.
         */
        data class Copy(
            val currentState: String?
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    currentState = parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currentState)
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
    }

}
