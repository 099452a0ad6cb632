/*
 * Carries the user's onboarding answers as mutable fields and flattens them into an Android Parcel
 * and back. writeToParcel writes the settings flag as an int and the outcomes through
 * writeStringList. For the map and each id list it writes a presence int, then a size, then the
 * entries. The Parcel constructor reads the same sequence in the same order, and both sides must
 * stay in step because the parcel carries no field names.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class OnboardingRequest(
    // Transient: left out of serialized request bodies, still written to the parcel
    @Transient
    var forSettingsScreen: Boolean = false,
    var outcomes: List<String>? = null,
    var priorExperiences: MutableMap<String, Int>? = null,
    var personalities: List<Long>? = null,
    var teachers: List<Long>? = null,
    var styles: List<Long>? = null
) : Parcelable {
    /**
     * Arguments are evaluated in order, so each read below takes the next value exactly where
     * writeToParcel left it.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        forSettingsScreen = parcel.readInt() != 0,
        outcomes = parcel.createStringArrayList(),
        priorExperiences = if (parcel.readInt() != 0) {
            // A LinkedHashMap keeps the written entry order. Keys come back as String? and are
            // cast unchecked to String. For example, {"a": 2} arrives as 1, 1, "a", 2.
            parcel.readInt().let { size ->
                val map = LinkedHashMap<String?, Int>(size)
                for (i in 0 until size) {
                    map[parcel.readString()] = parcel.readInt()
                }
                map as MutableMap<String, Int>
            }
        } else {
            null
        },
        personalities = if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                sequence {
                    for (i in 0 until size) {
                        yield(parcel.readLong())
                    }
                }.toCollection(ArrayList())
            }
        } else {
            null
        },
        teachers = if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                sequence {
                    for (i in 0 until size) {
                        yield(parcel.readLong())
                    }
                }.toCollection(ArrayList())
            }
        } else {
            null
        },
        styles = if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                sequence {
                    for (i in 0 until size) {
                        yield(parcel.readLong())
                    }
                }.toCollection(ArrayList())
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // On reading, any non-zero int becomes true.
        parcel.writeInt(if (forSettingsScreen) 1 else 0)
        // writeStringList records a null list on its own, so outcomes needs no separate flag.
        parcel.writeStringList(outcomes)
        if (priorExperiences == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty map writes 1 then 0 and reads back as an empty map, which stays distinct
            // from null.
            parcel.writeInt(priorExperiences!!.size)
            priorExperiences!!.forEach {
                parcel.writeString(it.key)
                parcel.writeInt(it.value)
            }
        }
        if (personalities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personalities!!.size)
            personalities!!.forEach {
                parcel.writeLong(it)
            }
        }
        if (teachers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teachers!!.size)
            teachers!!.forEach {
                parcel.writeLong(it)
            }
        }
        if (styles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styles!!.size)
            styles!!.forEach {
                parcel.writeLong(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingRequest> {
        override fun createFromParcel(parcel: Parcel): OnboardingRequest {
            return OnboardingRequest(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
