/*
 * Models the server's shelves payload as a tree of Parcelable data classes, so a parsed response
 * can be passed through Android Bundles or Intents. Every property is nullable and every list
 * allows null elements, so callers must null-check at each level. Parcelize generates
 * writeToParcel and CREATOR, writing properties in declaration order. Fields marked RawValue go
 * through Parcel.writeValue, so they parcel only if they hold runtime types that Parcel supports.
 * Several nested types share the names Links, Meta and Copy, and each property resolves to the
 * innermost one in scope.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Root of the response; a null shelves list and an empty one are distinct values, and both survive
 * parcelling.
 */
@Parcelize
data class ShelvesResponse(
    val shelves: List<Shelve?>?
) : Parcelable {

    /**
     * Shelve declares no nested types, so links and meta here resolve to the outer
     * ShelvesResponse.Links and ShelvesResponse.Meta. emptyStateRoute, userGoal and viewAll are
     * untyped, so their contents decide whether parcelling succeeds. score is kept as text, not a
     * number.
     */
    @Parcelize
    data class Shelve(
        val classes: List<Class?>?,
        val collections: List<Collection?>?,
        val contentType: String?,
        val dateCreated: String?,
        val description: String?,
        val emptyStateRoute: @RawValue Any?,
        val group: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val pathGroupings: List<PathGrouping?>?,
        val score: String?,
        val style: String?,
        val type: String?,
        val userAnnouncement: UserAnnouncement?,
        val userGoal: @RawValue Any?,
        val userPersonalizeQuestions: List<String?>?,
        val viewAll: @RawValue Any?
    ) : Parcelable

    /**
     * links and meta resolve to the nested PathGrouping types, so meta here has no fields. Because
     * that Meta is not a data class, two PathGroupings are equal only when both meta values are
     * null or are the same instance.
     */
    @Parcelize
    data class PathGrouping(
        val assets: Assets?,
        val description: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val modality: Modality?,
        val name: String?,
        val paths: List<Path?>?,
        val published: Boolean?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        @Parcelize
        data class Assets(
            val coverImage: String?
        ) : Parcelable

        @Parcelize
        data class Links(
            val self: String?
        ) : Parcelable

        // Carries no fields; it is parcelled as a single marker int.
        @Parcelize
        class Meta : Parcelable

        /**
         * Its links and meta are Modality's own nested types, not PathGrouping's, even though they
         * have the same shape.
         */
        @Parcelize
        data class Modality(
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val sortOrder: Int?,
            val type: String?
        ) : Parcelable {
            @Parcelize
            data class Links(
                val self: String?
            ) : Parcelable

            // Carries no fields; it is parcelled as a single marker int.
            @Parcelize
            class Meta : Parcelable
        }
    }

    @Parcelize
    data class Links(
        val self: String?
    ) : Parcelable

    @Parcelize
    data class Meta(
        val self: String?
    ) : Parcelable

    /**
     * links and meta here are UserAnnouncement's own nested types. Its Meta declares its field as
     * backticked self, which parcels the same as the unquoted name.
     */
    @Parcelize
    data class UserAnnouncement(
        val announcement: Announcement?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?
    ) : Parcelable {
        /**
         * liveStartDate and liveEndDate stay raw strings; nothing here parses them or checks their
         * range. flagId is an Int while flag.id is a String, and nothing ties the two together.
         */
        @Parcelize
        data class Announcement(
            val assets: Assets?,
            val body: String?,
            val colors: Colors?,
            val ctaLink: String?,
            val ctaTitle: String?,
            val flag: Flag?,
            val flagId: Int?,
            val id: String?,
            val links: Links?,
            val liveEndDate: String?,
            val liveStartDate: String?,
            val meta: Meta?,
            val published: Boolean?,
            val title: String?,
            val type: String?
        ) : Parcelable {
            @Parcelize
            data class Assets(
                val image: String?
            ) : Parcelable

            /**
             * Light and dark colours are separate types even though their Background classes hold
             * identical fields. A value from one cannot be assigned to the other without copying
             * each field.
             */
            @Parcelize
            data class Colors(
                val darkMode: DarkMode?,
                val default: Default?
            ) : Parcelable {
                @Parcelize
                data class DarkMode(
                    val background: Background?
                ) : Parcelable {
                    /**
                     * r, g, b, alpha and hex are carried as given; nothing here keeps them
                     * consistent with one another.
                     */
                    @Parcelize
                    data class Background(
                        val alpha: Int?,
                        val b: Int?,
                        val g: Int?,
                        val hex: String?,
                        val name: String?,
                        val r: Int?
                    ) : Parcelable
                }

                @Parcelize
                data class Default(
                    val background: Background?
                ) : Parcelable {
                    @Parcelize
                    data class Background(
                        val alpha: Int?,
                        val b: Int?,
                        val g: Int?,
                        val hex: String?,
                        val name: String?,
                        val r: Int?
                    ) : Parcelable
                }
            }

            @Parcelize
            data class Flag(
                val description: String?,
                val id: String?,
                val name: String?,
                val type: String?
            ) : Parcelable {
                @Parcelize
                data class Links(
                    val self: String?
                ) : Parcelable

                @Parcelize
                data class Meta(
                    val self: String?
                ) : Parcelable
            }

            @Parcelize
            data class Links(
                val self: String?
            ) : Parcelable

            @Parcelize
            data class Meta(
                val self: String?
            ) : Parcelable
        }

        @Parcelize
        data class Links(
            val self: String?
        ) : Parcelable

        @Parcelize
        data class Meta(
            val `self`: String?
        ) : Parcelable
    }

    /**
     * copy resolves to UserGoal.Copy, which holds a single status, while Goal below has its own
     * Copy. progress is a Double alongside the integer current and target, and no relation among
     * them is computed here.
     */
    @Parcelize
    data class UserGoal(
        val copy: Copy?,
        val current: Int?,
        val endedAt: String?,
        val goal: Goal?,
        val id: String?,
        val progress: Double?,
        val startedAt: String?,
        val status: String?,
        val target: Int?,
        val type: String?
    ) : Parcelable {
        @Parcelize
        data class Copy(
            val status: String?
        ) : Parcelable

        /**
         * copy here resolves to Goal.Copy, which holds the edit, hidden, progress and success
         * texts, and meta resolves to Goal.Meta.
         */
        @Parcelize
        data class Goal(
            val copy: Copy?,
            val defaultTarget: Int?,
            val id: String?,
            val meta: Meta?,
            val name: String?,
            val type: String?
        ) : Parcelable {
            @Parcelize
            data class Copy(
                val edit: String?,
                val hidden: String?,
                val progress: String?,
                val success: String?
            ) : Parcelable

            @Parcelize
            data class Meta(
                val `self`: String?
            ) : Parcelable
        }

        @Parcelize
        data class Meta(
            val `self`: String?
        ) : Parcelable
    }
}
