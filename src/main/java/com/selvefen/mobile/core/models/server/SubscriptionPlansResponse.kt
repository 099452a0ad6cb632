/*
 * Holds the server's list of subscription plans as Parcelable data classes so it can be passed
 * between Android components. The outer response writes a presence flag, a count and then each
 * Plan in turn. Each Plan writes its Links, meta and scalar fields, using presence flags for
 * nullable numbers, booleans and the enum. A Parcel stores no field names, so each parcel
 * constructor must read values in exactly the order its writeToParcel wrote them. Each CREATOR is
 * what Android uses to rebuild instances and arrays.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlansResponse(
    val plans: List<Plan>?
): Parcelable {
    data class Plan(
        val links: Links?,
        val meta: Any?,
        val subscriptionGroup: Int?,
        val provider: String?,
        val planPeriod: PlanPeriod?,
        val planPeriodPrice: Int?,
        val chargeNow: Boolean?,
        val trialPeriodDays: Int?,
        val default: Boolean?,
        val id: String?,
        val type: String?
    ): Parcelable {
        // Nullable values are stored as a presence flag (0/1) followed by the value
        constructor(parcel: Parcel) : this(
            links = if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            meta = parcel.readValue(Plan::class.java.classLoader),
            subscriptionGroup = if (parcel.readInt() == 0) null else parcel.readInt(),
            provider = parcel.readString(),
            planPeriod = if (parcel.readInt() == 0) null else PlanPeriod.valueOf(parcel.readString()!!),
            planPeriodPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            chargeNow = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            trialPeriodDays = if (parcel.readInt() == 0) null else parcel.readInt(),
            default = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            id = parcel.readString(),
            type = parcel.readString()
        )

        /**
         * Fields are written in this order: links, meta, subscriptionGroup, provider, planPeriod,
         * planPeriodPrice, chargeNow, trialPeriodDays, default, id, type. The parcel constructor
         * reads the same order, so adding or moving a field needs the same change on both sides,
         * or every later value is misread.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Links writes itself inline right after the flag, so the reader calls
                // Links.CREATOR directly at that position.
                links.writeToParcel(parcel, flags)
            }
            // meta has no flag because writeValue records a type tag with the value, including for
            // null. readValue rebuilds it with Plan's class loader.
            parcel.writeValue(meta)
            if (subscriptionGroup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionGroup)
            }
            // Strings need no flag, because writeString stores null and readString returns it.
            parcel.writeString(provider)
            if (planPeriod == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The constant's name is stored and read back with valueOf. Renaming month or year
                // changes what is written, and valueOf throws on a name it does not know.
                parcel.writeString(planPeriod.name)
            }
            if (planPeriodPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(planPeriodPrice)
            }
            if (chargeNow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans become an int after the flag. For example, chargeNow = false writes 1
                // then 0, and the reader turns any nonzero second value into true.
                parcel.writeInt(if (chargeNow) 1 else 0)
            }
            if (trialPeriodDays == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(trialPeriodDays)
            }
            if (default == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (default) 1 else 0)
            }
            parcel.writeString(id)
            parcel.writeString(type)
        }

        /**
         * Returning 0 means none of the written contents are file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Plan> {
            override fun createFromParcel(parcel: Parcel): Plan {
                return Plan(parcel)
            }

            override fun newArray(size: Int): Array<Plan?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Links(
        val self: String?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            self = parcel.readString()
        )
        /**
         * The parent reads Links at its current position, so this must write exactly the one value
         * the constructor reads.
         */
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

    enum class PlanPeriod {
        month, year
    }

    /**
     * Reads the flag, then the count, then that many Plans one after another, into an ArrayList
     * presized to the count.
     */
    constructor(parcel: Parcel) : this(
        plans = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Plan>(size)
            for (i in 0 until size) {
                list.add(Plan.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so the two stay distinct
        // after a round trip. For example, two plans write 1, 2, then each plan's fields in order.
        if (plans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plans.size)
            for (plan in plans) {
                plan.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds the response through this CREATOR field. Naming the companion object
     * CREATOR makes Java code see it as a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPlansResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlansResponse {
            return SubscriptionPlansResponse(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPlansResponse?> {
            return arrayOfNulls(size)
        }
    }
}
