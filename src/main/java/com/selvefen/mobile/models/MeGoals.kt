/*
 * Parcels a list of goals plus a token: a presence flag, then the count and each goal back to
 * back, then the token string.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class MeGoals(val goals: MutableList<Goal>?, val token: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<MeGoals> {
        override fun createFromParcel(source: Parcel): MeGoals {

            // Goals carry no per-element flag, so the list holds no nulls and each goal is read
            // directly after the count.
            val goals:MutableList<Goal>? = if (source.readInt() != 0) {
                val count = source.readInt()
                val arr: MutableList<Goal> = mutableListOf()
                (0 until count).forEach { _ ->
                    arr.add(Goal.createFromParcel(source))
                }
                arr
            }else{ null }
            val token = source.readString()
            return MeGoals(goals,token)
        }

        override fun newArray(size: Int): Array<MeGoals?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes a lone 0; an empty list writes 1, 0 and reads back as an empty list
        // rather than null.
        goals?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {

                it.writeToParcel(dest,0)

            }
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(token)
    }

}
