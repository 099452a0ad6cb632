/*
 * Page, search, limit and filter map for a paged request.
 */
package com.selvefen.mobile

data class PagingParams(
    val page: Int = 0, val search: String? = null, val limit: Int = 20,
    val filters: Map<String, String> = mapOf()) {
    /**
     * For example, {a=1,b=2} yields "(a:1,b:2)", and an empty map yields "()".
     */
    val preparedFilters: String
        get() = "(${filters.entries.joinToString(",") { "${it.key}:${it.value}" }})"
}
