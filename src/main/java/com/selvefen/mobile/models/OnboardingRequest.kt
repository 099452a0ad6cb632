/*
 * Holds onboarding choices (a settings-screen flag, outcome strings, a string-to-int map and three
 * lists of long ids) and makes them Parcelable. writeToParcel writes the flag as an int, then the
 * outcomes, then, for the map and for each list, a presence flag, a size and the elements. The
 * Parcel constructor reads these in exactly the same order. The properties are var, so a request
 * can be filled in step by step before it is parcelled.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.LinkedHashMap

data class OnboardingRequest(
    var forSettingsScreen: Boolean = false,
    var outcomes: List<String>? = null,
    var priorExperiences: MutableMap<String, Int>? = null,
    var personalities: List<Long>? = null,
    var teachers: List<Long>? = null,
    var styles: List<Long>? = null
) : Parcelable {
    /**
     * The Boolean comes back as true for any non-zero int, and createStringArrayList returns null
     * when the list was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            // The map {"a": 2} appears as 1, 1, "a", 2, so after the flag this int is the pair
            // count.
            val nPairs = parcel.readInt()
            // Keys are taken as read, without a null check
            val outMap = LinkedHashMap<String?, Int>(nPairs)
            for (i in 0 until nPairs) {
                outMap[parcel.readString()] = parcel.readInt()
            }
            // The cast changes only the static type; nothing checks the keys at run time.
            @Suppress("UNCHECKED_CAST")
            (outMap as MutableMap<String, Int>)
        } else null,
        if (parcel.readInt() != 0) {
            // The size is used as the starting capacity, and the loop reads exactly that many
            // longs.
            val size = parcel.readInt()
            val items = ArrayList<Long>(size)
            for (i in 0 until size) {
                items.add(parcel.readLong())
            }
            items
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<Long>(size)
            for (i in 0 until size) {
                items.add(parcel.readLong())
            }
            items
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<Long>(size)
            for (i in 0 until size) {
                items.add(parcel.readLong())
            }
            items
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (forSettingsScreen) 1 else 0)
        parcel.writeStringList(outcomes)
        // Entries are written in the map's iteration order, which the reader's LinkedHashMap
        // keeps.
        priorExperiences.let {
            if (it != null) {
                parcel.writeInt(1); parcel.writeInt(it.size)
                for (anEntry in it.entries) {
                    parcel.writeString(anEntry.key);parcel.writeInt(anEntry.value)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        // The list [5, 9] is written as 1, 2, 5L, 9L, and null as a lone 0; the teachers and
        // styles blocks use the same layout.
        personalities.let {
            if (it != null) {
                parcel.writeInt(1); parcel.writeInt(it.size)
                for (anEntry in it) {
                    parcel.writeLong(anEntry)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        teachers.let {
            if (it != null) {
                parcel.writeInt(1); parcel.writeInt(it.size)
                for (anEntry in it) {
                    parcel.writeLong(anEntry)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        styles.let {
            if (it != null) {
                parcel.writeInt(1); parcel.writeInt(it.size)
                for (anEntry in it) {
                    parcel.writeLong(anEntry)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the static factory when rebuilding the request.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingRequest> {
        override fun createFromParcel(parcel: Parcel): OnboardingRequest {
            return OnboardingRequest(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
