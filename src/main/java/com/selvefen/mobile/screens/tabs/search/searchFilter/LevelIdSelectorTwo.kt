/*
 * Maps each SearchFilterResponse.Level to its id, a nullable String, so it can be passed wherever
 * a Function1 selector is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Level] entities.
 */
internal object LevelIdSelectorTwo : Function1<SearchFilterResponse.Level, String?> {
    override fun invoke(it: SearchFilterResponse.Level) = it.id
}
