/*
 * Maps each SearchFilterResponse.Intensity to its id, a nullable String, so it can be passed
 * wherever a Function1 selector is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Intensity] entities.
 */
internal object IntensityIdSelector : Function1<SearchFilterResponse.Intensity, String?> {
    override fun invoke(it: SearchFilterResponse.Intensity) = it.id
}
