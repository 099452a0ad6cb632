package com.selvefen.mobile.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * searchGroupings and meta have no SerializedName, so Gson matches them by property name. Renaming
 * either one changes the JSON key it is read from.
 */
@Parcelize
data class SearchGroupingsResponse(
    val meta: Meta?,
    val searchGroupings: List<SearchGrouping?>?
) : Parcelable {

    /**
     * From here down, keys are pinned by SerializedName, so these properties can be renamed
     * without changing what Gson reads.
     */
    @Parcelize
    data class Meta(
        @SerializedName("filterGroups") val filterGroups: FilterGroup?,
        @SerializedName("pageContext") val pageContext: PageContext?,
        @SerializedName("paginationOptions") val paginationOptions: PaginationOptions?
    ) : Parcelable {

        /**
         * Each of the four groups declares its own Configuration, EmptyOption and Filter.
         * Same-named types from different groups are distinct classes and cannot be passed in
         * place of one another.
         */
        @Parcelize
        data class FilterGroup(
            @SerializedName("categories") val categories: Category?,
            @SerializedName("contexts") val contexts: Context?,
            @SerializedName("bundles") val bundles: List<Any?>,
            @SerializedName("instructors") val instructors: Instructor?,
            @SerializedName("levels") val levels: Level?
        ) : Parcelable {

            @Parcelize
            data class Category(
                @SerializedName("configuration") val configuration: Configuration?,
                @SerializedName("emptyOption") val emptyOption: EmptyOption?,
                @SerializedName("id") val id: String?,
                @SerializedName("filters") val filters: List<Filter?>,
                @SerializedName("title") val title: String?
            ) : Parcelable {

                @Parcelize
                data class Configuration(
                    @SerializedName("disableCaching") val disableCaching: Boolean?,
                    @SerializedName("searchable") val searchable: Boolean?
                ) : Parcelable

                @Parcelize
                data class EmptyOption(
                    @SerializedName("label") val label: String?
                ) : Parcelable

                /**
                 * Here configuration resolves to Filter.Configuration, which holds lengthInDays,
                 * not the group-level type with disableCaching and searchable. A filter's
                 * configuration object is read with that shape.
                 */
                @Parcelize
                data class Filter(
                    @SerializedName("count") val count: Int?,
                    @SerializedName("configuration") val configuration: Configuration?,
                    @SerializedName("active") val active: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?
                ) : Parcelable {

                    @Parcelize
                    data class Configuration(
                        @SerializedName("lengthInDays") val lengthInDays: Int?
                    ) : Parcelable
                }
            }

            @Parcelize
            data class Context(
                @SerializedName("configuration") val configuration: Configuration?,
                @SerializedName("emptyOption") val emptyOption: EmptyOption?,
                @SerializedName("id") val id: String?,
                @SerializedName("filters") val filters: List<Filter?>,
                @SerializedName("title") val title: String?
            ) : Parcelable {

                @Parcelize
                data class Configuration(
                    @SerializedName("disableCaching") val disableCaching: Boolean?,
                    @SerializedName("searchable") val searchable: Boolean?
                ) : Parcelable

                @Parcelize
                data class EmptyOption(
                    @SerializedName("label") val label: String?
                ) : Parcelable

                @Parcelize
                data class Filter(
                    @SerializedName("count") val count: Int?,
                    @SerializedName("configuration") val configuration: Configuration?,
                    @SerializedName("active") val active: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?
                ) : Parcelable {

                    @Parcelize
                    data class Configuration(
                        @SerializedName("lengthInDays") val lengthInDays: Int?
                    ) : Parcelable
                }
            }

            @Parcelize
            data class Instructor(
                @SerializedName("configuration") val configuration: Configuration?,
                @SerializedName("emptyOption") val emptyOption: EmptyOption?,
                @SerializedName("id") val id: String?,
                @SerializedName("filters") val filters: List<Filter?>,
                @SerializedName("title") val title: String?
            ) : Parcelable {

                @Parcelize
                data class Configuration(
                    @SerializedName("disableCaching") val disableCaching: Boolean?,
                    @SerializedName("searchable") val searchable: Boolean?
                ) : Parcelable

                @Parcelize
                data class EmptyOption(
                    @SerializedName("label") val label: String?
                ) : Parcelable

                /**
                 * Instructor filters also carry subtitle and imageUrl, which the Filter types of
                 * the other groups lack.
                 */
                @Parcelize
                data class Filter(
                    @SerializedName("count") val count: Int?,
                    @SerializedName("configuration") val configuration: Configuration?,
                    @SerializedName("active") val active: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?,
                    @SerializedName("subtitle") val subtitle: String?,
                    @SerializedName("imageUrl") val imageUrl: String?
                ) : Parcelable {

                    @Parcelize
                    data class Configuration(
                        @SerializedName("lengthInDays") val lengthInDays: Int?
                    ) : Parcelable
                }
            }

            @Parcelize
            data class Level(
                @SerializedName("configuration") val configuration: Configuration?,
                @SerializedName("emptyOption") val emptyOption: EmptyOption?,
                @SerializedName("id") val id: String?,
                @SerializedName("filters") val filters: List<Filter?>,
                @SerializedName("title") val title: String?
            ) : Parcelable {

                @Parcelize
                data class Configuration(
                    @SerializedName("disableCaching") val disableCaching: Boolean?,
                    @SerializedName("searchable") val searchable: Boolean?
                ) : Parcelable

                @Parcelize
                data class EmptyOption(
                    @SerializedName("label") val label: String?
                ) : Parcelable

                @Parcelize
                data class Filter(
                    @SerializedName("count") val count: Int?,
                    @SerializedName("configuration") val configuration: Configuration?,
                    @SerializedName("active") val active: Boolean?,
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?
                ) : Parcelable {

                    @Parcelize
                    data class Configuration(
                        @SerializedName("lengthInDays") val lengthInDays: Int?
                    ) : Parcelable
                }
            }
        }

        @Parcelize
        data class PageContext(
            @SerializedName("filterOptions") val filterOptions: FilterOptions?,
            @SerializedName("itemsCount") val itemsCount: Int?,
            @SerializedName("page") val page: Int?,
            @SerializedName("searchItemId") val searchItemId: String?,
            @SerializedName("totalPages") val totalPages: Int?
        ) : Parcelable {

            /**
             * categoryId and contextId are Int, while Category.id and Context.id are String, so
             * comparing them needs a conversion.
             */
            @Parcelize
            data class FilterOptions(
                @SerializedName("bundles") val bundles: List<String?>?,
                @SerializedName("levels") val levels: List<String?>?,
                @SerializedName("instructors") val instructors: List<String?>?,
                @SerializedName("page") val page: Int?,
                @SerializedName("perPage") val perPage: Int?,
                @SerializedName("query") val query: String?,
                @SerializedName("categoryId") val categoryId: Int?,
                @SerializedName("contextId") val contextId: Int?
            ) : Parcelable
        }

        @Parcelize
        data class PaginationOptions(
            @SerializedName("currentPage") val currentPage: Int?,
            @SerializedName("itemsCount") val itemsCount: Int?,
            @SerializedName("itemsPerPage") val itemsPerPage: Int?,
            @SerializedName("totalPages") val totalPages: Int?
        ) : Parcelable
    }

    /**
     * These fields carry no SerializedName, so Gson matches them by property name, and renaming
     * one changes which JSON key fills it. The unqualified Meta and Links resolve to the nested
     * types below, not to the response-level Meta.
     */
    @Parcelize
    data class SearchGrouping(
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?
    ) : Parcelable {

        @Parcelize
        data class Links(
            @SerializedName("self") val self: String?
        ) : Parcelable

        /**
         * Has no properties, so Gson drops every key under a grouping's meta, and parceling keeps
         * only whether it was null. As a plain class it compares by identity. The data-class
         * equals of SearchGrouping therefore never matches two instances holding separate non-null
         * metas, including a grouping and its own parcel round-trip copy.
         */
        @Parcelize
        class Meta : Parcelable

        /**
         * Classe declares no Links of its own, so links resolves to SearchGrouping.Links, while
         * meta resolves to Classe.Meta.
         */
        @Parcelize
        data class Classe(
            val duration: Int?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val type: String?,
            val video: Video?
        ) : Parcelable {

            @Parcelize
            class Meta : Parcelable

            /**
             * Inside Video, links and meta resolve to Video's own nested types. They are different
             * classes from the ones Classe uses, even though the links JSON has the same shape.
             */
            @Parcelize
            data class Video(
                val duration: Int?,
                val hasMusic: Boolean?,
                val id: String?,
                val links: Links?,
                val meta: Meta?,
                val posterImage: String?,
                val posterImageSmall: String?,
                val status: String?,
                val thumbnailImage: String?,
                val type: String?
            ) : Parcelable {

                @Parcelize
                data class Links(
                    val self: String?
                ) : Parcelable

                @Parcelize
                class Meta : Parcelable
            }
        }
    }
}
