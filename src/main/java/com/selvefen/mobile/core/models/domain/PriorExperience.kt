/*
 * Holds a prior-experience record, with its nested modality and amount records, in a form that can
 * be passed between Android components through a Parcel. Each class writes its fields in a fixed
 * order in writeToParcel and reads them back in the same order in its Parcel constructor. A
 * nullable object, Boolean or Int field is preceded by an int flag: 0 means null, 1 means the
 * value follows. Nested records write themselves into the same Parcel through their own
 * writeToParcel and are read back through their own CREATOR, so the outer and inner layouts must
 * change together. A separate enum pairs experience-level labels with slider positions.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so a record with any subset of fields missing can still be written and
 * read back.
 */
data class PriorExperience(
    val active: Boolean?,
    val dateCreated: String?,
    val id: String?,
    val meta: Meta?,
    val modality: Modality?,
    val onboardingPriorExperienceAmount: List<OnboardingPriorExperienceAmount?>?,
    val type: String?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads in the exact order
     * writeToParcel writes them. For active, the first readInt is the presence flag and the second
     * is the value: true is written as 1, 1 and read back as 1 != 0. A null is written as a single
     * 0, and no value read follows it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Modality.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0 ) null else
            parcel.readInt().let { size ->
                 MutableList<OnboardingPriorExperienceAmount?>(size) {
                    // Each element carries its own presence flag after the list flag and size. For
                    // example, [null, x] is written as 1, 2, 0, 1 followed by x's fields, and is
                    // read back as a two-element list with a null first element.
                    if (parcel.readInt() == 0) null else
                        OnboardingPriorExperienceAmount.CREATOR.createFromParcel(parcel)
                }
            },
        parcel.readString()
    ) {
    }

    /**
     * The order of writes here is the layout that the Parcel constructor reads. Inserting or
     * reordering a field on one side only would misalign every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after the presence
            // flag.
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(dateCreated)
        parcel.writeString(id)
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (modality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            modality.writeToParcel(parcel, flags)
        }
        if (onboardingPriorExperienceAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so that the reader knows how many element
            // slots to build.
            parcel.writeInt(onboardingPriorExperienceAmount.size)
            onboardingPriorExperienceAmount.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(type)
    }

    /**
     * Returns 0 because no field holds a special object, such as a file descriptor, that needs a
     * describeContents flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A present Meta takes two ints in the parcel: the presence flag written by its owner and the
     * marker written here.
     */
    class Meta() : Parcelable {
        // Meta has no fields; a single marker int is written and read back.
        constructor(parcel: Parcel) : this() {
            // The value is discarded; the read only moves the parcel position past the marker
            // written by writeToParcel.
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Because the companion is named CREATOR, the class exposes the static CREATOR field that
         * Parcel-based readers look up.
         */
        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The owners of a PriorExperience use this creator to rebuild it through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<PriorExperience> {
        override fun createFromParcel(parcel: Parcel): PriorExperience {
            return PriorExperience(parcel)
        }

        override fun newArray(size: Int): Array<PriorExperience?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Inside this class, Meta resolves to Modality.Meta, not PriorExperience.Meta. Each nested
     * level has its own marker type.
     */
    data class Modality(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * sortOrder follows the same flag-then-value pattern as active. A sortOrder of 3 is
         * written as 1, 3, and a null sortOrder is written as 0 alone.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (links == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                links.writeToParcel(parcel, flags)
            }
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            if (sortOrder == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Its only field is a String, which writeString and readString handle even when it is
         * null, so no presence flag is needed.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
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

        /**
         * Has the same one-int layout as the outer Meta, but it is a distinct type used only by
         * Modality's meta field.
         */
        class Meta() : Parcelable {
            // Meta has no fields; a single marker int is written and read back.
            constructor(parcel: Parcel) : this() {
                parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Modality> {
            override fun createFromParcel(parcel: Parcel): Modality {
                return Modality(parcel)
            }

            override fun newArray(size: Int): Array<Modality?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each list element in PriorExperience is one of these. Here, Meta resolves to
     * OnboardingPriorExperienceAmount.Meta.
     */
    data class OnboardingPriorExperienceAmount(
        val active: Boolean?,
        val id: String?,
        val meta: Meta?,
        val priorExperienceAmount: PriorExperienceAmount?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads fields in this order: active (flag and value), id, meta (flag and marker),
         * priorExperienceAmount (flag and body), type. This matches writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriorExperienceAmount.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        /**
         * priorExperienceAmount is written inline after its flag, so its fields sit between meta
         * and type in the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }
            parcel.writeString(id)
            if (meta == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, flags)
            }
            if (priorExperienceAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                priorExperienceAmount.writeToParcel(parcel, flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Meta() : Parcelable {
            // Meta has no fields; a single marker int is written and read back.
            constructor(parcel: Parcel) : this() {
                parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The innermost record. Its four fields are written as id, meta flag and marker, type, and
         * value, and only meta carries a presence flag.
         */
        data class PriorExperienceAmount(
            val id: String?,
            val meta: Meta?,
            val type: String?,
            val `value`: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                if (meta == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, flags)
                }
                parcel.writeString(type)
                parcel.writeString(`value`)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Has the same one-int marker layout as the other Meta classes, but belongs only to
             * PriorExperienceAmount.
             */
            class Meta() : Parcelable {
                // Meta has no fields; a single marker int is written and read back.
                constructor(parcel: Parcel) : this() {
                    parcel.readInt()
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        return Meta(parcel)
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<PriorExperienceAmount> {
                override fun createFromParcel(parcel: Parcel): PriorExperienceAmount {
                    return PriorExperienceAmount(parcel)
                }

                override fun newArray(size: Int): Array<PriorExperienceAmount?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The outer PriorExperience constructor calls this creator for each non-null list element.
         */
        companion object CREATOR : Parcelable.Creator<OnboardingPriorExperienceAmount> {
            override fun createFromParcel(parcel: Parcel): OnboardingPriorExperienceAmount {
                return OnboardingPriorExperienceAmount(parcel)
            }

            override fun newArray(size: Int): Array<OnboardingPriorExperienceAmount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each level pairs a display label with a slider position. The positions run from 1 to 4 in
     * declaration order; for example, l_20_50 has the label "20-50 Classes" and slider position 3.
     */
    enum class Levels(val label: String, val sliderValue: Int) {
        l_0_5("0-5 Classes", 1),
        l_5_20("5-20 Classes", 2),
        l_20_50("20-50 Classes", 3),
        l_50("50+ Classes", 4)
    }
}
