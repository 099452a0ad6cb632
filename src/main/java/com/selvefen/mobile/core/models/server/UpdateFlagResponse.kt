/*
 * Models a server reply that holds an optional token and an optional user record, and lets the
 * whole object tree be flattened into an Android Parcel and rebuilt from one. Each type writes its
 * fields in declaration order, and its Parcel constructor reads them back in that same order. The
 * two sides therefore form one positional format with no field names or tags. Nullable strings go
 * straight through writeString, while nullable numbers, booleans and nested objects are preceded
 * by a presence int of 1 or 0. Nested records are written inline by calling their own
 * writeToParcel and are read back through their CREATOR, so a reader must consume exactly what the
 * matching writer produced.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level reply. Its token is separate from User.token, and the two travel independently through
 * the parcel.
 */
data class UpdateFlagResponse(
    val token: String?,
    val user: User?
) : Parcelable {
    /**
     * Reads token first, then a presence int. Only when that int is non-zero does it hand the same
     * parcel to User.CREATOR, which reads the user's fields from the current position onward.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Mirrors the Parcel constructor. Any change to field order here must also be made there, or
     * every later read lands on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // A null user costs one int, 0. A present user writes 1 followed by all of its own fields
        // inline, with no class name, so the reader must already know the type.
        if (user != null) { parcel.writeInt(1); user.writeToParcel(parcel, 0) } else parcel.writeInt(0)
    }

    /**
     * Returns 0 because none of the fields in this tree are file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the Parcel constructor, so reading starts wherever the parcel's position
     * currently is.
     */
    companion object CREATOR : Parcelable.Creator<UpdateFlagResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateFlagResponse {
            return UpdateFlagResponse(parcel)
        }

        /**
         * Returns an array of nulls of the requested size; no elements are created here.
         */
        override fun newArray(size: Int): Array<UpdateFlagResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Flat user record in which every property is nullable. Each property may therefore be absent
     * in the parcel and is encoded with the null handling that suits its type.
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
        val daysUntilBillingDate: Double?,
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
        // Arguments are positional and follow the declared property order, which is also the order
        // used by writeToParcel. For a nullable Int, Double or Boolean, the first readInt is the
        // presence flag and the second read is the value. For example, communityMember = false
        // arrives as 1, 0 and yields false, while null arrives as a single 0 and the value read is
        // skipped.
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
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Flags.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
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
            if (parcel.readInt() != 0) Policies.CREATOR.createFromParcel(parcel) else null,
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

        // Writes in exactly the order the Parcel constructor reads. Nested writers receive 0 as
        // their flags instead of the incoming value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(appleId)
            parcel.writeString(billingDate)
            parcel.writeString(browserTheme)
            parcel.writeString(cardholder)
            parcel.writeString(city)
            // Writes the presence flag, then the value. For example, classSharesRemaining = 3
            // becomes the ints 1, 3, and null becomes a single 0.
            if (classSharesRemaining != null) { parcel.writeInt(1); parcel.writeInt(classSharesRemaining) } else parcel.writeInt(0)
            // After the presence flag, a boolean is stored as an int: 1 for true and 0 for false.
            // So true writes 1, 1, and false writes 1, 0.
            if (communityMember != null) { parcel.writeInt(1); parcel.writeInt(if (communityMember) 1 else 0) } else parcel.writeInt(0)
            parcel.writeString(country)
            if (currentlyDiscounted != null) { parcel.writeInt(1); parcel.writeInt(if (currentlyDiscounted) 1 else 0) } else parcel.writeInt(0)
            // A present Double writes an int flag, then the double itself. For example, 3.5 is
            // written as 1 then 3.5, and the constructor reads it back with readDouble.
            if (daysUntilBillingDate != null) { parcel.writeInt(1); parcel.writeDouble(daysUntilBillingDate) } else parcel.writeInt(0)
            if (eligibleForNewSubscription != null) { parcel.writeInt(1); parcel.writeInt(if (eligibleForNewSubscription) 1 else 0) } else parcel.writeInt(0)
            parcel.writeString(email)
            parcel.writeString(emailVerificationStatus)
            parcel.writeString(facebookId)
            parcel.writeString(firstName)
            // Needs this.flags because the method parameter named flags shadows the Flags
            // property. Without the qualifier, the Int parameter would be used instead.
            if (this.flags != null) { parcel.writeInt(1); this.flags.writeToParcel(parcel, 0) } else parcel.writeInt(0)
            if (hasBeenDiscounted != null) { parcel.writeInt(1); parcel.writeInt(if (hasBeenDiscounted) 1 else 0) } else parcel.writeInt(0)
            if (hasInterestsSet != null) { parcel.writeInt(1); parcel.writeInt(if (hasInterestsSet) 1 else 0) } else parcel.writeInt(0)
            parcel.writeString(holdStartDate)
            parcel.writeString(id)
            parcel.writeString(lastName)
            // Writes Links inline after its presence flag; it takes one string slot.
            if (links != null) { parcel.writeInt(1); links.writeToParcel(parcel, 0) } else parcel.writeInt(0)
            parcel.writeString(locale)
            // A present Meta produces two ints: the presence flag 1 written here, then the marker
            // 1 that Meta.writeToParcel writes itself. The constructor likewise reads two ints.
            if (meta != null) { parcel.writeInt(1); meta.writeToParcel(parcel, 0) } else parcel.writeInt(0)
            if (optInAnalytics != null) { parcel.writeInt(1); parcel.writeInt(if (optInAnalytics) 1 else 0) } else parcel.writeInt(0)
            if (optInClassReminder != null) { parcel.writeInt(1); parcel.writeInt(if (optInClassReminder) 1 else 0) } else parcel.writeInt(0)
            if (optInMoment != null) { parcel.writeInt(1); parcel.writeInt(if (optInMoment) 1 else 0) } else parcel.writeInt(0)
            if (optInProgramsScheduledClass != null) { parcel.writeInt(1); parcel.writeInt(if (optInProgramsScheduledClass) 1 else 0) } else parcel.writeInt(0)
            if (optInProgramsSkippedClass != null) { parcel.writeInt(1); parcel.writeInt(if (optInProgramsSkippedClass) 1 else 0) } else parcel.writeInt(0)
            if (optInProgramsWeeklyRecap != null) { parcel.writeInt(1); parcel.writeInt(if (optInProgramsWeeklyRecap) 1 else 0) } else parcel.writeInt(0)
            parcel.writeString(paymentProcessorId)
            parcel.writeString(paymentType)
            // Policies writes its own two flag-prefixed sub-objects, so a present Policies with
            // both parts null costs three ints: 1, 0, 0.
            if (policies != null) { parcel.writeInt(1); policies.writeToParcel(parcel, 0) } else parcel.writeInt(0)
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
            if (videoAccess != null) { parcel.writeInt(1); parcel.writeInt(if (videoAccess) 1 else 0) } else parcel.writeInt(0)
            if (videoMusicRatio != null) { parcel.writeInt(1); parcel.writeDouble(videoMusicRatio) } else parcel.writeInt(0)
            // zip is last on both sides. A new field appended after it must also be read last in
            // the constructor.
            parcel.writeString(zip)
        }

        // Returns 0 because the user record carries only strings, numbers, booleans and nested
        // records.
        override fun describeContents(): Int {
            return 0
        }

        // Lets UpdateFlagResponse and other callers rebuild a User from the parcel's current
        // position.
        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        // Set of UI flags in which every member is a nullable Boolean. Each flag costs one int
        // when null and two ints when set.
        data class Flags(
            val dismissedAnnouncement7: Boolean?,
            val dismissedBeginnersPath: Boolean?,
            val hasSeenCoursesRemovalModal: Boolean?,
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
             * Each argument reads a presence int and, only if it is non-zero, a value int that is
             * compared with 0. The order must match writeToParcel line for line, because the
             * arguments share a single read cursor.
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
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            ) {
            }

            /**
             * Uses the same per-flag pattern as User. The parameter flags here is the Parcelable
             * write flags, unrelated to this class, and it is never read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // For example, dismissedAnnouncement7 = true writes 1, 1; false writes 1, 0; and
                // null writes a single 0.
                if (dismissedAnnouncement7 != null) { parcel.writeInt(1); parcel.writeInt(if (dismissedAnnouncement7) 1 else 0) } else parcel.writeInt(0)
                if (dismissedBeginnersPath != null) { parcel.writeInt(1); parcel.writeInt(if (dismissedBeginnersPath) 1 else 0) } else parcel.writeInt(0)
                if (hasSeenCoursesRemovalModal != null) { parcel.writeInt(1); parcel.writeInt(if (hasSeenCoursesRemovalModal) 1 else 0) } else parcel.writeInt(0)
                if (hasSeenMusicFeature != null) { parcel.writeInt(1); parcel.writeInt(if (hasSeenMusicFeature) 1 else 0) } else parcel.writeInt(0)
                if (joinedCommunity != null) { parcel.writeInt(1); parcel.writeInt(if (joinedCommunity) 1 else 0) } else parcel.writeInt(0)
                if (seenAlignYourTimeModal != null) { parcel.writeInt(1); parcel.writeInt(if (seenAlignYourTimeModal) 1 else 0) } else parcel.writeInt(0)
                if (seenForYouDurationSelectorTooltip != null) { parcel.writeInt(1); parcel.writeInt(if (seenForYouDurationSelectorTooltip) 1 else 0) } else parcel.writeInt(0)
                if (seenLivestreamTooltip != null) { parcel.writeInt(1); parcel.writeInt(if (seenLivestreamTooltip) 1 else 0) } else parcel.writeInt(0)
                if (seenMomentNotificationsRequestModal != null) { parcel.writeInt(1); parcel.writeInt(if (seenMomentNotificationsRequestModal) 1 else 0) } else parcel.writeInt(0)
                if (seenNewUserWelcomeModal != null) { parcel.writeInt(1); parcel.writeInt(if (seenNewUserWelcomeModal) 1 else 0) } else parcel.writeInt(0)
                if (seenNotesTooltipClassDetail != null) { parcel.writeInt(1); parcel.writeInt(if (seenNotesTooltipClassDetail) 1 else 0) } else parcel.writeInt(0)
                if (seenNotesTooltipFilter != null) { parcel.writeInt(1); parcel.writeInt(if (seenNotesTooltipFilter) 1 else 0) } else parcel.writeInt(0)
                if (seenOnboardingFeatureAnnouncement != null) { parcel.writeInt(1); parcel.writeInt(if (seenOnboardingFeatureAnnouncement) 1 else 0) } else parcel.writeInt(0)
                if (seenWhatsNewModal != null) { parcel.writeInt(1); parcel.writeInt(if (seenWhatsNewModal) 1 else 0) } else parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Builds Flags by reading its flag pairs from the parcel's current position.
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

        // Holds one nullable string. writeString and readString carry null themselves, so no
        // presence flag is needed.
        data class Links(
            val self: String?
        ) : Parcelable {
            /**
             * Reads exactly one string, which matches the single writeString in writeToParcel.
             */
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

        // Carries no data; its only parcel content is a single marker int.
        class Meta() : Parcelable {
            /**
             * Always writes 1, so the creator, which reads one int, builds a fresh Meta. Together
             * with User's presence flag, a non-null meta occupies two ints.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    // A marker of 0 yields null. User's constructor reaches this call only after
                    // reading a presence flag of 1, and writeToParcel never writes 0 here.
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Groups the two agreement records. Each record is optional and is prefixed by its own
        // presence int.
        data class Policies(
            val privacyPolicy: PrivacyPolicy?,
            val termsAndConditions: TermsAndConditions?
        ) : Parcelable {
            /**
             * Reads privacyPolicy's flag and body before termsAndConditions, matching the
             * writeToParcel order. Swapping them would read one record's fields as the other's.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) PrivacyPolicy.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TermsAndConditions.CREATOR.createFromParcel(parcel) else null
            )

            /**
             * A null record writes 0. A present record writes 1, then its four fields inline.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (privacyPolicy != null) { parcel.writeInt(1); privacyPolicy.writeToParcel(parcel, 0) } else parcel.writeInt(0)
                if (termsAndConditions != null) { parcel.writeInt(1); termsAndConditions.writeToParcel(parcel, 0) } else parcel.writeInt(0)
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
             * Agreement record made of two strings, a flag-prefixed boolean, and two more strings
             * in that order.
             */
            data class PrivacyPolicy(
                val agreedAt: String?,
                val isOutdated: Boolean?,
                val type: String?,
                val version: String?
            ) : Parcelable {
                /**
                 * Reads agreedAt, then the presence int and boolean for isOutdated, then type and
                 * version. For example, agreedAt null, isOutdated true, type and version set is
                 * read as a null string, 1, 1, then two strings.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(agreedAt)
                    // Only isOutdated needs a presence int, because the strings carry their own
                    // null marker.
                    if (isOutdated != null) { parcel.writeInt(1); parcel.writeInt(if (isOutdated) 1 else 0) } else parcel.writeInt(0)
                    parcel.writeString(type)
                    parcel.writeString(version)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Used by Policies to read the first optional slot.
                 */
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
             * Has the same field layout and encoding as PrivacyPolicy, but is a separate type, so
             * Policies must use the matching CREATOR for each slot.
             */
            data class TermsAndConditions(
                val agreedAt: String?,
                val isOutdated: Boolean?,
                val type: String?,
                val version: String?
            ) : Parcelable {
                /**
                 * The field order must stay agreedAt, isOutdated, type, version to match
                 * writeToParcel below.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * Writes in the same order the constructor above reads, so both must change
                 * together.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(agreedAt)
                    if (isOutdated != null) { parcel.writeInt(1); parcel.writeInt(if (isOutdated) 1 else 0) } else parcel.writeInt(0)
                    parcel.writeString(type)
                    parcel.writeString(version)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Used by Policies to read the second optional slot, after the privacy policy's
                 * bytes.
                 */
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
