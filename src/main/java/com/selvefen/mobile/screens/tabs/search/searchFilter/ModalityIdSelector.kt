/*
 * Maps each SearchFilterResponse.Modality to its id, a nullable String, so it can be passed
 * wherever a Function1 selector is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Modality] entities.
 */
internal object ModalityIdSelector : Function1<SearchFilterResponse.Modality, String?> {
    override fun invoke(it: SearchFilterResponse.Modality) = it.id
}
