package com.selvefen.mobile.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, including list elements, so a field that is absent or null in the
 * source data becomes null instead of failing. Callers must null-check at each level.
 */
@Parcelize
data class SearchGroupingsResponse(
    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?
) : Parcelable {
    /**
     * This is the only Meta that carries totalRecords. The nested classes named Meta hold no data.
     */
    @Parcelize
    data class Meta(
        val totalRecords: Int?
    ) : Parcelable

    /**
     * Inside this class, Meta and Links resolve to the nested SearchGrouping.Meta and
     * SearchGrouping.Links, not to the outer Meta with totalRecords. Renaming or moving a nested
     * type would silently change which type these properties refer to.
     */
    @Parcelize
    data class SearchGrouping(
        val assets: Assets?,
        val classes: List<Classe?>?,
        val colors: Colors?,
        val filterQuery: String?,
        val filters: List<Filter?>?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val published: Boolean?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        @Parcelize
        data class Assets(
            val icon: String?,
            val svg: String?
        ) : Parcelable

        /**
         * Here Meta and Links resolve to Classe.Meta and Classe.Links, which are separate from the
         * SearchGrouping types of the same names. This Links holds cinemagraph, download and
         * happyink rather than web.
         */
        @Parcelize
        data class Classe(
            val audio: Audio?,
            val classDuration: ClassDuration?,
            val createdAt: String?,
            val description: String?,
            val duration: Int?,
            val id: String?,
            val intensity: Intensity?,
            val isLive: Boolean?,
            val level: Level?,
            val links: Links?,
            val mediaType: MediaType?,
            val meta: Meta?,
            val outcomes: List<Outcome?>?,
            val props: List<Prop?>?,
            val slug: String?,
            val style: Style?,
            val suboutcomes: List<Suboutcome?>?,
            val tags: List<Tag?>?,
            val teachers: List<Teacher?>?,
            val title: String?,
            val type: String?,
            val video: Video?
        ) : Parcelable {
            @Parcelize
            data class Audio(
                val fileId: String?,
                val quality: String?
            ) : Parcelable

            @Parcelize
            data class ClassDuration(
                val end: Int?,
                val start: Int?
            ) : Parcelable

            @Parcelize
            data class Intensity(
                val color: String?,
                val level: Int?,
                val name: String?
            ) : Parcelable

            @Parcelize
            data class Level(
                val id: String?,
                val label: String?,
                val name: String?
            ) : Parcelable

            @Parcelize
            data class Links(
                val cinemagraph: String?,
                val download: String?,
                val happyink: String?
            ) : Parcelable

            @Parcelize
            data class MediaType(
                val mediaTypeID: String?,
                val name: String?
            ) : Parcelable

            // Carries no data; only its presence is parcelled.
            @Parcelize
            class Meta : Parcelable

            @Parcelize
            data class Outcome(
                val color: String?,
                val outcomeID: String?,
                val name: String?,
                val type: String?,
                val summary: String?,
                val description: String?
            ) : Parcelable

            @Parcelize
            data class Prop(
                val description: String?,
                val name: String?
            ) : Parcelable

            @Parcelize
            data class Suboutcome(
                val stars: Int?,
                val color: String?,
                val outcomeID: String?,
                val name: String?,
                val type: String?,
                val description: String?,
                val summary: String?
            ) : Parcelable

            @Parcelize
            data class Tag(
                val tagID: String?,
                val name: String?,
                val score: Int?
            ) : Parcelable

            @Parcelize
            data class Video(
                val automatic: Automatic?,
                val grandPrix: Int?,
                val manual: Manual?,
                val videoID: String?
            ) : Parcelable {
                /**
                 * Automatic and Manual declare the same fields but are distinct types, so a value
                 * of one cannot be passed where the other is expected.
                 */
                @Parcelize
                data class Automatic(
                    val aspectRatio: String?,
                    val dimension: String?,
                    val framerate: String?,
                    val pixel: Int?
                ) : Parcelable

                @Parcelize
                data class Manual(
                    val aspectRatio: String?,
                    val dimension: String?,
                    val framerate: String?,
                    val pixel: Int?
                ) : Parcelable
            }
        }

        @Parcelize
        data class Colors(
            val groupColors: List<GroupColor?>?
        ) : Parcelable {
            @Parcelize
            data class GroupColor(
                val color: String?
            ) : Parcelable
        }

        /**
         * Options may contain null entries, so filter them before use.
         */
        @Parcelize
        data class Filter(
            val groupName: String?,
            val options: List<String?>?
        ) : Parcelable

        @Parcelize
        data class Links(
            val web: String?
        ) : Parcelable

        // Carries no data; only its presence is parcelled.
        @Parcelize
        class Meta : Parcelable
    }
}
