/*
 * Maps each SearchFilterResponse.Outcome.Suboutcome to its id, a nullable String, so it can be
 * passed wherever a Function1 selector is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Outcome.Suboutcome] entities.
 */
internal object SuboutcomeIdSelector : Function1<SearchFilterResponse.Outcome.Suboutcome, String?> {
    override fun invoke(it: SearchFilterResponse.Outcome.Suboutcome) = it.id
}
