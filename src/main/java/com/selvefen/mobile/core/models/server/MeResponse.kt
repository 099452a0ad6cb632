/*
 * Holds a token and a nested user record, and converts the whole tree to an Android Parcel and
 * back. Each level writes its fields in a fixed order, and its parcel constructor reads them back
 * in that same order, so the two lists must always change together. Strings go straight through
 * writeString and readString, which carry null on their own. Every other nullable value comes
 * after an int marker: 1 when present, 0 when null. A nested object is written by its own
 * writeToParcel after the marker, and read by its CREATOR, which calls the parcel constructor at
 * the current read position.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import com.selvefen.mobile.core.models.GloPaymentProvider
import com.selvefen.mobile.core.models.GloSubscriptionStatus
import com.selvefen.mobile.core.models.GloUserStatus

/**
 * Top of the tree. A null user is sent as the single marker 0 with no user data after it.
 */
data class MeResponse(
    val token: String?,
    val user: User?
) : Parcelable {
    /**
     * Reads the token, then the user marker. A marker of 0 gives null and reads nothing more. Any
     * other value passes the parcel to User.CREATOR, which continues from the next position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
    )

    /**
     * Mirrors the constructor: token string, then the marker, then the user's own fields inline in
     * the same parcel. The flags argument is ignored here, and every nested write passes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        if(user != null) {
            parcel.writeInt(1)
            // user is smart-cast to non-null in this branch because it is a val of this class.
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no level of this tree writes a file descriptor, so there are no special
     * contents to report. The same holds for every describeContents below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Links the attribute block, an id, a links block and a type. data and links are nested
     * Parcelables behind presence markers, while id and type are plain strings.
     */
    data class User(
        val data: Attributes?,
        val id: String?,
        val links: Links?,
        val type: String?
    ) : Parcelable {
        /**
         * Order is data marker, id, links marker, type, matching the write order below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        /**
         * Each nested body is written only after a 1 marker, so the reader knows whether to call
         * that type's CREATOR. Writing a body without its marker, or a marker without its body,
         * would shift every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(data != null) {
                parcel.writeInt(1)
                data.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            if(links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flat profile of the account in which every value is optional. Its parcel form is the
         * longest sequence in the tree, and each field's place in the constructor's read list must
         * match its place in writeToParcel.
         */
        data class Attributes(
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
            val lastName: String?,
            val locale: String?,
            val optInAnalytics: Boolean?,
            val optInClassReminder: Boolean?,
            val optInMoment: Boolean?,
            val optInProgramsScheduledClass: Boolean?,
            val optInProgramsSkippedClass: Boolean?,
            val optInProgramsWeeklyRecap: Boolean?,
            val paymentProcessorId: String?,
            val paymentType: GloPaymentProvider?,
            val policies: Policies?,
            val profileAbout: String?,
            val profileImage: String?,
            val profileLocation: String?,
            val profileName: String?,
            val registrationDate: String?,
            val signUpType: String?,
            val state: String?,
            val status: GloUserStatus?,
            val stravaToken: String?,
            val subscriberStatus: GloSubscriptionStatus?,
            val timezone: String?,
            val token: String?,
            val videoAccess: Boolean?,
            val videoMusicRatio: Double?,
            val zip: String?,
            val id: String?
        ) : Parcelable {
            // Reads every field by position. Example: a classSharesRemaining of 5 arrives as ints
            // 1, 5 and becomes 5. A null arrives as a lone 0, and the next readInt then belongs to
            // communityMember. Booleans arrive as a marker and then 1 or 0, so false is the pair
            // 1, 0 and reads back as 0 == 1, which is false. The three name-based values arrive as
            // a marker and a string passed to valueOf, which throws if the string is not a
            // constant name of that type.
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else  parcel.readInt(),
                if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                parcel.readString(),
                if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                parcel.readString(),
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Flags.CREATOR.createFromParcel(parcel),
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                parcel.readString(),
                if (parcel.readInt() == 0) null else  GloPaymentProvider.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Policies.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else  GloUserStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else  GloSubscriptionStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                 if (parcel.readInt() == 0) null else  parcel.readInt() == 1,
                 if (parcel.readInt() == 0) null else  parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )

            // Writes the 47 values in declaration order. Each optional non-string uses ?.let { ...
            // } ?: writeInt(0). The let block ends in writeInt, which returns Unit and not null,
            // so the elvis branch runs only when the field itself is null.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(address)
                parcel.writeString(appleId)
                parcel.writeString(billingDate)
                parcel.writeString(browserTheme)
                parcel.writeString(cardholder)
                parcel.writeString(city)
                // An Int is written as the marker 1 followed by the value. This keeps zero
                // remaining shares (the pair 1, 0) distinct from null (a lone 0).
                classSharesRemaining?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                } ?:  parcel.writeInt(0)
                communityMember?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                parcel.writeString(country)
                currentlyDiscounted?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                parcel.writeString(daysUntilBillingDate)
                eligibleForNewSubscription?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                parcel.writeString(email)
                parcel.writeString(emailVerificationStatus)
                parcel.writeString(facebookId)
                parcel.writeString(firstName)
                 // this. is required because the method parameter named flags hides the property.
                 // Without it, the name would refer to the Int argument.
                 this.flags?.let {
                     parcel.writeInt(1)
                     // The Flags body follows inline and takes 13 to 26 ints, depending on how
                     // many of its values are null.
                     it.writeToParcel(parcel, 0)
                 } ?:  parcel.writeInt(0)
                hasBeenDiscounted?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                hasInterestsSet?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                parcel.writeString(holdStartDate)
                parcel.writeString(lastName)
                parcel.writeString(locale)
                optInAnalytics?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                optInClassReminder?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                optInMoment?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                optInProgramsScheduledClass?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                optInProgramsSkippedClass?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                optInProgramsWeeklyRecap?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                parcel.writeString(paymentProcessorId)
                // Stored by its name. The reader passes this string to valueOf, so renaming a
                // constant makes a parcel written with the old name fail to read.
                paymentType?.let {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                } ?:  parcel.writeInt(0)
                 // Policies writes its own two markers after this one. A present Policies
                 // therefore starts with 1 followed by its first inner marker.
                 policies?.let {
                     parcel.writeInt(1)
                     it.writeToParcel(parcel, 0)
                 } ?: parcel.writeInt(0)
                parcel.writeString(profileAbout)
                parcel.writeString(profileImage)
                parcel.writeString(profileLocation)
                parcel.writeString(profileName)
                parcel.writeString(registrationDate)
                parcel.writeString(signUpType)
                parcel.writeString(state)
                // Uses the same name-based scheme as paymentType, read back through
                // GloUserStatus.valueOf.
                status?.let {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                } ?:  parcel.writeInt(0)
                parcel.writeString(stravaToken)
                // Uses the same name-based scheme, read back through
                // GloSubscriptionStatus.valueOf.
                subscriberStatus?.let {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                } ?:  parcel.writeInt(0)
                parcel.writeString(timezone)
                parcel.writeString(token)
                videoAccess?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } ?:  parcel.writeInt(0)
                // A Double follows its marker through writeDouble, so the reader must use
                // readDouble in this slot. For example, 0.75 is written as int 1 and then double
                // 0.75.
                videoMusicRatio?.let {
                    parcel.writeInt(1)
                    parcel.writeDouble(it)
                } ?:  parcel.writeInt(0)
                parcel.writeString(zip)
                // id is last here and last in the constructor. The parcel has no field tags, so a
                // new field must be added at the same position in both lists.
                parcel.writeString(id)
            }

            override fun describeContents(): Int {
                return 0
            }

            // Rebuilds an Attributes from the parcel's current position for User's constructor or
            // any other caller. newArray returns an array of the requested size filled with nulls.
            companion object CREATOR : Parcelable.Creator<Attributes> {
                override fun createFromParcel(parcel: Parcel): Attributes {
                    return Attributes(parcel)
                }

                override fun newArray(size: Int): Array<Attributes?> {
                    return arrayOfNulls(size)
                }
            }

            // Two optional agreement records, each behind its own presence marker.
            data class Policies(
                val privacyPolicy: PrivacyPolicy?,
                val termsAndConditions: TermsAndConditions?
            ) : Parcelable {
                /**
                 * Reads the privacy marker and record first, then the terms marker and record.
                 * This is the same order writeToParcel uses, and the only thing that tells the two
                 * same-shaped records apart.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else PrivacyPolicy.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TermsAndConditions.CREATOR.createFromParcel(parcel)
                )

                /**
                 * Each record gets its own marker. A Policies with only termsAndConditions set
                 * writes 0, then 1, then that record's four values.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(privacyPolicy != null) {
                        parcel.writeInt(1)
                        privacyPolicy.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }

                    if(termsAndConditions != null) {
                        parcel.writeInt(1)
                        termsAndConditions.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }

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
                 * Both agreement records share one layout: agreedAt string, isOutdated marker and
                 * value, type string, version string.
                 */
                data class PrivacyPolicy(
                    val agreedAt: String?,
                    val isOutdated: Boolean?,
                    val type: String?,
                    val version: String?
                ) : Parcelable {
                    /**
                     * The boolean is tested with != 0 here rather than == 1. Because writeToParcel
                     * only emits 1 or 0, the two tests give the same result.
                     */
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(agreedAt)
                        // A null value is written as a single 0 marker
                        if (isOutdated != null) {
                            parcel.writeInt(1)
                            // isOutdated is smart-cast to Boolean in this branch. After the
                            // marker, true is written as 1 and false as 0.
                            parcel.writeInt(if (isOutdated) 1 else 0)
                        } else {
                            parcel.writeInt(0)
                        }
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
                 * Same field layout as PrivacyPolicy. Only the position the parent reads from
                 * decides which of the two types a record becomes.
                 */
                data class TermsAndConditions(
                    val agreedAt: String?,
                    val isOutdated: Boolean?,
                    val type: String?,
                    val version: String?
                ) : Parcelable {
                    /**
                     * Uses the same != 0 boolean test as PrivacyPolicy, which matches the 1 or 0
                     * that writeToParcel emits.
                     */
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(agreedAt)
                        // A null value is written as a single 0 marker
                        if (isOutdated != null) {
                            parcel.writeInt(1)
                            parcel.writeInt(if (isOutdated) 1 else 0)
                        } else {
                            parcel.writeInt(0)
                        }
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

            // Thirteen optional booleans, each stored as a lone 0 for null or as marker 1 plus 1
            // or 0.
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
                 * Reads in declaration order. Example: dismissedAnnouncement7 = true followed by
                 * dismissedBeginnersPath = null begins the data as ints 1, 1, 0.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1,
                    if (parcel.readInt() == 0) null else parcel.readInt() == 1
                )

                /**
                 * Writes the thirteen values in the same order the constructor reads them.
                 * Inserting a flag in only one of the two lists would misassign every flag after
                 * it.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    dismissedAnnouncement7?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    dismissedBeginnersPath?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    hasSeenMusicFeature?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    joinedCommunity?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenAlignYourTimeModal?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenForYouDurationSelectorTooltip?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenLivestreamTooltip?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenMomentNotificationsRequestModal?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenNewUserWelcomeModal?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenNotesTooltipClassDetail?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenNotesTooltipFilter?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenOnboardingFeatureAnnouncement?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                    seenWhatsNewModal?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(if (it) 1 else 0)
                    } ?:  parcel.writeInt(0)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Flags> {
                    override fun createFromParcel(parcel: Parcel): Flags {
                        return Flags(parcel)
                    }

                    override fun newArray(size: Int): Array<Flags?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A single optional string with no marker, since readString restores null directly.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            /**
             * Reads the one string written by writeToParcel. A null self comes back as null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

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
         * Rebuilds a User from the parcel's current position for MeResponse's constructor or any
         * other caller. newArray returns an array of nulls.
         */
        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for reading a MeResponse from a Parcel. It starts at the token and recurses into
     * User only when the marker is not 0.
     */
    companion object CREATOR : Parcelable.Creator<MeResponse> {
        override fun createFromParcel(parcel: Parcel): MeResponse {
            return MeResponse(parcel)
        }

        override fun newArray(size: Int): Array<MeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
