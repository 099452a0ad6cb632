/*
 * Maps each SearchFilterResponse.Outcome to its id, a nullable String, so it can be passed
 * wherever a Function1 selector is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Outcome] entities.
 */
internal object OutcomeIdSelector : Function1<SearchFilterResponse.Outcome, String?> {
    override fun invoke(it: SearchFilterResponse.Outcome) = it.id
}
