/*
 * Carries a token and a nested user record, and moves both across Android Parcels. Each class
 * writes its fields in a fixed order in writeToParcel and reads them back in the same order in its
 * Parcel constructor, which its CREATOR calls. Nullable strings are written directly. Nullable
 * numbers, booleans and nested objects are each preceded by an int presence marker of 1 or 0, and
 * the value follows only when the marker is 1. A nested object writes its own fields into the
 * parent's parcel at its position, so the parent's read consumes the child's data in place. Any
 * field that is added, removed or reordered has to change on both sides at once.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Outer response. Both fields are nullable, and the user is stored as an inline block inside the
 * same parcel rather than as a separate parcelable reference.
 */
data class ModalUpdateResponse(
    val token: String?,
    val user: User?
) : Parcelable {
    /**
     * Reads the token first, then a presence int. User(parcel) consumes the user's fields only
     * when that int is nonzero. This order must mirror writeToParcel exactly, or every later read
     * lands on the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) User(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null itself, so the token needs no presence marker and readString
        // gives the null back.
        parcel.writeString(token)
        // The presence marker is 1 when a user exists and 0 when it is null, which tells the
        // reader whether a user block follows.
        parcel.writeInt(user?.let { 1 } ?: 0)
        // Writes the user's fields right after the marker. Nothing is written for a null user,
        // which matches the reader skipping User(parcel) when it reads 0. The flags passed along
        // are the user's own describeContents value, 0.
        user?.writeToParcel(parcel, user.describeContents())
    }

    /**
     * A describeContents of 0 declares no special contents such as file descriptors. Every class
     * here returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it. createFromParcel simply
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ModalUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): ModalUpdateResponse {
            return ModalUpdateResponse(parcel)
        }

        /**
         * Used when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ModalUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Flat user record in which every field is nullable. Its parcel layout is the declaration
     * order of these fields, and four of them are nested parcelables written inline.
     */
    data class User(
        val address: String?,
        val appleId: String?,
        val billingDate: String?,
        val browserTheme: String?,
        val cardholder: String?,
        val city: String?,
        val classSharesRemaining: Int?,
        val communityMember: Boolean?,
        val country: String?,
        val currentlyDiscounted: Boolean?,
        val daysUntilBillingDate: String?,
        val eligibleForNewSubscription: Boolean?,
        val email: String?,
        val emailVerificationStatus: String?,
        val facebookId: String?,
        val firstName: String?,
        val flags: Flags?,
        val hasBeenDiscounted: Boolean?,
        val hasInterestsSet: Boolean?,
        val holdStartDate: String?,
        val id: String?,
        val lastName: String?,
        val links: Links?,
        val locale: String?,
        val meta: Meta?,
        val optInAnalytics: Boolean?,
        val optInClassReminder: Boolean?,
        val optInMoment: Boolean?,
        val optInProgramsScheduledClass: Boolean?,
        val optInProgramsSkippedClass: Boolean?,
        val optInProgramsWeeklyRecap: Boolean?,
        val paymentProcessorId: String?,
        val paymentType: String?,
        val policies: Policies?,
        val profileAbout: String?,
        val profileImage: String?,
        val profileLocation: String?,
        val profileName: String?,
        val registrationDate: String?,
        val signUpType: String?,
        val state: String?,
        val status: String?,
        val stravaToken: String?,
        val timezone: String?,
        val token: String?,
        val type: String?,
        val videoAccess: Boolean?,
        val videoMusicRatio: Double?,
        val zip: String?
    ) : Parcelable {
        // Reads fields positionally in declaration order. Strings use readString. Int, Boolean,
        // Double and nested objects first read a presence int and then read the value only when it
        // is nonzero. Booleans are stored as ints, so any nonzero stored value reads back as true.
        // For example, classSharesRemaining stored as ints 1 then 3 reads back as 3, while a lone
        // 0 reads back as null and consumes no second int. The meta slot reads its marker and then
        // lets Meta.CREATOR read one more int.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Flags(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Links(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Policies(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString()
        )

        // Must emit exactly the sequence the Parcel constructor reads, field by field, including
        // the markers.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(appleId)
            parcel.writeString(billingDate)
            parcel.writeString(browserTheme)
            parcel.writeString(cardholder)
            parcel.writeString(city)
            // For a nullable Int, a value of 5 writes ints 1 then 5, and null writes only 0.
            parcel.writeInt(classSharesRemaining?.let { 1 } ?: 0)
            classSharesRemaining?.let { parcel.writeInt(it) }
            parcel.writeInt(communityMember?.let { 1 } ?: 0)
            // For a nullable Boolean, true writes 1,1, false writes 1,0 and null writes 0, so all
            // three states survive the round trip.
            communityMember?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(country)
            parcel.writeInt(currentlyDiscounted?.let { 1 } ?: 0)
            currentlyDiscounted?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(daysUntilBillingDate)
            parcel.writeInt(eligibleForNewSubscription?.let { 1 } ?: 0)
            eligibleForNewSubscription?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(email)
            parcel.writeString(emailVerificationStatus)
            parcel.writeString(facebookId)
            parcel.writeString(firstName)
            // The this. qualifier is needed because the Int parameter named flags shadows the
            // Flags property inside this method. Without it, flags would refer to the Int.
            parcel.writeInt(this.flags?.let { 1 } ?: 0)
            // The Flags block is written inline after its marker, and Flags(parcel) reads it back
            // at the matching position.
            this.flags?.writeToParcel(parcel, this.flags.describeContents())
            parcel.writeInt(hasBeenDiscounted?.let { 1 } ?: 0)
            hasBeenDiscounted?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(hasInterestsSet?.let { 1 } ?: 0)
            hasInterestsSet?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(holdStartDate)
            parcel.writeString(id)
            parcel.writeString(lastName)
            parcel.writeInt(links?.let { 1 } ?: 0)
            // Links writes a single string, and the marker decides whether the reader calls
            // Links(parcel) at all.
            links?.writeToParcel(parcel, links.describeContents())
            parcel.writeString(locale)
            parcel.writeInt(meta?.let { 1 } ?: 0)
            // Meta writes its own int 1 after this marker, so a present meta occupies two ints, 1
            // then 1. The reader matches this by reading the marker and then calling
            // Meta.CREATOR.createFromParcel, which reads the second int.
            meta?.writeToParcel(parcel, meta.describeContents())
            parcel.writeInt(optInAnalytics?.let { 1 } ?: 0)
            optInAnalytics?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(optInClassReminder?.let { 1 } ?: 0)
            optInClassReminder?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(optInMoment?.let { 1 } ?: 0)
            optInMoment?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(optInProgramsScheduledClass?.let { 1 } ?: 0)
            optInProgramsScheduledClass?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(optInProgramsSkippedClass?.let { 1 } ?: 0)
            optInProgramsSkippedClass?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeInt(optInProgramsWeeklyRecap?.let { 1 } ?: 0)
            optInProgramsWeeklyRecap?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(paymentProcessorId)
            parcel.writeString(paymentType)
            parcel.writeInt(policies?.let { 1 } ?: 0)
            // Policies writes its two nested records, each behind its own marker. A present
            // Policies with both records therefore begins with marker 1 here and then marker 1 for
            // privacyPolicy.
            policies?.writeToParcel(parcel, policies.describeContents())
            parcel.writeString(profileAbout)
            parcel.writeString(profileImage)
            parcel.writeString(profileLocation)
            parcel.writeString(profileName)
            parcel.writeString(registrationDate)
            parcel.writeString(signUpType)
            parcel.writeString(state)
            parcel.writeString(status)
            parcel.writeString(stravaToken)
            parcel.writeString(timezone)
            parcel.writeString(token)
            parcel.writeString(type)
            parcel.writeInt(videoAccess?.let { 1 } ?: 0)
            videoAccess?.let { parcel.writeInt(if (it) 1 else 0) }
            // The Double follows its marker. For example, 0.5 writes int 1 and then double 0.5,
            // and null writes only int 0.
            parcel.writeInt(videoMusicRatio?.let { 1 } ?: 0)
            videoMusicRatio?.let { parcel.writeDouble(it) }
            // zip is the last field written, and it must also remain the last argument read in the
            // constructor.
            parcel.writeString(zip)
        }

        override fun describeContents(): Int {
            return 0
        }

        // createFromParcel delegates to the same Parcel constructor that the outer class calls
        // directly when it reads a user block.
        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        // Every field here is a nullable Boolean, and each is encoded as a marker followed by a
        // value only when present.
        data class Flags(
            val dismissedAnnouncement7: Boolean?,
            val dismissedBeginnersPath: Boolean?,
            val hasSeenMusicFeature: Boolean?,
            val joinedCommunity: Boolean?,
            val seenAlignYourTimeModal: Boolean?,
            val seenForYouDurationSelectorTooltip: Boolean?,
            val seenLivestreamTooltip: Boolean?,
            val seenMomentNotificationsRequestModal: Boolean?,
            val seenNewUserWelcomeModal: Boolean?,
            val seenNotesTooltipClassDetail: Boolean?,
            val seenNotesTooltipFilter: Boolean?,
            val seenOnboardingFeatureAnnouncement: Boolean?,
            val seenWhatsNewModal: Boolean?
        ) : Parcelable {
            /**
             * Reads one marker per field in declaration order. A 0 marker yields null and consumes
             * one int; otherwise a second int gives the value.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            /**
             * Writes the fields in the same order the constructor reads them. With all 13 fields
             * set it writes 26 ints, and with all of them null it writes 13 zeros.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(dismissedAnnouncement7?.let { 1 } ?: 0)
                dismissedAnnouncement7?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(dismissedBeginnersPath?.let { 1 } ?: 0)
                dismissedBeginnersPath?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(hasSeenMusicFeature?.let { 1 } ?: 0)
                hasSeenMusicFeature?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(joinedCommunity?.let { 1 } ?: 0)
                joinedCommunity?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenAlignYourTimeModal?.let { 1 } ?: 0)
                seenAlignYourTimeModal?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenForYouDurationSelectorTooltip?.let { 1 } ?: 0)
                seenForYouDurationSelectorTooltip?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenLivestreamTooltip?.let { 1 } ?: 0)
                seenLivestreamTooltip?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenMomentNotificationsRequestModal?.let { 1 } ?: 0)
                seenMomentNotificationsRequestModal?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenNewUserWelcomeModal?.let { 1 } ?: 0)
                seenNewUserWelcomeModal?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenNotesTooltipClassDetail?.let { 1 } ?: 0)
                seenNotesTooltipClassDetail?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenNotesTooltipFilter?.let { 1 } ?: 0)
                seenNotesTooltipFilter?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenOnboardingFeatureAnnouncement?.let { 1 } ?: 0)
                seenOnboardingFeatureAnnouncement?.let { parcel.writeInt(if (it) 1 else 0) }
                parcel.writeInt(seenWhatsNewModal?.let { 1 } ?: 0)
                seenWhatsNewModal?.let { parcel.writeInt(if (it) 1 else 0) }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Lets Android rebuild a Flags on its own. User's read calls Flags(parcel) directly
             * instead.
             */
            companion object CREATOR : Parcelable.Creator<Flags> {
                override fun createFromParcel(parcel: Parcel): Flags {
                    return Flags(parcel)
                }

                override fun newArray(size: Int): Array<Flags?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Holds a single nullable string written with writeString, so no marker is needed inside.
        // Presence is signalled by User's marker.
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * createFromParcel reads just the one string.
             */
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(parcel)
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Has no fields, so its whole parcel form is a single int.
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Always writes 1, so reading it back through createFromParcel produces an
                // instance.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                /**
                 * Returns a new Meta when the int is nonzero and null when it is 0. Its return
                 * type is nullable, unlike the other creators. Inside User's read, this int comes
                 * right after User's own presence marker.
                 */
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Holds two optional agreement records, each written inline behind its own presence
        // marker.
        data class Policies(
            val privacyPolicy: PrivacyPolicy?,
            val termsAndConditions: TermsAndConditions?
        ) : Parcelable {
            /**
             * Reads the privacy policy block before the terms block, which matches the order
             * writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) PrivacyPolicy(parcel) else null,
                if (parcel.readInt() != 0) TermsAndConditions(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(privacyPolicy?.let { 1 } ?: 0)
                // The privacyPolicy fields follow its marker directly, and the termsAndConditions
                // marker comes only after them.
                privacyPolicy?.writeToParcel(parcel, privacyPolicy.describeContents())
                parcel.writeInt(termsAndConditions?.let { 1 } ?: 0)
                termsAndConditions?.writeToParcel(parcel, termsAndConditions.describeContents())
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Policies> {
                override fun createFromParcel(parcel: Parcel): Policies {
                    return Policies(parcel)
                }

                override fun newArray(size: Int): Array<Policies?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Three nullable strings and a nullable Boolean. Only isOutdated uses a marker,
             * because writeString handles null strings itself.
             */
            data class PrivacyPolicy(
                val agreedAt: String?,
                val isOutdated: Boolean?,
                val type: String?,
                val version: String?
            ) : Parcelable {
                /**
                 * The read order is agreedAt, then the isOutdated marker and value, then type,
                 * then version. For example, isOutdated false is stored as ints 1 then 0, and null
                 * as a single 0.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * Mirrors the constructor's read order. Inserting a field here without changing
                 * the constructor shifts every later read, including the following
                 * TermsAndConditions block.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(agreedAt)
                    parcel.writeInt(isOutdated?.let { 1 } ?: 0)
                    isOutdated?.let { parcel.writeInt(if (it) 1 else 0) }
                    parcel.writeString(type)
                    parcel.writeString(version)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<PrivacyPolicy> {
                    override fun createFromParcel(parcel: Parcel): PrivacyPolicy {
                        return PrivacyPolicy(parcel)
                    }

                    override fun newArray(size: Int): Array<PrivacyPolicy?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same layout as PrivacyPolicy but a separate type, so a change to one does not affect
             * the other's encoding.
             */
            data class TermsAndConditions(
                val agreedAt: String?,
                val isOutdated: Boolean?,
                val type: String?,
                val version: String?
            ) : Parcelable {
                /**
                 * Reads agreedAt, the marker and value for isOutdated, type, then version,
                 * matching writeToParcel below.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * Writes in the same order that the constructor above reads.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(agreedAt)
                    parcel.writeInt(isOutdated?.let { 1 } ?: 0)
                    isOutdated?.let { parcel.writeInt(if (it) 1 else 0) }
                    parcel.writeString(type)
                    parcel.writeString(version)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
                    override fun createFromParcel(parcel: Parcel): TermsAndConditions {
                        return TermsAndConditions(parcel)
                    }

                    override fun newArray(size: Int): Array<TermsAndConditions?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
