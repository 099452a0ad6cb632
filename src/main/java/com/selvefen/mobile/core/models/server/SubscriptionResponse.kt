/*
 * Converts a server subscription response into an Android Parcel and back, so the response and its
 * nested records can be passed between components. Each class writes its fields in writeToParcel
 * and reads them back in a Parcel constructor. The two sequences must match field for field,
 * because the Parcel holds only values and no names. Nullable fields that are not strings or
 * generic values are written as a presence int, 1 or 0, followed by the value only when it is 1.
 * The response writes its subscription, which writes its links and plan, so nested records appear
 * in the same order on both sides.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.GloPaymentProvider
import com.selvefen.mobile.core.models.GloSubscriptionStatus

/**
 * Holds a token and an optional subscription; either may be null.
 */
data class SubscriptionResponse(val token: String?, val subscription: Subscription?) : Parcelable {
    /**
     * The constructor and writeToParcel mirror one another, so adding, removing or reordering a
     * property means changing both at the same position in the sequence.
     */
    data class Subscription(
        val links: Links?,
        val meta: Map<String, Any?>?,
        val details: Any?,
        val provider: GloPaymentProvider?,
        val providerId: String?,
        val planId: String?,
        val discount: Any?,
        val subscribedAt: String?,
        val periodEndAt: String?,
        val holdStartAt: Any?,
        val holdEndAt: Any?,
        val trialing: Boolean?,
        val status: GloSubscriptionStatus?,
        val subscriptionPlan: SubscriptionPlan?,
        val id: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Keys come back from readString as nullable, so the map is cast to the declared key type
         * without a check, and this suppression silences that warning.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Links.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                // The map is laid out as a presence flag, an entry count, then a key and a value
                // for each entry; for example, meta {"a"=1, "b"=null} is written as 1, 2, "a", 1,
                // "b", null. The LinkedHashMap keeps the entries in the order they were written.
                if (it == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        // readValue restores each value from the type tag that writeValue stored,
                        // and the class loader is used for any Parcelable values nested in the
                        // map.
                        map[parcel.readString()] = parcel.readValue(Subscription::class.java.classLoader)
                    }
                    map as Map<String, Any?>
                }
            },
            parcel.readValue(Subscription::class.java.classLoader),
            parcel.readInt().let { if (it == 0) null else GloPaymentProvider.valueOf(parcel.readString()!!) },
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Subscription::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Subscription::class.java.classLoader),
            parcel.readValue(Subscription::class.java.classLoader),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let {
                // Enums are stored as their name, and a present flag is always followed by a name,
                // which the non-null assertion relies on; valueOf throws if that name matches no
                // constant.
                if (it == 0) null else GloSubscriptionStatus.valueOf(parcel.readString()!!)
            },
            parcel.readInt().let { if (it == 0) null else SubscriptionPlan.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes fields in exactly the order the Parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes 1 when links exist; otherwise it writes 0 and nothing more for this field.
            parcel.writeInt(links?.let { 1 } ?: 0)
            links?.writeToParcel(parcel, flags)
            parcel.writeInt(meta?.let { 1 } ?: 0)
            meta?.let {
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeValue(v)
                }
            }
            // details, discount and the hold fields are typed Any?, so writeValue tags each one
            // with its runtime type; a value of a type Parcel cannot write makes the call fail.
            parcel.writeValue(details)
            parcel.writeInt(provider?.let { 1 } ?: 0)
            // Only the constant's name is written, and the reader rebuilds the constant with
            // valueOf.
            provider?.run { parcel.writeString(name) }
            parcel.writeString(providerId)
            parcel.writeString(planId)
            parcel.writeValue(discount)
            parcel.writeString(subscribedAt)
            parcel.writeString(periodEndAt)
            parcel.writeValue(holdStartAt)
            parcel.writeValue(holdEndAt)
            parcel.writeInt(trialing?.let { 1 } ?: 0)
            // A Boolean takes two ints: false writes 1 then 0, true writes 1 then 1, and null
            // writes only 0, so the reader can tell null from false.
            trialing?.run { parcel.writeInt(if (this) 1 else 0) }
            parcel.writeInt(status?.let { 1 } ?: 0)
            status?.run { parcel.writeString(name) }
            parcel.writeInt(subscriptionPlan?.let { 1 } ?: 0)
            subscriptionPlan?.writeToParcel(parcel, flags)
            parcel.writeString(id)
            parcel.writeString(type)
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion named CREATOR is the static field Android looks up to rebuild this type
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: Parcel): Subscription {
                return Subscription(parcel)
            }

            override fun newArray(size: Int): Array<Subscription?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Links carries only a self string, written directly because writeString and readString handle
     * null themselves.
     */
    data class Links(val self: String?) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString())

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
     * Uses the same write and read pairing as Subscription; each Long property is stored as a
     * presence int followed by a long.
     */
    data class SubscriptionPlan(
        val links: Links2?,
        val meta: Map<String, Any?>?,
        val subscriptionGroup: Long?,
        val provider: String?,
        val planPeriod: String?,
        val planPeriodPrice: Long?,
        val chargeNow: Boolean?,
        val trialPeriodDays: Long?,
        val default: Boolean?,
        val currency: Any?,
        val country: Any?,
        val active: Boolean?,
        val id: String?,
        val type: String?
    ) : Parcelable {

        /**
         * Applies the same unchecked cast as Subscription to the meta map, whose keys are read as
         * nullable.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Links2.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                if (it == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readValue(SubscriptionPlan::class.java.classLoader)
                    }
                    map as Map<String, Any?>
                }
            },
            parcel.let { if (it.readInt() == 0) null else it.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.let { if (it.readInt() == 0) null else it.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.let { if (it.readInt() == 0) null else it.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readValue(SubscriptionPlan::class.java.classLoader),
            parcel.readValue(SubscriptionPlan::class.java.classLoader),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The order here must match the Parcel constructor: links, meta, group, provider, period,
         * price, chargeNow, trial days, default, currency, country, active, id and type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(links?.let { 1 } ?: 0)
            links?.writeToParcel(parcel, flags)
            parcel.writeInt(meta?.let { 1 } ?: 0)
            meta?.let {
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeValue(v)
                }
            }
            // A null group writes only 0, while 0L writes 1 then 0L, so a zero value and an absent
            // one stay distinct.
            parcel.writeInt(subscriptionGroup?.let { 1 } ?: 0)
            subscriptionGroup?.run { parcel.writeLong(this) }
            parcel.writeString(provider)
            parcel.writeString(planPeriod)
            parcel.writeInt(planPeriodPrice?.let { 1 } ?: 0)
            planPeriodPrice?.run { parcel.writeLong(this) }
            parcel.writeInt(chargeNow?.let { 1 } ?: 0)
            chargeNow?.run {
                parcel.writeInt(if (this) 1 else 0)
            }
            parcel.writeInt(trialPeriodDays?.let { 1 } ?: 0)
            trialPeriodDays?.run { parcel.writeLong(this) }
            parcel.writeInt(default?.let { 1 } ?: 0)
            default?.run {
                parcel.writeInt(if (this) 1 else 0)
            }
            parcel.writeValue(currency)
            parcel.writeValue(country)
            parcel.writeInt(active?.let { 1 } ?: 0)
            active?.run { parcel.writeInt(if (this) 1 else 0) }
            parcel.writeString(id)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SubscriptionPlan> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
                return SubscriptionPlan(parcel)
            }

            override fun newArray(size: Int): Array<SubscriptionPlan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same layout as Links and is used for the plan's links.
     */
    data class Links2(val self: String?) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Links2> {
            override fun createFromParcel(parcel: Parcel): Links2 {
                return Links2(parcel)
            }

            override fun newArray(size: Int): Array<Links2?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the token first, then the subscription flag, matching writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Subscription.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // A null subscription writes 0, and none of its nested fields are written.
        parcel.writeInt(subscription?.let { 1 } ?: 0)
        subscription?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionResponse {
            return SubscriptionResponse(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<SubscriptionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
