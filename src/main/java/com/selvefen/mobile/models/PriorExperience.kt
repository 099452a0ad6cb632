/*
 * Models a prior-experience record and its nested modality and amount entries as data classes with
 * nullable fields that Android can pass through a Parcel. Each type writes its fields in
 * declaration order in writeToParcel, and its CREATOR reads them back in exactly that order, so
 * the two must always change together. Strings go straight through writeString and readString,
 * while every other nullable field is preceded by an int presence flag of 1 or 0. Writing goes
 * down from PriorExperience into Modality and into each list entry, which in turn writes its
 * PriorExperienceAmount, and reading rebuilds the same tree. The Levels enum holds display labels
 * and takes no part in parcelling.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level record in which every property is nullable, and all of them are carried across a
 * Parcel, including the nested list.
 */
data class PriorExperience(

    val active: Boolean?,
    val dateCreated: String?,
    val id: String?,
    val meta: Meta?,
    val modality: Modality?,
    val onboardingPriorExperienceAmount: List<OnboardingPriorExperienceAmount?>?,
    val type: String?

):Parcelable {

    /**
     * Zero means none of the parcelled content is a file descriptor, and every nested type here
     * returns the same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Marker with no fields whose only parcelled content is one int. A non-null Meta therefore
     * takes two ints in the stream: the owner's presence flag, then the 1 written below.
     */
    class Meta : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // CREATOR reads this 1 back. A 0 in that slot would make createFromParcel return null
            // even though the owner flagged the Meta as present.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta? {
                // Returns a nullable Meta, which fits the owner's nullable meta property.
                return if (parcel.readInt() != 0) Meta() else null
            }

            /**
             * Used by the Parcelable framework to create typed arrays, whose slots all start as
             * null.
             */
            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes two ints: flag 1 followed by 1 or 0 for the value, or a single
        // 0 for null. For example, true writes 1,1, false writes 1,0 and null writes 0.
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.active) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString handles null itself, so strings need no presence flag.
        parcel.writeString(dateCreated)
        parcel.writeString(id)
        if (meta != null) {
            parcel.writeInt(1)
            // Nested objects are written with flags set to 0 rather than with the incoming flags.
            this.meta?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (modality != null) {
            parcel.writeInt(1)
            this.modality?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The list is laid out as a flag, then its size, then for each element a flag and that
        // element's own fields. For example, [a, null] writes 1, 2, 1, a's fields, 0, so null
        // entries survive the round trip and keep their positions.
        if (onboardingPriorExperienceAmount != null) {
            parcel.writeInt(1)
            parcel.writeInt(onboardingPriorExperienceAmount.size)
            val it = this.onboardingPriorExperienceAmount.iterator()
            while (it.hasNext()) {
                val sel = it.next()
                sel?.also {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: run {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        // type is written last, so CREATOR must read it after the whole list.
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PriorExperience> {
        override fun createFromParcel(parcel: Parcel): PriorExperience {
            // Arguments are evaluated left to right, which keeps the reads in the same order as
            // the writes. Reordering the constructor's parameters or these arguments would shift
            // every later read.
            return PriorExperience(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Modality.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) {
                    // si is the count written before the elements. It sizes the ArrayList and
                    // bounds the loop, so a size of 0 gives an empty list rather than null.
                    parcel.readInt().let { si ->
                        ArrayList<OnboardingPriorExperienceAmount?>(si).apply {
                            for (i in 0 until si) {
                                this.add(
                                    if (parcel.readInt() != 0) OnboardingPriorExperienceAmount.createFromParcel(
                                        parcel
                                    ) else null
                                )
                            }
                        }
                    }
                } else {
                    // A leading 0 means the list itself was null.
                    null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriorExperience?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Written in place inside PriorExperience's parcel, directly after the parent's presence flag
     * for it.
     */
    data class Modality(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (links != null) {
                parcel.writeInt(1)
                this.links?.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (meta != null) {
                parcel.writeInt(1)
                this.meta?.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // Int? uses the same flag-then-value pattern as the Boolean fields: 3 writes 1,3 and
            // null writes 0.
            if (sortOrder != null) {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }
        /**
         * Holds a single string, so its parcel form is just that string, with no presence flag of
         * its own.
         */
        data class Links(
            val self: String?
        ):Parcelable{
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel.readString())
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A separate class from PriorExperience.Meta. Inside Modality the name Meta resolves to
         * this class, which has the same one-int layout.
         */
        class Meta:Parcelable{
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }
                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<Modality> {
            override fun createFromParcel(parcel: Parcel): Modality {
                // Reads mirror writeToParcel: id, flagged Links, flagged Meta, name, flagged
                // sortOrder, then type.
                return Modality(
                    parcel.readString(),
                    if (parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Modality?> {
                return arrayOfNulls(size)
            }
        }
    }



    /**
     * Element type of the parent's list, and each element is written after its own per-element
     * flag.
     */
    data class OnboardingPriorExperienceAmount(
        val active: Boolean?,
        val id: String?,
        val meta: Meta?,
        val priorExperienceAmount: PriorExperienceAmount?,
        val type: String?

    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (this.active) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if (meta != null) {
                parcel.writeInt(1)
                this.meta?.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (priorExperienceAmount != null) {
                parcel.writeInt(1)
                this.priorExperienceAmount?.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }



        /**
         * Innermost value holder, whose value is kept as a string and is not parsed here.
         */
        data class PriorExperienceAmount(
            val id: String?,
            val meta: Meta?,
            val type: String?,
            val value: String?
        ):Parcelable{
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                if (meta != null) {
                    parcel.writeInt(1)
                    this.meta?.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(type)
                parcel.writeString(value)
            }


            /**
             * Another one-int marker. Inside PriorExperienceAmount the name Meta resolves to this
             * class rather than to the outer ones.
             */
            class Meta:Parcelable{
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)

                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls<Meta>(size)
                    }
                }

            }

            companion object CREATOR : Parcelable.Creator<PriorExperienceAmount> {
                override fun createFromParcel(parcel: Parcel): PriorExperienceAmount {
                    return PriorExperienceAmount(
                        parcel.readString(),
                        if (parcel.readInt() != 0) Meta.createFromParcel(
                            parcel
                        ) else null,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PriorExperienceAmount?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The Meta that OnboardingPriorExperienceAmount's meta field refers to. It has the same
         * one-int layout as the others, so its reads and writes stay symmetric.
         */
        class Meta:Parcelable{
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<OnboardingPriorExperienceAmount> {
            override fun createFromParcel(parcel: Parcel): OnboardingPriorExperienceAmount {
                // The Boolean is decoded from two ints: the first is the presence flag and the
                // second is nonzero for true.
                return OnboardingPriorExperienceAmount(
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) PriorExperienceAmount.createFromParcel(
                        parcel
                    ) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OnboardingPriorExperienceAmount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Bucket labels for display. The enum is not parcelled, and none of the classes above refer to
     * it.
     */
    enum class Levels(val label: String){
        l_0_5("0-5 Classes"),
        l_5_20("5-20 Classes"),
        l_20_50("20-50 Classes"),
        l_50("50+ Classes")

    }
}
