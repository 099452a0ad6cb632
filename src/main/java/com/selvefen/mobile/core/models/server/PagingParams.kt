/*
 * Paging and search parameters, with filters rendered as one string.
 */
package com.selvefen.mobile.core.models.server

data class PagingParams(
	val page: Int = 0,
	val search: String? = null,
	val limit: Int = 20,
	val filters: Map<String, String> = mapOf()
) {
	/**
	 * For example, filters a=1 and b=2 give "(a:1,b:2)", and an empty map gives "()".
	 */
	val preparedFilters: String
		get() = "(${filters.entries.joinToString(",") { "${it.key}:${it.value}" }})"
}
