package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * id Selector for [SearchFilterResponse.BodyPart] entities.
 */
internal object BodyPartIdSelector : Function1<SearchFilterResponse.BodyPart, String> {
    /**
     * Returns the id unchanged as the String key for a BodyPart.
     */
    override fun invoke(it: SearchFilterResponse.BodyPart) = it.id
}
