/*
 * Parcels an optional list of non-null Goal items, followed by a token. The list is written as a
 * presence flag, then its size, then each Goal's own bytes. createFromParcel reads these back in
 * the same order before it reads the token.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.Goal

data class MeGoals(
    val goals: List<Goal>?,
    val token: String?
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        goals?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Items carry no per-item flag, so the list must not hold nulls; for two goals the
            // output is 1, 2, then the first goal's data, then the second's.
            it.forEach { goal ->
                goal.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MeGoals> {
        override fun createFromParcel(parcel: Parcel): MeGoals {
            val goals = if(parcel.readInt() != 0) {
                val length = parcel.readInt()
                ArrayList<Goal>(length).apply {
                    repeat(length) {
                        add(Goal.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            val token = parcel.readString()

            return MeGoals(goals, token)
        }

        override fun newArray(size: Int): Array<MeGoals?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeGoals> = Creator()
    }
}
