/*
 * Carries an onboarding response, a token plus a list of onboarding records with their outcomes,
 * prior experiences, styles and teachers, and lets every level travel through an Android Parcel.
 * Each type declared here writes its fields in writeToParcel and reads them back in a secondary
 * constructor that takes a Parcel. Because a Parcel stores no field names, both sides must handle
 * the same fields in the same order. Nullable nested objects, lists and Booleans are preceded by
 * an int marker, 1 for present and 0 for null, while strings are written bare. Each CREATOR
 * companion hands the parcel to that constructor, and nested values are read through their own
 * CREATOR.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class UserOnboardingResponse(
    val token: String?,
    val userOnboarding: List<UserOnboarding?>?
) : Parcelable {
    /**
     * Returning 0 declares that no special objects such as file descriptors are flattened; the
     * same holds for every describeContents below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is token, list marker, size, then a marker and body per item; for example [A, null]
     * writes 1, 2, 1, A's fields, 0, an empty list writes 1, 0, and a null list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        if (userOnboarding != null) {
            parcel.writeInt(1)
            // The reader needs the size to know how many per-item markers to consume, so it must
            // come right after the list marker.
            parcel.writeInt(userOnboarding.size)
            for (item in userOnboarding) {
                // A per-item marker keeps null entries at their original positions after a round
                // trip.
                if (item != null) {
                    parcel.writeInt(1)
                    // Nested writes pass 0 rather than forwarding flags; the same pattern repeats
                    // throughout.
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }
    
    data class UserOnboarding(
        val id: String?,
        val links: Links?,
        val outcomes: List<Outcome?>?,
        val priorExperiences: List<PriorExperience?>?,
        val section: String?,
        val styles: List<Style?>?,
        val teachers: List<Teacher?>?,
        val type: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, links, outcomes, priorExperiences, section, styles, teachers, type; the
         * Parcel constructor reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (outcomes != null) {
                parcel.writeInt(1)
                parcel.writeInt(outcomes.size)
                for (item in outcomes) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            if (priorExperiences != null) {
                parcel.writeInt(1)
                parcel.writeInt(priorExperiences.size)
                for (item in priorExperiences) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            // The section string sits between two lists, so the reader must read a string at this
            // point before the styles marker.
            parcel.writeString(section)
            if (styles != null) {
                parcel.writeInt(1)
                parcel.writeInt(styles.size)
                for (item in styles) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            if (teachers != null) {
                parcel.writeInt(1)
                parcel.writeInt(teachers.size)
                for (item in teachers) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<UserOnboarding> {
            override fun createFromParcel(parcel: Parcel): UserOnboarding {
                return UserOnboarding(parcel)
            }

            override fun newArray(size: Int): Array<UserOnboarding?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Kotlin evaluates constructor arguments left to right, which is what makes the reads
         * follow the argument order and line up with writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Here Links resolves to UserOnboarding.Links.
                Links.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                // When the marker is 0 no size was written, so the size is read only inside this
                // branch.
                val size = parcel.readInt()
                // The list is pre-sized and repeat adds exactly size entries, each either a parsed
                // item or null.
                ArrayList<Outcome?>(size).also { list ->
                    repeat(size) {
                        // At this scope Outcome means UserOnboarding.Outcome, whose CREATOR is
                        // declared with the qualified name.
                        list.add(if (parcel.readInt() != 0) Outcome.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<PriorExperience?>(size).also { list ->
                    repeat(size) {
                        list.add(if (parcel.readInt() != 0) PriorExperience.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Style?>(size).also { list ->
                    repeat(size) {
                        list.add(if (parcel.readInt() != 0) Style.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Teacher?>(size).also { list ->
                    repeat(size) {
                        list.add(if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            }, parcel.readString()
        )

        /**
         * Holds a single string written bare, so a null self needs no marker.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }
            
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel)
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
            
            constructor(parcel: Parcel): this(
                parcel.readString()
            )
        }
        /**
         * Fields are written as assets marker and body, id, name, nested outcome marker and body,
         * outcomeId, type.
         */
        data class Outcome(
            val assets: Assets?,
            val id: String?,
            val name: String?,
            val outcome: Outcome?,
            val outcomeId: String?,
            val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets != null) {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(id)
                parcel.writeString(name)
                if (outcome != null) {
                    parcel.writeInt(1)
                    outcome.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(outcomeId)
                parcel.writeString(type)
            }
            
            // Qualified, since the unqualified name resolves to the nested Outcome here
            companion object CREATOR : Parcelable.Creator<UserOnboarding.Outcome> {
                override fun createFromParcel(parcel: Parcel): UserOnboarding.Outcome {
                    return UserOnboarding.Outcome(parcel)
                }

                override fun newArray(size: Int): Array<UserOnboarding.Outcome?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Reads must match the write order above: marker and Assets, two strings, marker and
             * nested Outcome, two strings.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                     Assets.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                     // Inside this class Outcome resolves to the nested Outcome type, matching
                     // both the field type and what writeToParcel stored.
                     Outcome.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }, parcel.readString(),
                parcel.readString()
            )
            
            /**
             * Written as png then svg with no markers, so swapping the order on one side would
             * swap the values.
             */
            data class Assets(
                val png: String?,
                val svg: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(png)
                    parcel.writeString(svg)
                }
                
                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(parcel)
                    }
    
                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
                
                constructor(parcel: Parcel): this(
                    parcel.readString(),
                    parcel.readString()
                )
            }
            /**
             * Written as color, id, links marker and body, name, published as marker plus value,
             * type.
             */
            data class Outcome(
                val color: String?,
                val id: String?,
                val links: Links?,
                val name: String?,
                val published: Boolean?,
                val type: String?
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(color)
                    parcel.writeString(id)
                    if (links != null) {
                        parcel.writeInt(1)
                        links.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(name)
                    // A nullable Boolean takes two ints: true writes 1, 1; false writes 1, 0; null
                    // writes just 0.
                    if (published != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (published) 1 else 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(type)
                }

                companion object CREATOR : Parcelable.Creator<Outcome> {
                    override fun createFromParcel(parcel: Parcel): Outcome {
                        return Outcome(parcel)
                    }

                    override fun newArray(size: Int): Array<Outcome?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Reads color, id, the links marker and body, name, the published marker and
                 * value, then type.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Links here resolves to this class's own nested Links, not
                        // UserOnboarding.Links; both hold one string, so the bytes match but the
                        // types differ.
                        Links.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Only reached when the marker was nonzero; the second int is then turned
                        // back into the Boolean.
                        parcel.readInt() != 0
                    } else {
                        null
                    }, parcel.readString()
                )
                
                /**
                 * Holds one bare string, like the outer Links.
                 */
                data class Links(val self: String?) : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }
                    
                    companion object CREATOR : Parcelable.Creator<Links> {
                        override fun createFromParcel(parcel: Parcel): Links {
                            return Links(parcel)
                        }

                        override fun newArray(size: Int): Array<Links?> {
                            return arrayOfNulls(size)
                        }
                    }
                    
                    constructor(parcel: Parcel): this(
                        parcel.readString()
                    )
                }
            }
        }
        
        
        /**
         * The teacher field has this same Teacher type, so a record can nest another; reading
         * recurses once per 1 marker and stops at the first 0.
         */
        data class Teacher(
            val active: Boolean?,
            val id: String?,
            val teacher: Teacher?,
            val type: String?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Same two-int encoding for a nullable Boolean as published above.
                if (active != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (active) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(id)
                if (teacher != null) {
                    parcel.writeInt(1)
                    teacher.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(type)
            }
            
            companion object CREATOR : Parcelable.Creator<Teacher> {
                override fun createFromParcel(parcel: Parcel): Teacher {
                    return Teacher(parcel)
                }

                override fun newArray(size: Int): Array<Teacher?> {
                    return arrayOfNulls(size)
                }
            }
            
            /**
             * Reads the active marker and value, id, the teacher marker and nested Teacher, then
             * type, mirroring writeToParcel.
             */
            constructor(parcel: Parcel): this(
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Recurses into this same constructor for the nested teacher.
                    Teacher.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }, parcel.readString()
            )
        }
    }

    /**
     * Entry point used when the whole response is read back from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserOnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): UserOnboardingResponse {
            return UserOnboardingResponse(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls; every newArray here works
         * the same way.
         */
        override fun newArray(size: Int): Array<UserOnboardingResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the token first, then the list marker, size and per-item markers in the order
     * writeToParcel wrote them.
     */
    constructor(parcel: Parcel): this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<UserOnboarding?>(size).also { list ->
                repeat(size) {
                    // A marker of 0 yields a null entry, so the list keeps the same length and
                    // positions it had when written.
                    list.add(if (parcel.readInt() != 0) UserOnboarding.CREATOR.createFromParcel(parcel) else null)
                }
            }
        } else {
            null
        }
    )

}
